/*
 * Top-level body of the category listing, a list of Response sections.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data

data class LiveWallpaperData(
    val response: List<Response>,
)
