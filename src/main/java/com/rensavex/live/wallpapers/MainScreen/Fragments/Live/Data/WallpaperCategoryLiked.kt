/*
 * A named group of liked wallpapers with an Int layout value.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data

data class WallpaperCategoryLiked(
    val name: String,
    val layout: Int,
    val data: List<WallpaperDataLiked>
)
