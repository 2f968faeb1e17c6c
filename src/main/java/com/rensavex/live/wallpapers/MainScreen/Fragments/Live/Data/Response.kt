/*
 * One listing section with its category, view type, wallpapers and ads.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data

open class Response(
    var category: String = "",
    var viewType: String = "",
    val wallpapers: List<Wallpaper>,
    var ads_data: List<AdsData>
)
