/*
 * One wallpaper record: every field, counts included, is a string that defaults to empty.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data

data class Wallpaper(
    val id: String ="",
    val cat_id: String="",
    val cat_name: String="",
    val thumbPath: String ="",
    val blurPath: String="",
    val img_path: String ="",
    val likes: String ="",
    val downloads: String ="")
