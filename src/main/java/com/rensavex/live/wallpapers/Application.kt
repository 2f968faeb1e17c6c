package com.rensavex.live.wallpapers

import androidx.room.Room
import com.rensavex.live.wallpapers.PreviewScreen.Room.Database
import dagger.hilt.android.HiltAndroidApp

/**
 * The app's Application: the root of Hilt's components (through Hilt_Application) and the owner
 * of the favourites database that the screens reach as Application.database.
 */
@HiltAndroidApp
class Application : Hilt_Application() {

    companion object {
        lateinit var database: Database
    }

    override fun onCreate() {
        super.onCreate()
        database = Room.databaseBuilder(this, Database::class.java, "favourite_database").build()
    }
}
