/*
 * Describes one live wallpaper entry; every field, including Downloads and likes, is a String.
 */
package com.rensavex.live.wallpapers.Splash.DataClasses

data class LiveCategoryWallpaper(
    val Category: String,
    val Downloads: String,
    val blurPath: String,
    val id: String,
    val img_path: String,
    val img_url: String,
    val likes: String,
    val thumbPath: String
)
