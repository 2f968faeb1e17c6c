/*
 * Pairs a category id with its mutable list of LiveCategoryWallpaper items.
 */
package com.rensavex.live.wallpapers.Splash.DataClasses

data class Live(
    val data: ArrayList<LiveCategoryWallpaper>,
    val id: String
)
