/*
 * Top-level body holding the liked wallpapers grouped into WallpaperCategoryLiked entries.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data

data class WallpaperResponseLiked(
    val wallpapers: List<WallpaperCategoryLiked>
)
