/*
 * Top-level body of the unified feed, with one Response per section.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data

data class ParallaxWallpaperData(
    val response : List<Response>
)
