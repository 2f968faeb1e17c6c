/*
 * Shows a category's wallpapers as thumbnail tiles, and a tap opens PreviewActivity with the whole
 * list. onBindViewHolder loads each thumbnail, and its click listener turns data into
 * ParcelableWallpaper objects and may insert one placeholder entry. The listener then sends that
 * list, the tapped position, the item id and categoryName as Intent extras, along with a data flag
 * of 1.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.Adapters.ChildAdapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.GalleryItem
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

class GallerySecondViewTypeAdapter(
    val context: Context,
    val data : List<GalleryItem>,
    val categoryName : String)  :
    RecyclerView.Adapter<GallerySecondViewTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):GallerySecondViewTypeAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.second_view_type_prototype, parent, false)
        return GallerySecondViewTypeAdapter.ViewHolder(v)
    }

    override fun onBindViewHolder(holder:  GallerySecondViewTypeAdapter.ViewHolder, position: Int) {
        Log.d("GallerySecondViewTypeAdapter","thumb is "+data[position].pathThumb )
        Glide.with(context)
            .load(data[position].pathThumb)
            .transition(DrawableTransitionOptions.withCrossFade(1000))
            .into(holder.thumbnail)

        holder.thumbnail.setOnClickListener {
            // Each item's id, name and pathThumb fill the id, category and thumbPath slots, and
            // the five remaining fields are left as empty strings.
            val newList = data.map { item ->
                ParcelableWallpaper(
                    item.id,
                    item.name,
                    item.pathThumb,
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            }
            val modifiedList = ArrayList(newList)

            // Size is read once before the loop, so the insertion below does not lengthen the
            // range being walked.
            val size = modifiedList.size

            // Insert a placeholder wallpaper at position + 3, if that index is within the list
            for (i in 0 until size) {
                val newWallpaper = ParcelableWallpaper(
                    id = i.toString(),
                    category = "new_category",
                    thumbPath = "new_thumb_path",
                    img_path = "new_img_path",
                    likes = "new_likes",
                    downloads = "new_downloads",
                    type = "new_type",
                    zip = "new_zip"
                )
                // Only i == position+3 matches, so at most one placeholder is added, and only when
                // position+3 is below the original size. For example, with 10 items a tap at 2
                // inserts at index 5 with id "5" and leaves 11 entries, while a tap at 7 inserts
                // nothing.
                if (i == position+3) {
                    modifiedList.add(i, newWallpaper)
                }
            }
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putParcelableArrayListExtra("wallpapers", modifiedList)
            // Any insertion lands after the tapped index, so position still points at the tapped
            // wallpaper inside modifiedList.
            intent.putExtra("currentFocusItemPosition", position) // Pass the position
            intent.putExtra("itemid", data[position].id) // Pass the data id
            intent.putExtra("categoryName", categoryName)
            intent.putExtra("data",1)
            context.startActivity(intent)
        }
    }

    /**
     * The count comes from data alone, so the placeholder never shows as a tile in this list.
     */
    override fun getItemCount() = data.size

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val thumbnail : ImageView = itemView.findViewById(R.id.thumbnail)

    }
}
