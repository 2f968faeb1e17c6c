/*
 * Holds wallpaper data for the UI as read-only LiveData. Each refreshData call gets a new source
 * LiveData from the injected retriever. It then copies every value that source emits into
 * _wallpapers, which only this class writes.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.StaticWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.hilt.StaticWallpaperApiRetrieveInterface

import javax.inject.Inject

@HiltViewModel
class StaticWallpaperViewModel @Inject constructor(
    private val data: StaticWallpaperApiRetrieveInterface
) : ViewModel() {

    private val _wallpapers = MutableLiveData<StaticWallpaperData?>()
    val wallpapers: LiveData<StaticWallpaperData?> = _wallpapers

    /**
     * Loading starts as soon as the ViewModel is built, so wallpapers gets data without an
     * explicit refreshData call.
     */
    init {
        refreshData()
    }

    fun refreshData() {
        val apiData = data.retrieveApiData()
        // observeForever needs no lifecycle owner, so values are copied even while nothing
        // observes wallpapers.
        apiData.observeForever { _wallpapers.value = it }
    }
}
