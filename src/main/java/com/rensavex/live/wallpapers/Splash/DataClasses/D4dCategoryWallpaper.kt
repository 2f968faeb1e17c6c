/*
 * Holds one wallpaper record: Downloads, likes, no_of_layers and size are typed as String,
 * alongside lists of image paths, mask paths and Setting entries.
 */
package com.rensavex.live.wallpapers.Splash.DataClasses

data class D4dCategoryWallpaper(
    val Downloads: String,
    val asset: String,
    val blurPath: String,
    val category: String,
    val id: String,
    val likes: String,
    val no_of_layers: String,
    val settings: List<Setting>,
    val size: String,
    val thumb_url: String,
    val uni: String,
    val wallpaper_images: List<String>,
    val wallpaper_masks: List<String>,
    val zip: String
)
