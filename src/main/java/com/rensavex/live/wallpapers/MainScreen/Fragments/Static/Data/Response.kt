/*
 * One feed section: category, view type, wallpapers and ads.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data

data class Response(
    val category: String = "",
    val viewType: String = "",
    val wallpapers: List<Wallpaper>,
    val ads_data: List<AdsData>
)
