/*
 * Room row type for the favourites table, keyed by id, holding media paths, counters, two string
 * lists and effect settings, mostly as strings.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows built without an id all get the key "0", so each insert of such a row replaces the previous
 * one.
 */
@Entity(tableName = "favouritetable")
data class TableFavorite(
    @PrimaryKey
    val id : String = "0",
    val type : Int = 0,
    val thumbPath : String,
    val imgPAth : String,
    val likes : String,
    val downloads : String,
    val layout_name : String,
    val zip : String,
    val imagesFourDList : ArrayList<String>,
    val masksFourDList : ArrayList<String>,
    val assets : String = "",
    var fourDEffect : String = "",
    var speedFourD : String = "",
    var instensityFourD : String = "",
    var XRotationFourD : String = "",
    var YRotationFourD : String = "",
)
