/*
 * Lets Room store an ArrayList<String> column as a JSON array string through Gson, converting in
 * both directions.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TypeConverters {
    @TypeConverter
    fun fromString(value: String): ArrayList<String> {
        // The TypeToken keeps the generic type at runtime, so ["a","b"] becomes a two-element
        // list.
        val listType: Type = object : TypeToken<ArrayList<String?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: ArrayList<String>): String {
        return Gson().toJson(list)
    }
}
