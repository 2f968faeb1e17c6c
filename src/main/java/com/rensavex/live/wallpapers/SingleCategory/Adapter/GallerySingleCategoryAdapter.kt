/*
 * Shows gallery thumbnails and opens the preview screen for the whole category when one is tapped.
 * Each bind loads the thumbnail with Glide and sets a click listener. The listener turns every
 * GalleryItem into a ParcelableWallpaper and adds one placeholder entry three slots past the
 * tapped item. It then passes that list, the tapped position and the item's details as extras.
 */
package com.rensavex.live.wallpapers.SingleCategory.Adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.GalleryItem
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

class GallerySingleCategoryAdapter(
    val context: Context,
    val data: ArrayList<GalleryItem>,
) : RecyclerView.Adapter<GallerySingleCategoryAdapter.ViewHolder>() {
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

            // loading_thumb is shown until the image at pathThumb finishes loading.
            Glide
                .with(context)
                .load(data[position].pathThumb)
                .placeholder(R.drawable.loading_thumb)
                .into(holder.thumbnail)
        holder.thumbnail.setOnClickListener {
            val intent = Intent(context, PreviewActivity::class.java)
            // Only id, name and pathThumb are copied over; the other five values are empty
            // strings.
            val wallpaperItems = data.map {
                ParcelableWallpaper(
                    it.id,
                    it.name,
                    it.pathThumb,
                    "",
                    "",
                    "",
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
            intent.putExtra("categoryName", data[position].name)
            intent.putExtra("data", 1)
            context.startActivity(intent)
        }
    }
}
