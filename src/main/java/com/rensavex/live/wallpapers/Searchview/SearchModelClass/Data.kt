/*
 * Holds one search result; every field except id has an empty default, so constructing it directly
 * needs only an id. The search adapter reads its id, image, thumbnail, likes, Downloads and zip
 * fields.
 */
package com.rensavex.live.wallpapers.Searchview.SearchModelClass

import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.Settings

data class Data(
	val Category: String = "",
	val Downloads: String = "",
	val id: String,
	val img_path: String = "",
	val img_url: String = "",
	val likes: String = "",
	val size: String = "",
	val thumbPath: String = "",
	val thumb_url: String = "",
	val zip: String = "",
	val asset: String = "",
	val settings: List<Settings> = mutableListOf(),
	val wallpaper_images: List<String> = mutableListOf(),
	val wallpaper_masks: List<String> = mutableListOf()
)
