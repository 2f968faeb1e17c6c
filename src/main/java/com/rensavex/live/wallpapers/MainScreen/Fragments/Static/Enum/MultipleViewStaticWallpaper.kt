/*
 * Five constant view kinds: categories only, three categories-with-data variants, and ads data.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Enum

enum class MultipleViewStaticWallpaper(){
    Categories_Only,
    Categories_With_Data_1,
    Categories_With_Data_2,
    Categories_With_Data_3,
    ads_data
}
