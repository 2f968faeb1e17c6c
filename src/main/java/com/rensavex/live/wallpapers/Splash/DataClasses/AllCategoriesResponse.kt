/*
 * Groups three category lists into one response: three_Dee, live and static.
 */
package com.rensavex.live.wallpapers.Splash.DataClasses

data class AllCategoriesResponse(
    val three_Dee: List<D4d>,
    val live: List<Live>,
    val static: List<Static>
)
