/*
 * One wallpaper record parsed from JSON. The id, likes and downloads are strings, so they must be
 * converted before they are passed to the Int parameters of the like and download endpoints.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data

open class Wallpaper         (
    val id               : String        = "",
    val cat_name         : String        = "",
    val category_name     : String       = "",
    val thumbPath        : String        = "",
    val asset            : String        = "",
    val blurPath         : String        = "",
    val zip              : String        = "",
    val likes            : String        = "",
    val downloads        : String        = "",
    val settings         : List<Settings>,
    val wallpaper_images : List<String>,
    val wallpaper_masks  : List<String>
)
