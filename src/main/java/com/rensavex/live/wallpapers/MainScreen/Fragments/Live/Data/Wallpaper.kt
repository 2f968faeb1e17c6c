/*
 * One wallpaper parsed by Gson; ids and counts arrive as strings, empty by default, so they need
 * conversion before the Int-based API calls.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data

open class Wallpaper {
    var id: String = ""
    var cat_name: String = ""
    var thumbPath: String = ""
    var img_path: String = ""
    var likes: String = ""
    var downloads: String = ""
    var cat_id: String = ""
}
