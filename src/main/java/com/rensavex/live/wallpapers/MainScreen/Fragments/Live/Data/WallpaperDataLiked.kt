/*
 * One liked wallpaper; every field is nullable because Gson leaves a missing key as null and does
 * not apply Kotlin's null checks.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data

data class WallpaperDataLiked(
    val result: String?,
    val id: String?,
    val blurPath: String?,
    val likes: String?,
    val downloads: String?,
    val category: String?,
    val cat_id: String?,
    val tags: String?,
    val thumbUrl: String?,
    val imgUrl: String?,
    val username: String?,
    val profilePicture: String?
)
