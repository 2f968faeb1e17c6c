package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.ViewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.ParralxWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.hilt.ParallaxApiRetrieveInterface
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Fetches on creation, so observers of directories get data without calling refreshData
 * themselves.
 */
@HiltViewModel
class ParallaxViewModel @Inject constructor(
    val data: ParallaxApiRetrieveInterface
):ViewModel() {


    private var _directories = MutableLiveData<ParralxWallpaperData>()
    val directories:LiveData<ParralxWallpaperData> = _directories
init {
    refreshData()
}

    fun refreshData() {
        val data = this.data.retrieveApiData()
        // observeForever needs no lifecycle owner; every value from the source, null included, is
        // copied into _directories.
        data.observeForever{
            Log.d("checkdarasadasd", "data is $it")
            _directories.value = it

        }


    }
}
