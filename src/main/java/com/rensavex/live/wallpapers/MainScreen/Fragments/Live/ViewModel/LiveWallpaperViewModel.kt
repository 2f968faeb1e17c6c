/*
 * Holds wallpaper data for the UI. On construction it asks the injected source for a LiveData and
 * copies each value that source emits into its own read-only wallpapers stream.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.LiveWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.hilt.LiveWallpaperApiRetrieveInterface
import javax.inject.Inject

@HiltViewModel
class LiveWallpaperViewModel @Inject constructor(val data:LiveWallpaperApiRetrieveInterface):
    ViewModel() {
    private val _wallpapers = MutableLiveData<LiveWallpaperData>()
    val wallpapers: LiveData<LiveWallpaperData> = _wallpapers

    /**
     * The request starts as soon as the ViewModel is created, before any observer attaches.
     */
    init {
        refreshData()
    }

    /**
     * Each call fetches a new LiveData and adds another observer, so earlier sources keep
     * forwarding into wallpapers as well.
     */
    fun refreshData() {
        val mainApiData = data.retrieveApiData()
        // Every value the returned LiveData emits is copied into wallpapers.
        mainApiData.observeForever {
            _wallpapers.value = it
            Log.d("LiveWallpaperViewModel","live data is $it")
        }
    }


}
