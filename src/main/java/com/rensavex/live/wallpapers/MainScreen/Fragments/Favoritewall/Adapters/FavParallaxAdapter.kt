/*
 * Shows favourite wallpapers as a grid of thumbnails and opens a preview screen when one is
 * tapped. onCreateViewHolder inflates each cell, and onBindViewHolder loads the thumbnail and
 * attaches a click listener. On a tap, the listener keeps only the entries whose layout_name
 * matches the tapped entry's. It turns them into a wallpaper list and a settings list, adds a
 * placeholder entry, and sends both lists with the tapped position and id to PreviewActivity. The
 * count, the binding and the click handling all read the same dataList, and the adapter never
 * changes it.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.Adapters

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transition.CrossfadeTransition

import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.DataClass.Wallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableSettings
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

/**
 * dataList may be declared nullable, but getItemCount dereferences it with !!, so it must be
 * non-null before the RecyclerView asks for a count.
 */
class FavParallaxAdapter(
    private val dataList: ArrayList<Wallpaper>?,
    var context: Context,
    var type: Int,

) : RecyclerView.Adapter<FavParallaxAdapter.ImageViewHolder>() {


/**
 * Every row uses the same cell layout, so viewType is ignored.
 */
override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
    val view =
        LayoutInflater.from(context).inflate(R.layout.second_view_type_prototype, parent, false)
    return ImageViewHolder(view)
}

override fun getItemCount(): Int {
    // Throws a NullPointerException if dataList is null. An empty list shows no cells.
    return dataList!!.size

}
/**
 * Keeps the thumbnail ImageView lookup so that findViewById runs once per holder, not on every
 * bind.
 */
inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
}
override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

    // Coil loads the entry's thumb into the cell and fades it in over 1000 ms.
    holder.thumbnail.load(dataList?.get(position)?.thumb) {
        transition(CrossfadeTransition(1000))
    }

    // The listener captures the position passed to this bind call.
    holder.thumbnail.setOnClickListener {
        // The tapped entry's layout_name selects both the subset of entries sent to the preview
        // and the branch that launches it.
        val selectedType = dataList?.get(position)?.layout_name


        // Entries of other types are dropped first. An unknown type maps to null, and
        // filterNotNull removes those nulls, which leaves an empty list. For "3d", a null
        // identifier or zip becomes "", and null images or masks become a one-element list holding
        // "".
        val wallpaperList: List<ParcelableWallpaper> = dataList!!
            .filter { it.layout_name == selectedType }
            .map { wallpaperData ->
                when (selectedType) {
                    "3d" -> {
                        Log.d("FavParallaxAdapter", "${wallpaperData.threeDUniqueIdentifier} assets ")
                        // The 3d form fills every field, including the identifier, zip, images and
                        // masks.
                        ParcelableWallpaper(
                            wallpaperData.id,
                            "3d",
                            wallpaperData.thumb,
                            wallpaperData.img_path,
                            wallpaperData.likes,
                            wallpaperData.downloads,
                            wallpaperData.threeDUniqueIdentifier ?: "",
                            wallpaperData.zip?:"",
                            ArrayList(wallpaperData.images?: listOf("")),
                            ArrayList(wallpaperData.masks?: listOf("")))
                    }
                    "live", "static" -> {
                        // Live and static entries carry the id, thumb, image path and counters,
                        // and get empty 3d-only fields.
                        ParcelableWallpaper(
                            wallpaperData.id,
                            selectedType,
                            wallpaperData.thumb,
                            wallpaperData.img_path,
                            wallpaperData.likes,
                            wallpaperData.downloads,
                            "",
                            "",
                            arrayListOf(),
                            arrayListOf()
                        )
                    }
                    "gallery" ->{
                        // Gallery entries keep only the id and thumb. Every other field is an
                        // empty string or an empty list.
                        ParcelableWallpaper(
                            wallpaperData.id,
                            "gallery",
                            wallpaperData.thumb,
                            "",
                            "",
                            "",
                            "",
                            "",
                            arrayListOf(),
                            arrayListOf()
                        )
                    }
                    else -> null

                }
            }.filterNotNull()

        // This list is typed as Parcelable because it mixes kinds. 3d entries become
        // ParcelableSettings, while live, static and gallery entries reuse the ParcelableWallpaper
        // form.
        val settingsList: List<Parcelable> = dataList
            .filter { it.layout_name == selectedType }
            .map { settingsData ->
                when (selectedType) {
                    "3d" -> {
                        // The 4D effect, zoom speed, zoom intensity and X/Y rotation values are
                        // copied only when threeDUniqueIdentifier equals "4D". Any other value,
                        // including null, gives empty strings for all five.
                        ParcelableSettings(
                            fourdEffect =if (settingsData.threeDUniqueIdentifier.equals("4D")) {
                                Log.d("FavParallaxAdapter", "${settingsData.fourDEffect} effect")
                                settingsData.fourDEffect
                            } else {
                                Log.d("FavParallaxAdapter", "else ${settingsData.fourDEffect} effect")
                                ""
                            },
                            bgZoomSpeed =if (settingsData.threeDUniqueIdentifier.equals("4D")) {settingsData.speedFourD}else {""},
                            bgZoomIntensity =if (settingsData.threeDUniqueIdentifier.equals("4D")) settingsData.instensityFourD else "" ,
                            backgroundRotationXAxis =if (settingsData.threeDUniqueIdentifier.equals("4D")) settingsData.XRotationFourD else "",
                            backgroundRotationYAxis = if (settingsData.threeDUniqueIdentifier.equals("4D")) settingsData.YRotationFourD else "")
                    }
                    "live", "static" -> {
                        ParcelableWallpaper(
                            settingsData.id,
                            selectedType,
                            settingsData.thumb,
                            settingsData.img_path,
                            settingsData.likes,
                            settingsData.downloads,
                            "",
                            "",
                            arrayListOf(),
                            arrayListOf()
                        )
                    }
                    "gallery" ->{
                        ParcelableWallpaper(
                            settingsData.id,
                            "gallery",
                            settingsData.thumb,
                            "",
                            "",
                            "",
                            "",
                            "",
                            arrayListOf(),
                            arrayListOf()
                        )
                    }
                    else -> null

                }
            }.filterNotNull()

        // A placeholder item is inserted three slots after the tapped position
        when (dataList[position].layout_name) {
            "3d" ->{

                // The range 0 until size is fixed before the loop starts, so the insertion does
                // not extend the loop. Example: with 10 entries and position 2, the placeholder
                // goes in at index 5 and later entries shift by one. With position 7, position+3
                // is 10, no index matches, and nothing is inserted.
                for (i in 0 until wallpaperList.size){
                    val placeholder =  ParcelableWallpaper("$i", "new_category",
                        "new_thumb_path", "new_img_path", "new_likes", "new_downloads",
                        "new_type","new_zip")
                    if (i==position+3){
                        (wallpaperList as ArrayList<ParcelableWallpaper>).add(i,placeholder)
                    }
                }

                // The same position+3 rule adds a placeholder to the settings list, which keeps
                // both lists aligned when both receive one.
                for (i in 0 until settingsList.size){
                    val placeholder =  ParcelableSettings("$i", "new_category",
                        "new_thumb_path", "new_img_path", "new_img_path")
                    if (i==position+3){
                        (settingsList as ArrayList<Parcelable>).add(i,placeholder)
                    }
                }

                // Only the 3d branch also sends settingsData. The "data" extra differs per type: 4
                // here, 1 for gallery, 3 for live and 2 for static.
                val intent = Intent(context, PreviewActivity::class.java)
                intent.putParcelableArrayListExtra("wallpapers", ArrayList(wallpaperList))
                intent.putParcelableArrayListExtra("settingsData", ArrayList(settingsList))
                intent.putExtra("currentFocusItemPosition", position)
                intent.putExtra("itemid", dataList[position].id)
                intent.putExtra("data", 4)
                context.startActivity(intent)
            }
            "gallery" ->{
                // Gallery taps insert a placeholder into the wallpaper list only, because no
                // settings list is sent for this type.
                for (i in 0 until wallpaperList.size){
                    val placeholder =  ParcelableWallpaper("$i", "new_category",
                        "new_thumb_path", "new_img_path", "new_likes", "new_downloads",
                        "new_type","new_zip")
                    if (i==position+3){
                        (wallpaperList as ArrayList<ParcelableWallpaper>).add(i,placeholder)
                    }
                }

                // Both lists are copied into ArrayLists because putParcelableArrayListExtra
                // requires an ArrayList.
                val intent = Intent(context, PreviewActivity::class.java)
                intent.putParcelableArrayListExtra("wallpapers", ArrayList(wallpaperList))
                intent.putExtra("currentFocusItemPosition", position)
                intent.putExtra("itemid", dataList[position].id)
                intent.putExtra("data", 1)
                context.startActivity(intent)
            }
            "live" ->{
                // Live taps follow the same insertion rule as gallery.
                for (i in 0 until wallpaperList.size){
                    val placeholder =  ParcelableWallpaper("$i", "new_category",
                        "new_thumb_path", "new_img_path", "new_likes", "new_downloads",
                        "new_type","new_zip")
                    if (i==position+3){
                        (wallpaperList as ArrayList<ParcelableWallpaper>).add(i,placeholder)
                    }
                }

                // The "data" extra is set to 3 for live entries.
                val intent = Intent(context, PreviewActivity::class.java)
                intent.putParcelableArrayListExtra("wallpapers", ArrayList(wallpaperList))
                intent.putExtra("currentFocusItemPosition", position)
                intent.putExtra("itemid", dataList[position].id)
                intent.putExtra("data", 3)
                context.startActivity(intent)
            }
            "static" ->{
                // Static taps follow the same insertion rule. A layout_name outside the four
                // handled cases launches nothing.
                for (i in 0 until wallpaperList.size){
                    val placeholder =  ParcelableWallpaper("$i", "new_category",
                        "new_thumb_path", "new_img_path", "new_likes", "new_downloads",
                        "new_type","new_zip")
                    if (i==position+3){
                        (wallpaperList as ArrayList<ParcelableWallpaper>).add(i,placeholder)
                    }
                }

                // The "data" extra is set to 2 for static entries. Otherwise the intent matches
                // the live and gallery ones.
                val intent = Intent(context, PreviewActivity::class.java)
                intent.putParcelableArrayListExtra("wallpapers", ArrayList(wallpaperList))
                intent.putExtra("currentFocusItemPosition", position)
                intent.putExtra("itemid", dataList[position].id)
                intent.putExtra("data", 2)
                context.startActivity(intent)
            }
        }

    }
}

}
