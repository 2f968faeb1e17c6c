/*
 * Gives the ViewModel a source of wallpaper data as LiveData, so DI can supply the Retrofit-backed
 * implementation.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.hilt

import androidx.lifecycle.LiveData

import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.StaticWallpaperData

interface StaticWallpaperApiRetrieveInterface {
    fun retrieveApiData(): LiveData<StaticWallpaperData?>
}
