/*
 * Shows each Wallpaper as a thumbnail tile, and shows a 4D tag only when the item's asset is "4D".
 * Tapping a tile converts the whole data list into two parallel lists, one of ParcelableWallpaper
 * and one of ParcelableSettings. One placeholder goes into each list at the same offset, and
 * PreviewActivity is started with both lists, the tapped position and the tapped item's id. Both
 * lists are built in data order and take their placeholder at the same index, so entry i of one
 * matches entry i of the other.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI.Adapters.ChildAdapters

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.util.Log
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

class ParallaxSecondViewTypeAdapter(val context: Activity,val data : List<Wallpaper>): RecyclerView.Adapter<ParallaxSecondViewTypeAdapter.ViewHolder>() {


    class ViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val thumbnail : ImageView = itemView.findViewById(R.id.thumbnail)
        val fourDTagOne : TextView = itemView.findViewById(R.id.fourdTagOneSecondView)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.second_view_type_prototype,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("ParallaxSecondViewTypeAdapter","thumb is ${data[position].thumbPath}")

        val path =  data[position].thumbPath
        holder.thumbnail.load(path) {
            transition(CrossfadeTransition(1000))
        }

            // Both branches set visibility because holders are recycled; setting only VISIBLE
            // would leave the tag showing on later non-4D items bound to the same holder.
            if (data[position].asset == "4D"){
            holder.fourDTagOne.visibility=View.VISIBLE
        }
        else{
            holder.fourDTagOne.visibility=View.GONE
        }

        holder.thumbnail.setOnClickListener {
                // Every item in data is converted on each tap, not only the tapped one, so the
                // preview gets the whole row. A null zip becomes an empty string, and null image
                // or mask lists become a one-entry list.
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
                // indices is evaluated once, before any insertion, so it covers only the original
                // size and the insert fires at most once. It fires only if position + 3 is below
                // that size. For example, 10 items with position 2 put the placeholder at index 5,
                // while 5 items with position 2 get none.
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
                        // A non-null settings list must hold at least five entries, because each
                        // field reads its own fixed index, 0 through 4. A null list yields empty
                        // strings for all five fields.
                        ParcelableSettings(
                            fourdEffect = if (it.settings == null) "" else it.settings!![0]._4d_effect,
                            bgZoomSpeed = if (it.settings == null) "" else it.settings!![1].bg_zoom_speed,
                            bgZoomIntensity = if (it.settings == null) "" else it.settings!![2].bg_zoom_intensity,
                            backgroundRotationXAxis = if (it.settings == null) "" else it.settings!![3].background_rotation_xaxis,
                            backgroundRotationYAxis = if (it.settings == null) "" else it.settings!![4].background_rotation_yaxis
                        )
                    }
                val settingsWithPlaceholder: MutableList<ParcelableSettings> = ArrayList(settings)
                // This loop uses the same bound and condition as the wallpaper loop, so the two
                // lists either both gain a placeholder at the same index or neither does, and they
                // stay aligned.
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
                    // wallpapersWithPlaceholder was built as an ArrayList, so this cast holds.
                    putParcelableArrayListExtra("wallpapers", wallpapersWithPlaceholder as ArrayList<out Parcelable?>)
                    // This is still the tapped item's index in wallpapersWithPlaceholder, since the placeholder
                    // always lands after it.
                    putExtra("currentFocusItemPosition", position)
                    // Copied into a fresh ArrayList because this extra takes an ArrayList of
                    // Parcelable.
                    putParcelableArrayListExtra("settingsData", ArrayList(settingsWithPlaceholder))
                    // Read from the unmodified data, so this is the tapped item's id whether or
                    // not a placeholder was inserted.
                    putExtra("itemid", this@ParallaxSecondViewTypeAdapter.data[position].id)
                    putExtra("data", 4)
                }

                context.startActivity(intent)

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
