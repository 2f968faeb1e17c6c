/*
 * Holds the gallery's storage directory list as read-only LiveData. The list is loaded at
 * construction and again on each refreshData call, and every list the injected source emits is
 * copied into the private mutable holder.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.DirectoriesData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.hilt.StorageDirectoriesRetrieveInterface
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GalleryViewModel @Inject constructor(private val data: StorageDirectoriesRetrieveInterface) : ViewModel(){

    private var _directories=MutableLiveData<List<DirectoriesData>>()
    val directories:LiveData<List<DirectoriesData>> =_directories
    init {
        refreshData()
    }
    fun refreshData() {
        // A ViewModel has no lifecycle owner, so observeForever is used; each call adds one more
        // observer, and all of them write to _directories.
        data.retrieveStorageDirectories().observeForever{
            _directories.value=it
        }
    }
}
