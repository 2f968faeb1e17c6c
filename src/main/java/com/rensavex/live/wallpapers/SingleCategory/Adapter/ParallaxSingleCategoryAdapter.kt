/*
 * Shows parallax wallpaper thumbnails and, on a tap, opens the preview screen with two parallel
 * lists. Binding loads each thumbnail through Coil. The click listener logs an analytics event and
 * maps every Wallpaper to both a ParcelableWallpaper and a ParcelableSettings. It inserts a
 * placeholder into both lists at the same index, then passes them with the tapped position and id.
 * The lists stay index-aligned because each starts at data.size and gets its placeholder at the
 * same index.
 */
package com.rensavex.live.wallpapers.SingleCategory.Adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.Wallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableSettings
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

class ParallaxSingleCategoryAdapter(
    val context: Context,
    val data: ArrayList<Wallpaper>,
) : RecyclerView.Adapter<ParallaxSingleCategoryAdapter.ViewHolder>() {

    var mFirebaseAnalytics: FirebaseAnalytics? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fourth_view_type_prototype, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("ParallaxSingleCategoryAdapter", "onBindViewHolder: ${data[position].thumbPath}")
        val thumbnail = holder.thumbnail

        // Coil
        val thumb = data[position].thumbPath
        val imageLoader = thumbnail.context.imageLoader
        // Same Coil request as the live adapter: a 1000 ms crossfade straight into the row's
        // ImageView.
        val layoutRequest = ImageRequest.Builder(thumbnail.context)
            .data(thumb)
            .target(thumbnail).apply {
                this.transition(CrossfadeTransition(1000))
            }
            .build()
        imageLoader.enqueue(layoutRequest)
        holder.thumbnail.setOnClickListener {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("parallax_category_previewactivity", "parallax_category_to_previewactivity")
            mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)

            val intent = Intent(context, PreviewActivity::class.java)
            // thumbPath fills both image values and the category is left empty. asset and zip are
            // carried over, and a null zip becomes an empty string. The image and mask lists are
            // copied into new ArrayLists, or replaced by empty ones when null.
            val wallpaperItems = data.map {
                ParcelableWallpaper(
                    it.id,
                    "",
                    it.thumbPath,
                    it.thumbPath,
                    it.likes,
                    it.downloads,
                    it.asset,
                    it.zip?: "",
                    it.wallpaper_images?.let { it1 -> ArrayList(it1) } ?: arrayListOf(),
                    it.wallpaper_masks?.let { it1 -> ArrayList(it1) } ?: arrayListOf(),
                )
            }
            val wallpapers = wallpaperItems as ArrayList<ParcelableWallpaper>

            // Insert a placeholder entry three items after the tapped one
            for (i in wallpapers.indices) {
                val placeholder = ParcelableWallpaper(
                    i.toString(), "new_category", "new_thumb_path", "new_img_path", "new_likes", "new_downloads", "new_type", "new_zip"
                )
                if (i == position + 3) {
                    wallpapers.add(i,placeholder)
                }
            }



            // Each field comes from a different settings entry, indices 0 to 4 in order. A field
            // falls back to an empty string when settings, that entry or its field is null.
            val settingsItems = data.map {
                ParcelableSettings(
                    it.settings?.get(0)?._4d_effect?: "",
                    it.settings?.get(1)?.bg_zoom_speed?: "",
                    it.settings?.get(2)?.bg_zoom_intensity?: "",
                    it.settings?.get(3)?.background_rotation_xaxis?: "",
                    it.settings?.get(4)?.background_rotation_yaxis?: "",
                )
            }
            val settingsList = settingsItems as ArrayList<ParcelableSettings>
            // Keep the settings list aligned with the placeholder in the wallpaper list
            for (i in settingsList.indices) {
                val placeholder = ParcelableSettings(
                    i.toString(), "new_category", "new_thumb_path", "new_img_path", "new_img_path"
                )
                if (i == position + 3) {
                    settingsList.add(i,placeholder)
                }
            }


            intent.putParcelableArrayListExtra("wallpapers", ArrayList(wallpapers))
            intent.putParcelableArrayListExtra("settingsData", ArrayList(settingsList))
            intent.putExtra("currentFocusItemPosition", position)
            intent.putExtra("itemid", data[position].id)
            intent.putExtra("data", 4)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
