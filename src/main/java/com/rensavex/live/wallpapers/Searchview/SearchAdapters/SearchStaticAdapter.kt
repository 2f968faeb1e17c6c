/*
 * Shows search results in a RecyclerView and, on a tap, starts PreviewActivity with every result
 * converted to a ParcelableWallpaper. onCreateViewHolder inflates one thumbnail layout per row,
 * onBindViewHolder loads the thumbnail through the holder and attaches a click listener, and that
 * listener does all the conversion work at tap time. The three layoutName branches differ only in
 * which Data fields fill each preview item, the category and type labels, and the numeric "data"
 * extra sent along.
 */
package com.rensavex.live.wallpapers.Searchview.SearchAdapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Searchview.SearchModelClass.Data

/**
 * Lists search results as thumbnails; a tap opens PreviewActivity with the whole list. layoutName
 * must be "live", "static" or "3d", otherwise a tap does nothing.
 */
class SearchStaticAdapter(
    private val context: Context,
    private val list: ArrayList<Data>,
    private val layoutName: String,
) :
    RecyclerView.Adapter<SearchStaticAdapter.WallpaperViewHolder>() {
    // Inner ViewHolder class

    inner class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created and reused on every rebind, so Glide replaces
         * the image in the same view.
         */
        private val wallpaperImage: ImageView = itemView.findViewById(R.id.thumbnail)

        fun bindData(wallpaperImgUrl: String, totalDownloads: String, totalLikes: String) {
            // Only the thumbnail is shown; downloads and likes are not displayed
            Glide.with(context)
                .load(wallpaperImgUrl)
                .into(wallpaperImage)
        }
    }

    /**
     * Every row uses the same layout whatever viewType is; attachToRoot is false because the
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.second_view_type_prototype, parent, false)
        return WallpaperViewHolder(view)
    }

    /**
     * The listener captures this bind's position and data, but the wallpaper list it sends is
     * built from list only when the row is tapped.
     */
    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        val data = list[position]
        Log.d("SearchStaticAdapter", "img path is ${data.img_path}")
        holder.itemView.setOnClickListener {

            if (layoutName == "live") {
                // Live items take their full image from img_path; type and zip are left empty.
                val wallpapers = list.map {
                    ParcelableWallpaper(
                        id = it.id,
                        category = "live",
                        thumbPath = it.thumb_url,
                        img_path = it.img_path,
                        likes = it.likes,
                        downloads = it.Downloads,
                        type = "",
                        zip = ""
                    )
                }.toMutableList()

                // The range is fixed at the starting size, so a placeholder is added at position +
                // 3 only if that index is below the original size. With 10 results and a tap on
                // position 2, one placeholder lands at index 5; with 4 results, 5 is out of range
                // and nothing is added. The tapped item keeps its index either way.
                for (i in 0 until wallpapers.size) {
                    val wallpaper = ParcelableWallpaper(
                        id = i.toString(),
                        category = "new_category",
                        thumbPath = "new_thumb_path",
                        img_path = "new_img_path",
                        likes = "new_likes",
                        downloads = "new_downloads",
                        type = "new_type",
                        zip = "new_zip"
                    )

                    // Insert the "new_wallpaper" at the desired location
                    if (i == position + 3) {
                        wallpapers.add(i, wallpaper)
                    }
                }



                // currentFocusItemPosition stays valid because any placeholder goes after the
                // tapped item; "data" is 3 for live, 2 for static and 4 for 3d.
                val intent = Intent(context, PreviewActivity::class.java).apply {
                    putParcelableArrayListExtra("wallpapers", ArrayList(wallpapers))
                    putExtra("currentFocusItemPosition", position)
                    putExtra("itemid", data.id)
                    putExtra("data", 3)
                }
                context.startActivity(intent)
            } else if (layoutName == "static") {
                // Static items take their full image from img_url instead of img_path.
                val wallpapers = list.map {
                    ParcelableWallpaper(
                        id = it.id,
                        category = "static",
                        thumbPath = it.thumb_url,
                        img_path = it.img_url,
                        likes = it.likes,
                        downloads = it.Downloads,
                        type = "",
                        zip = ""
                    )
                }.toMutableList()
                for (i in 0 until wallpapers.size) {
                    val wallpaper = ParcelableWallpaper(
                        id = i.toString(),
                        category = "new_category",
                        thumbPath = "new_thumb_path",
                        img_path = "new_img_path",
                        likes = "new_likes",
                        downloads = "new_downloads",
                        type = "new_type",
                        zip = "new_zip"
                    )

                    // Insert the "new_wallpaper" at the desired location
                    if (i == position + 3) {
                        wallpapers.add(i, wallpaper)
                    }
                }
                val intent = Intent(context, PreviewActivity::class.java).apply {
                    putParcelableArrayListExtra("wallpapers", ArrayList(wallpapers))
                    putExtra("currentFocusItemPosition", position)
                    putExtra("itemid", data.id)
                    putExtra("data", 2)
                }
                context.startActivity(intent)
            } else if (layoutName == "3d") {
                // These two empty lists are created once per tap, and the same instances are given
                // to every 3D item.
                val wallpaperImages = ArrayList<String>()
                val wallpaperMasks = ArrayList<String>()
                val wallpapers = ArrayList(list.map {
                    // 3D items use thumb_url for both thumbnail and image, set type to "3D" and
                    // carry the zip field.
                    ParcelableWallpaper(
                        id = it.id,
                        category = "3d",
                        thumbPath = it.thumb_url,
                        img_path = it.thumb_url,
                        likes = it.likes,
                        downloads = it.Downloads,
                        type = "3D",
                        zip = it.zip ?: "",
                        images = wallpaperImages,
                        masks = wallpaperMasks
                    )
                })

                // Same placeholder insertion as the other branches; wallpapers is already an
                // ArrayList here, so it goes into the intent without another copy.
                for (i in 0 until wallpapers.size) {
                    val wallpaper = ParcelableWallpaper(
                        id = i.toString(),
                        category = "new_category",
                        thumbPath = "new_thumb_path",
                        img_path = "new_img_path",
                        likes = "new_likes",
                        downloads = "new_downloads",
                        type = "new_type",
                        zip = "new_zip"
                    )

                    // Insert the "new_wallpaper" at the desired location
                    if (i == position + 3) {
                        wallpapers.add(i, wallpaper)
                    }
                }

                val intent = Intent(context, PreviewActivity::class.java).apply {
                    putParcelableArrayListExtra("wallpapers", wallpapers)
                    putExtra("currentFocusItemPosition", position)
                    putExtra("itemid", data.id)
                    putExtra("data", 4)
                }
                context.startActivity(intent)
            }
        }

        holder.bindData(data.thumb_url, data.Downloads, data.likes)

    }

    /**
     * Counts list as given; placeholders added at tap time exist only in the list sent to
     * PreviewActivity and never change this count.
     */
    override fun getItemCount(): Int = list.size


}
