/*
 * Contract for fetching grouped video directories, exposed as observable LiveData for callers.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.hilt

import androidx.lifecycle.LiveData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.DirectoriesData

interface StorageDirectoriesRetrieveInterface {
    fun retrieveStorageDirectories(): LiveData<List<DirectoriesData>>
}
