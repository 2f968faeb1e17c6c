/*
 * Contract for fetching parallax wallpaper data; ParallaxViewModel observes the LiveData it
 * returns.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.hilt

import androidx.lifecycle.LiveData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.ParallaxWallpaperData

interface ParallaxApiRetrieveInterface {

    fun retrieveApiData():LiveData<ParallaxWallpaperData>



}
