/*
 * Defines where wallpaper data comes from: callers get a LiveData and observe it for the result.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.hilt

import androidx.lifecycle.LiveData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.LiveWallpaperData

interface LiveWallpaperApiRetrieveInterface {
    fun retrieveApiData():LiveData<LiveWallpaperData>
}
