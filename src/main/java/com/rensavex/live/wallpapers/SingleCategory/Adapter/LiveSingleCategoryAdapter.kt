/*
 * Shows live wallpaper thumbnails and, on a tap, logs an analytics event and opens the preview
 * screen for the category. Binding queues one Coil request per row. The click listener maps every
 * Wallpaper to a ParcelableWallpaper and inserts a placeholder three places past the tapped row.
 * It sends that list together with the tapped position and id.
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
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.Wallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

class LiveSingleCategoryAdapter(
    val context: Context,
    val data: ArrayList<Wallpaper>,
) : RecyclerView.Adapter<LiveSingleCategoryAdapter.ViewHolder>() {
    /**
     * Set on each click just before it is used, so it stays null until the first tap.
     */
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

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("LiveSingleCategoryAdapter", "onBindViewHolder: ${data[position].img_path}")
        val thumbnail = holder.thumbnail

        // Coil
        val thumb = data[position].thumbPath
        val imageLoader = thumbnail.context.imageLoader
        // The request targets the row's ImageView directly with a 1000 ms crossfade; enqueue loads
        // the image asynchronously and returns at once.
        val layoutRequest = ImageRequest.Builder(thumbnail.context)
            .data(thumb)
            .target(thumbnail).apply {
                this.transition(CrossfadeTransition(1000))
            }
            .build()
        imageLoader.enqueue(layoutRequest)

        holder.thumbnail.setOnClickListener {
            // The event carries one key naming this category-to-preview path, under the shared
            // live_wallpaper_events event name.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("live_category_previewactivity", "live_category_to_previewactivity")
            mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)

            val intent = Intent(context, PreviewActivity::class.java)
            // id, cat_name, thumbPath, img_path, likes and downloads are carried over; the last
            // two values are empty strings.
            val wallpaperItems = data.map {
                ParcelableWallpaper(
                    it.id,
                    it.cat_name,
                    it.thumbPath,
                    it.img_path,
                    it.likes,
                    it.downloads,
                    "",
                    ""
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
            intent.putParcelableArrayListExtra("wallpapers", ArrayList(wallpapers))
            intent.putExtra("currentFocusItemPosition", position)
            intent.putExtra("itemid", data[position].id)
            intent.putExtra("data", 3)
            context.startActivity(intent)
        }
    }
}
