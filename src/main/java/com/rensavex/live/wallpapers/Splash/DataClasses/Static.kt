package com.rensavex.live.wallpapers.Splash.DataClasses

/**
 * Same shape as Live, but it holds DataXX items instead of DataX.
 */
data class Static(
    val data: ArrayList<DataXX>,
    val id: String
)
