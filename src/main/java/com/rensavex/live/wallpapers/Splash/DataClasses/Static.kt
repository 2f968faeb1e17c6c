package com.rensavex.live.wallpapers.Splash.DataClasses

/**
 * Same shape as Live, but it holds StaticCategoryWallpaper items instead of LiveCategoryWallpaper.
 */
data class Static(
    val data: ArrayList<StaticCategoryWallpaper>,
    val id: String
)
