/*
 * The four GalleryAdapter row layouts; each ordinal serves as a RecyclerView view type.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Enum

enum class MultipleViewGallery {
    Categories_Only,
    Categories_With_Data_1,
    Categories_With_Data_2,
    Categories_With_Data_Last
}
