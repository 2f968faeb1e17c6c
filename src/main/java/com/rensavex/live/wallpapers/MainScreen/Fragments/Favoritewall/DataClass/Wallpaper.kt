/*
 * Holds one wallpaper record as strings and string lists; the effect settings are declared var, so
 * they can change after construction.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.DataClass

import java.util.ArrayList

/**
 * Only type, downloads, id, images and masks must be passed; the rest default to empty strings,
 * and the generated equals and hashCode compare every field, lists included.
 */
data class Wallpaper(
    val type: String,
    val downloads: String,
    val id: String,
    val images: ArrayList<String>,
    val likes: String= "",
    val masks: ArrayList<String>,
    val size: String= "",
    val thumb: String= "",
    val threeDUniqueIdentifier: String? = "",
    val zip: String? ="",
    val layout_name: String ="",
    val img_path: String ="",
    var fourDEffect: String = "",
    var speedFourD: String ="",
    var instensityFourD: String ="",
    var XRotationFourD: String ="",
    var YRotationFourD: String ="",
)
