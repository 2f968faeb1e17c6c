/*
 * Loads every favourite row from the app database on an IO coroutine as soon as Hilt creates the
 * model, and exposes the list as read-only LiveData. Calling loadEntitiesFromDatabase again
 * reloads the list and replaces the value.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rensavex.live.wallpapers.Application
import com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class FavouriteViewModel @Inject constructor() : ViewModel() {

    /**
     * Only this class writes the list; observers see it through entitiesLiveData.
     */
    private val _entitiesLiveData = MutableLiveData<List<TableFavorite>>()
    val entitiesLiveData: LiveData<List<TableFavorite>> get() = _entitiesLiveData

    init {
        // The load runs off the main thread, which is why postValue is used rather than setValue.
        CoroutineScope(Dispatchers.IO).launch {
            loadEntitiesFromDatabase()
        }
    }

    suspend fun loadEntitiesFromDatabase() {
        val operations = Application.database.operations()
        val entities = operations.getAllEntities()
        // Update LiveData with the new list of entities
        _entitiesLiveData.postValue(entities)
    }

}
