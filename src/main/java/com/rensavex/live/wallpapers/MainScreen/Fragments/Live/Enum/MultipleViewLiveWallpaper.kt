/*
 * Defines five constants: four category variants plus ads_data, with no behavior.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Enum

enum class MultipleViewLiveWallpaper {
    Categories_Only,
    Categories_With_Data_1,
    Categories_With_Data_2,
    Categories_With_Data_3,
    ads_data
}
