/*
 * Shows a category's wallpapers as thumbnail tiles in the third row style, and a tap sends the
 * whole list to PreviewActivity. onBindViewHolder loads each thumbnail and sets a click listener.
 * The listener maps data to ParcelableWallpaper objects, logging each id, and may insert one
 * placeholder entry. It then passes the list, the tapped position, the item id, categoryName and a
 * data flag of 1 as Intent extras.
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

class GalleryThirdViewTypeAdapter(
    val context: Context,
    val data : List<GalleryItem>,
    val categoryName: String)  :
    RecyclerView.Adapter<GalleryThirdViewTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):GalleryThirdViewTypeAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.third_view_type_prototype, parent, false)
        return GalleryThirdViewTypeAdapter.ViewHolder(v)
    }

    override fun onBindViewHolder(holder: GalleryThirdViewTypeAdapter.ViewHolder, position: Int) {

        Glide.with(context)
            .load(data[position].pathThumb)
            .transition(DrawableTransitionOptions.withCrossFade(1000))
            .into(holder.thumbnail)
        // The listener captures the position of this bind, so the extras describe the tile as it
        // was bound.
        holder.thumbnail.setOnClickListener {
            val newList = data.map { item ->
                Log.d("GalleryThirdViewTypeAdapter", "data is " + item.id)
                // The id, name and pathThumb go into the id, category and thumbPath parameters,
                // and the rest are empty strings.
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

            // The original length fixes the loop bound, so adding an entry inside the loop does
            // not extend it.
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
                // This holds for at most one i, and only when position+3 is less than the original
                // size. For example, with 6 items a tap at 1 puts a placeholder with id "4" at
                // index 4 and leaves 7 entries, while a tap at 3 adds nothing.
                if (i == position+3) {
                    modifiedList.add(i, newWallpaper)
                }
            }
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putParcelableArrayListExtra("wallpapers", modifiedList)
            // The placeholder only ever goes after the tapped index, so position still indexes the
            // tapped wallpaper in modifiedList.
            intent.putExtra("currentFocusItemPosition", position) // Pass the position
            intent.putExtra("itemid", data[position].id) // Pass the data id
            intent.putExtra("categoryName", categoryName)
            intent.putExtra("data",1)
            context.startActivity(intent)


        }
    }

    /**
     * Tiles come only from data, so the placeholder is seen only in the list handed to the preview
     * screen.
     */
    override fun getItemCount() = data.size

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val thumbnail : ImageView = itemView.findViewById(R.id.thumbnail)
    }
}
