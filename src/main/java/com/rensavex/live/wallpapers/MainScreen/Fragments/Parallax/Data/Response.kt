/*
 * One feed section, with its category label, view type string and wallpapers.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data

open class Response          (
    val category     : String = "",
    val viewType     : String = "",
    val wallpapers   : List<Wallpaper>
)
