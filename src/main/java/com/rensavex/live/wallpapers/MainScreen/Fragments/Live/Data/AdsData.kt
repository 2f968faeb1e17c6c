/*
 * One ad entry's link, thumbnail and package name, defaulting to empty strings.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data

open class AdsData {
    var url: String = ""
    var thumbPath: String = ""
    var package_name: String = ""
}
