package com.rensavex.live.wallpapers.Splash.DataClasses

/**
 * Unlike LiveCategoryWallpaper, category is lowercase and it has thumb_url, with no img_path field.
 */
data class StaticCategoryWallpaper(
    val Downloads: String,
    val blurPath: String,
    val category: String,
    val id: String,
    val img_url: String,
    val likes: String,
    val thumb_url: String
)
