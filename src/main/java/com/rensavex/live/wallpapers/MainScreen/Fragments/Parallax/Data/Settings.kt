/*
 * Effect parameters for one wallpaper. Every value is kept as a string, so callers must parse any
 * numeric values themselves.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data

open class Settings(
    val _4d_effect               : String = "",
    val bg_zoom_speed            : String = "",
    val bg_zoom_intensity        : String = "",
    val background_rotation_xaxis: String = "",
    val background_rotation_yaxis: String = ""
)
