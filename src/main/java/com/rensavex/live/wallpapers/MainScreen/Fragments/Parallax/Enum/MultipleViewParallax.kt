package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Enum

/**
 * The parallax feed's row kinds, in the order of the server's viewType "1" to "4".
 */
enum class MultipleViewParallax {
    Categories_Only,
    Categories_With_Data_1,
    Categories_With_Data_2,
    Categories_With_Data_3
}
