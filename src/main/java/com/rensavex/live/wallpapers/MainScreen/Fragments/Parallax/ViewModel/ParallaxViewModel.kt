package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.ViewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.ParallaxWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.hilt.ParallaxApiRetrieveInterface
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Fetches on creation, so observers of wallpapers get data without calling refreshData
 * themselves.
 */
@HiltViewModel
class ParallaxViewModel @Inject constructor(
    val data: ParallaxApiRetrieveInterface
):ViewModel() {


    private var _wallpapers = MutableLiveData<ParallaxWallpaperData>()
    val wallpapers:LiveData<ParallaxWallpaperData> = _wallpapers
init {
    refreshData()
}

    fun refreshData() {
        val data = this.data.retrieveApiData()
        // observeForever needs no lifecycle owner; every value from the source, null included, is
        // copied into _wallpapers.
        data.observeForever{
            Log.d("ParallaxViewModel", "data is $it")
            _wallpapers.value = it

        }


    }
}
