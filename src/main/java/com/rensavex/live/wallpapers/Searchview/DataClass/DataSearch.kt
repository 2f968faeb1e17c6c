/*
 * Holds one wallpaper search entry, with every field a String, even downloads and likes.
 */
package com.rensavex.live.wallpapers.Searchview.DataClass

data class DataSearch(
    val Category: String,
    val downloads: String,
    val id: String,
    val img_path: String,
    val img_url: String,
    val likes: String,
    val thumb_path: String,
    val thumb_url: String,
    val thumb: String,
    val zip: String
)
