/*
 * Pairs a name and an integer layout with a DataSearch list.
 */
package com.rensavex.live.wallpapers.Searchview.DataClass

data class MyNewResponsesItem(
    val `data`: List<DataSearch>,
    val layout: Int,
    val name: String
)
