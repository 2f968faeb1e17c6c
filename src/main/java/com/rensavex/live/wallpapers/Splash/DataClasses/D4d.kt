package com.rensavex.live.wallpapers.Splash.DataClasses

/**
 * Pairs an id with a list of Data records.
 */
data class D4d(
    val `data`: ArrayList<Data>,
    val id: String
)
