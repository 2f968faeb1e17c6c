/*
 * Room database holding the favourites table, with its DAO reached through operations().
 */
package com.rensavex.live.wallpapers.PreviewScreen.Room

import androidx.room.RoomDatabase

@androidx.room.Database(entities = [TableFavorite::class], version = 1)
abstract class Database : RoomDatabase() {
    abstract fun operations(): Operations
}
