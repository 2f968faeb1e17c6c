/*
 * An ad entry holding a link, a thumbnail path and a package name, each empty by default.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data

data class AdsData(
    val url: String = "",
    val thumbPath: String = "",
    val package_name: String = "")
