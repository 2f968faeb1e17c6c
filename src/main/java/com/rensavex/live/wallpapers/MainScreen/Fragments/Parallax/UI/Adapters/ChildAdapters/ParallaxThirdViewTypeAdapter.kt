/*
 * Lays out each Wallpaper as a thumbnail tile and shows a 4D tag only for items whose asset equals
 * "4D". A tap rebuilds all of data as ParcelableWallpaper and ParcelableSettings lists, adds one
 * placeholder to each at the same index, and opens PreviewActivity. The preview receives both
 * lists, the tapped position and the tapped item's id. Because both lists are mapped from data in
 * the same order and receive their placeholder at the same offset, their entries correspond by
 * index.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI.Adapters.ChildAdapters

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transition.CrossfadeTransition
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.Wallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableSettings
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

class ParallaxThirdViewTypeAdapter(val context: Activity,val data : List<Wallpaper>):RecyclerView.Adapter<ParallaxThirdViewTypeAdapter.ViewHolder>() {

    class ViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val thumbnail : ImageView = itemView.findViewById(R.id.thumbnail)
        val fourDTagOne : TextView = itemView.findViewById(R.id.fourdTagOneThirdView)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.third_view_type_prototype,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val path =  data[position].thumbPath
        holder.thumbnail.load(path) {
            transition(CrossfadeTransition(1000))
        }
        // Visibility is set in both branches because a recycled holder would otherwise carry the
        // tag over from the item it showed before.
        if (data[position].asset == "4D"){
            holder.fourDTagOne.visibility=View.VISIBLE
        }
        else{
            holder.fourDTagOne.visibility=View.GONE
        }
        holder.thumbnail.setOnClickListener {
                // The whole data list is converted on each tap, so the preview gets every item in
                // the row. A null zip turns into an empty string, and null image or mask lists
                // turn into a one-entry list.
                val wallpapers: List<ParcelableWallpaper> =
                    data.map {
                        ParcelableWallpaper(
                            id = it.id,
                            category = it.likes,
                            thumbPath = it.thumbPath,
                            img_path = it.thumbPath,
                            likes = it.likes,
                            downloads = it.downloads,
                            type = it.asset,
                            zip = it.zip ?: "",
                            images = it.wallpaper_images?.let { images -> ArrayList(images) } ?: arrayListOf(""),
                            masks = it.wallpaper_masks?.let { masks -> ArrayList(masks) } ?: arrayListOf("")
                        )
                    }
                // a placeholder entry is inserted three items after the tapped one
                val wallpapersWithPlaceholder: MutableList<ParcelableWallpaper> = ArrayList(wallpapers)
                // The range is fixed at the original size when the loop starts, so at most one
                // insert happens. It happens only when position + 3 is a valid original index.
                // With 8 items, tapping position 4 inserts at index 7, but tapping position 5
                // inserts nothing.
                for (index in wallpapersWithPlaceholder.indices) {

                    val placeholder: ParcelableWallpaper =
                        ParcelableWallpaper(
                            id = "$index",
                            category = "new_category",
                            thumbPath = "new_thumb_path",
                            img_path = "new_img_path",
                            likes = "new_likes",
                            downloads = "new_downloads",
                            type = "new_type",
                            zip = "new_zip"
                        )
                    if (index == position + 3) {
                        wallpapersWithPlaceholder.add(index, placeholder)
                    }
                }

                val settings: List<ParcelableSettings> =
                    data.map {
                        // Each setting comes from a fixed slot, indices 0 to 4, so a non-null
                        // settings list needs five or more entries. A null list gives empty
                        // strings for every field.
                        ParcelableSettings(
                            fourdEffect = if (it.settings == null) "" else it.settings!![0]._4d_effect,
                            bgZoomSpeed = if (it.settings == null) "" else it.settings!![1].bg_zoom_speed,
                            bgZoomIntensity = if (it.settings == null) "" else it.settings!![2].bg_zoom_intensity,
                            backgroundRotationXAxis = if (it.settings == null) "" else it.settings!![3].background_rotation_xaxis,
                            backgroundRotationYAxis = if (it.settings == null) "" else it.settings!![4].background_rotation_yaxis
                        )
                    }
                val settingsWithPlaceholder: MutableList<ParcelableSettings> = ArrayList(settings)
                // Same bound and condition as the wallpaper loop above, so a placeholder lands in
                // both lists or in neither, at the same index.
                for (index in settingsWithPlaceholder.indices) {

                    val placeholderSettings: ParcelableSettings =
                        ParcelableSettings(
                            fourdEffect= "$index",
                            bgZoomSpeed = "new_category",
                            bgZoomIntensity = "new_thumb_path",
                            backgroundRotationXAxis = "new_img_path",
                            backgroundRotationYAxis = "new_img_path"

                        )
                    if (index == position + 3) {
                        settingsWithPlaceholder.add(index, placeholderSettings)
                    }
                }

                val intent = Intent(context, PreviewActivity::class.java).apply {
                    // wallpapersWithPlaceholder was created as an ArrayList, so this cast holds.
                    putParcelableArrayListExtra("wallpapers", wallpapersWithPlaceholder as ArrayList<out Parcelable?>)
                    // This still points at the tapped item in wallpapersWithPlaceholder, because the placeholder
                    // is always inserted after it.
                    putExtra("currentFocusItemPosition", position)
                    // The extra takes an ArrayList of Parcelable, so the list is copied into one.
                    putParcelableArrayListExtra("settingsData", ArrayList(settingsWithPlaceholder))
                    // Taken from the original data, so it stays the tapped item's id regardless of
                    // the inserted placeholder.
                    putExtra("itemid", this@ParallaxThirdViewTypeAdapter.data[position].id)
                    putExtra("data", 4)
                }

                context.startActivity(intent)

        }
    }
}
