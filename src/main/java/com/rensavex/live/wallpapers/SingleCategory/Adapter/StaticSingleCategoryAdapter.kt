/*
 * Shows a list of Wallpaper records as tappable thumbnails and opens the preview screen when one
 * is tapped. Each bound row loads its thumbPath image through Coil with a one-second crossfade. A
 * tap logs an analytics event, turns the whole data list into ParcelableWallpaper objects, and
 * starts PreviewActivity with that list plus the tapped index and id, so the preview can move
 * through the same set of wallpapers.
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

import coil.Coil
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition

import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.Wallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

class StaticSingleCategoryAdapter(
    val context: Context,
    val data: ArrayList<Wallpaper>
) : RecyclerView.Adapter<StaticSingleCategoryAdapter.ViewHolder>() {
    /**
     * Assigned again on every tap just before it is used, so it stays null until the first tap.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    }
    /**
     * Every row uses the same layout, so viewType is not checked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fourth_view_type_prototype, parent, false)
        return ViewHolder(view)
    }
    override fun getItemCount(): Int {
        return data.size
    }
    /**
     * The click listener reads data when it is tapped, not when the row is bound, so the preview
     * gets the list as it is at tap time.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("StaticSingleCategoryAdapter", "onBindViewHolder: ${data[position].img_path}")
        val thumbnail = holder.thumbnail
        val imageLoader = Coil.imageLoader(thumbnail.context)
        // The request targets this holder's ImageView, so the loaded image lands in whichever view
        // is bound at this position.
        val request = ImageRequest.Builder(thumbnail.context)
            .data(data[position].thumbPath)
            .target(thumbnail)
            .transition(CrossfadeTransition(1000))
            .build()
        imageLoader.enqueue(request)
        holder.thumbnail.setOnClickListener {
            // logging the category preview event
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("static_category_previewactivity", "static_category_to_previewactivity")
            mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)

            // Copies each Wallpaper field across in order; type and zip have no matching field in
            // Wallpaper and are set to empty strings.
            val wallpapers = data.map {
                ParcelableWallpaper(
                    id = it.id,
                    category = it.cat_name,
                    thumbPath = it.thumbPath,
                    img_path = it.img_path,
                    likes = it.likes,
                    downloads = it.downloads,
                    type = "",
                    zip = ""
                )
            }.toMutableList()

            // Adding new item three places after the clicked one
            val indexToAdd = position + 3
            val newItem = ParcelableWallpaper(
                id = indexToAdd.toString(),
                category = "new_category",
                thumbPath = "new_thumb_path",
                img_path = "new_img_path",
                likes = "new_likes",
                downloads = "new_downloads",
                type = "new_type",
                zip = "new_zip",
            )

            if (indexToAdd in 0 until wallpapers.size) {
                wallpapers.add(indexToAdd, newItem)
            }

            // Any insertion is at position + 3, which is after the tapped item, so
            // currentFocusItemPosition still points at the tapped wallpaper in the list that is
            // sent.
            val intent = Intent(context, PreviewActivity::class.java).apply {
                putParcelableArrayListExtra("wallpapers", ArrayList(wallpapers))
                putExtra("currentFocusItemPosition", position)
                putExtra("itemid", this@StaticSingleCategoryAdapter.data[position].id)
                putExtra("data", 2)
            }
            context.startActivity(intent)
        }
    }
}
