package com.rensavex.live.wallpapers.Searchview.DataClass

/**
 * All fields are non-null Strings, so data_length must be parsed before any numeric use.
 */
data class ModelClassForData(

    val name:String,
    val img_url:String,
    val data_length:String

)
