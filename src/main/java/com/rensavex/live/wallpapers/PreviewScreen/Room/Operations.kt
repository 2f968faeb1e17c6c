/*
 * Suspending Room DAO for the favourites table that reads every row, inserts one row or deletes
 * one row matched by primary key.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface Operations {
    @Query("Select * from favouritetable")
    suspend fun getAllEntities(): List<TableFavorite>

    /**
     * A row whose id already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: TableFavorite)

    @Delete
    suspend fun delete(entity: TableFavorite)
}
