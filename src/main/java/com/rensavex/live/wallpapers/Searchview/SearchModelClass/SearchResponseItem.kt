/*
 * One named group of Data results with its layout number.
 */
package com.rensavex.live.wallpapers.Searchview.SearchModelClass

data class SearchResponseItem(
    val data: ArrayList<Data>,
    val layout: Int,
    val name: String
)
