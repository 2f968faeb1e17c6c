package com.rensavex.live.wallpapers.Splash.DataClasses

/**
 * Unlike DataX, category is lowercase and it has thumb_url, with no img_path field.
 */
data class DataXX(
    val Downloads: String,
    val blurPath: String,
    val category: String,
    val id: String,
    val img_url: String,
    val likes: String,
    val thumb_url: String
)
