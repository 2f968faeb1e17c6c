package com.rensavex.live.wallpapers.Searchview.DataClass

/**
 * All fields are non-null Strings, so data_lebngth must be parsed before any numeric use.
 */
data class modelclassfordata(

    val name:String,
    val img_url:String,
    val data_lebngth:String

)
