/*
 * Root object of the feed, holding its list of sections.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data

data class StaticWallpaperData(
    val response: List<Response>
)
