/*
 * One gallery entry: fixed id and pathThumb, plus a mutable name.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data

data class GalleryItem(
    val id: String,
    var name: String,
    val pathThumb: String
)
