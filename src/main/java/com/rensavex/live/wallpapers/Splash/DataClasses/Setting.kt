/*
 * Holds five effect, background rotation and zoom settings, each stored as a String.
 */
package com.rensavex.live.wallpapers.Splash.DataClasses

data class Setting(
    val _4d_effect: String,
    val background_rotation_xaxis: String,
    val background_rotation_yaxis: String,
    val bg_zoom_intensity: String,
    val bg_zoom_speed: String
)
