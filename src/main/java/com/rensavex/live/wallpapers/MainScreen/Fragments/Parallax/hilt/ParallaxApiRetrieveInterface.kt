package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.hilt

import androidx.lifecycle.LiveData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.ParralxWallpaperData

/**
 * Supplies wallpaper data as LiveData; the value may be null.
 */
interface ParallaxApiRetrieveInterface {

    fun retrieveApiData():LiveData<ParralxWallpaperData>



}
