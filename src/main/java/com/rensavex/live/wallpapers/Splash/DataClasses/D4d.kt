package com.rensavex.live.wallpapers.Splash.DataClasses

/**
 * Pairs an id with a list of D4dCategoryWallpaper records.
 */
data class D4d(
    val `data`: ArrayList<D4dCategoryWallpaper>,
    val id: String
)
