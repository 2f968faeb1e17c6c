/*
 * One gallery row: a type that picks its layout, a name and optional items.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data

import java.util.ArrayList

data class DirectoriesData(
    var type: Int,
    var name: String,
    var data: ArrayList<GalleryItem>?

)
