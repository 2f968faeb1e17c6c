/*
 * Shows favourite wallpapers as a grid of thumbnails and opens the preview screen when one is
 * tapped. Coil loads each thumbnail with a crossfade. On a tap, every favourite with the same
 * layout_name is turned into a ParcelableWallpaper, and placeholder entries may be inserted into
 * that list. The list, the tapped position, the tapped id and a numeric "data" code for the layout
 * are then sent to PreviewActivity. The adapter reads its list in place, so what is shown and sent
 * is whatever dataList holds at bind or click time.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.Adapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition

import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.DataClass.Wallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

/**
 * dataList must be non-null once the adapter is attached, because getItemCount and the click
 * handler dereference it with !!. The type property is stored but never read here.
 */
class FavStaticAdapter(
    private val dataList: ArrayList<Wallpaper>?,
    var context: Context,
    var type: Int
) : RecyclerView.Adapter<FavStaticAdapter.ImageViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; each row uses the
     * second_view_type_prototype layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.second_view_type_prototype, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageView: ImageView = holder.thumbnail
        // thumb can be null, either from a null list or a null field; it is passed to Coil
        // unchanged.
        val thumb = dataList?.get(position)?.thumb
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(thumb)
            .target(imageView)
            .apply {
                // The crossfade between placeholder and loaded image lasts 1000 milliseconds.
                transition(CrossfadeTransition(1000))
            }
            .build()
        // enqueue is asynchronous, so onBindViewHolder returns before the image arrives.
        imageLoader.enqueue(request)
        // A new listener replaces the old one on each bind, and it captures the position value
        // from this bind.
        holder.thumbnail.setOnClickListener {
            // Get the layout_name of the item being clicked
            val layout_name = dataList?.get(position)?.layout_name

            // Filter items in the dataList based on the layout_name
            val filteredWallpapers = ArrayList<ParcelableWallpaper?>(
                dataList!!.filter { it.layout_name == layout_name }
                    .map {
                        // Only the four known layout names map to a ParcelableWallpaper. Gallery
                        // items keep only id and thumb, static and live items drop type, zip and
                        // the image lists, and 3d items keep everything, with null zip becoming ""
                        // and null images or masks becoming a one-element list holding "". Any
                        // other name maps to null, and filterNotNull then drops it.
                        when (layout_name) {
                            "static", "live" -> ParcelableWallpaper(
                                it.id,
                                layout_name,
                                it.thumb,
                                it.img_path,
                                it.likes,
                                it.downloads,
                                "",
                                "",
                                ArrayList(),
                                ArrayList()
                            )
                            "gallery" -> ParcelableWallpaper(
                                it.id,
                                "gallery",
                                it.thumb,
                                "",
                                "",
                                "",
                                "",
                                "",
                                ArrayList(),
                                ArrayList()
                            )
                            "3d" -> ParcelableWallpaper(
                                it.id,
                                "3d",
                                it.thumb,
                                it.img_path,
                                it.likes,
                                it.downloads,
                                it.type,
                                it.zip ?: "",
                                ArrayList(it.images ?: listOf("")),
                                ArrayList(it.masks ?: listOf(""))
                            )
                            else -> null
                        }
                    }
            ).filterNotNull() // This will remove null entries

            // Switch case on the layout_name of the clicked item
            when (dataList[position].layout_name) {
                "static" -> {
                    // The range is fixed at the list's starting size, so inserting an item later
                    // in the loop does not extend it. At most one insertion happens, at index
                    // position + 3.
                    for (i in 0 until filteredWallpapers.size) {
                        // These placeholder entries use literal strings for every field and take
                        // the loop index as their id; the remaining constructor parameters keep
                        // their defaults.
                        val defaultItem = ParcelableWallpaper(
                            id = i.toString(),
                            category = "new_category",
                            thumbPath = "new_thumb_path",
                            img_path = "new_img_path",
                            likes = "new_likes",
                            downloads = "new_downloads",
                            type = "new_type",
                            zip = "new_zip"
                        )
                        // Example: a filtered list of 10 items and a tap at position 2 gives one
                        // placeholder at index 5 and a list of 11. If position + 3 is not below
                        // the starting size, nothing is inserted. position is the index in
                        // dataList, not in the filtered list.
                        if (i == (position + 3)) {
                            (filteredWallpapers as ArrayList<ParcelableWallpaper>).add(i, defaultItem) // Insert default item
                        }
                    }
                    // The logged size includes any inserted placeholder.
                    Log.d("FavStaticAdapter", "static size is ${filteredWallpapers.size}")

                    // The preview gets the filtered list, the tapped position, the tapped id and
                    // the code 2 for static.
                    context.startActivity(
                        Intent(
                            context,
                            PreviewActivity::class.java
                        ).apply {
                            // A fresh ArrayList is built here because putParcelableArrayListExtra
                            // takes an ArrayList.
                            putParcelableArrayListExtra("wallpapers", ArrayList(filteredWallpapers))
                            putExtra("currentFocusItemPosition", position)
                            putExtra("data", 2)
                            putExtra("itemid", dataList[position].id)
                        }
                    )
                }

                "gallery" -> {
                    // This uses the same single-insertion rule as the static branch, applied to
                    // the gallery-only list.
                    for (i in 0 until filteredWallpapers.size) {
                        val defaultItem = ParcelableWallpaper(
                            id = i.toString(),
                            category = "new_category",
                            thumbPath = "new_thumb_path",
                            img_path = "new_img_path",
                            likes = "new_likes",
                            downloads = "new_downloads",
                            type = "new_type",
                            zip = "new_zip"
                        )
                        if (i == (position + 3)) {
                            (filteredWallpapers as ArrayList<ParcelableWallpaper>).add(i, defaultItem) // Insert default item
                        }
                    }
                    // The size is logged after the optional insertion.
                    Log.d("FavStaticAdapter", "3d size is ${filteredWallpapers.size}")

                    context.startActivity(
                        Intent(
                            context,
                            PreviewActivity::class.java
                        ).apply {
                            // The gallery layout is sent with the code 1.
                            putParcelableArrayListExtra("wallpapers", ArrayList(filteredWallpapers))
                            putExtra("currentFocusItemPosition", position)
                            putExtra("itemid", dataList[position].id)
                            putExtra("data", 1)
                        }
                    )
                }

                "live" -> {
                    // The live branch uses the same insertion rule but logs nothing.
                    for (i in 0 until filteredWallpapers.size) {
                        // Create the default item
                        val defaultItem = ParcelableWallpaper(
                            id = i.toString(),
                            category = "new_category",
                            thumbPath = "new_thumb_path",
                            img_path = "new_img_path",
                            likes = "new_likes",
                            downloads = "new_downloads",
                            type = "new_type",
                            zip = "new_zip"
                        )
                        if (i == (position + 3)) {
                            (filteredWallpapers as ArrayList<ParcelableWallpaper>).add(i, defaultItem)
                        }
                    }
                    context.startActivity(
                        Intent(
                            context,
                            PreviewActivity::class.java
                        ).apply {
                            putParcelableArrayListExtra("wallpapers", ArrayList(filteredWallpapers))
                            putExtra("currentFocusItemPosition", position)
                            // The live layout is sent with the code 3.
                            putExtra("data", 3)
                            putExtra("itemid", dataList[position].id)
                        }
                    )
                }

                "3d" -> {
                    // Here the list holds 3d items, which carry zip, image and mask data, plus at
                    // most one placeholder at position + 3.
                    for (i in 0 until filteredWallpapers.size) {
                        // Create the default item
                        val defaultItem = ParcelableWallpaper(
                            id = i.toString(),
                            category = "new_category",
                            thumbPath = "new_thumb_path",
                            img_path = "new_img_path",
                            likes = "new_likes",
                            downloads = "new_downloads",
                            type = "new_type",
                            zip = "new_zip"
                        )
                        if (i == (position + 3)) {
                            (filteredWallpapers as ArrayList<ParcelableWallpaper>).add(i, defaultItem) // Insert default item
                        }
                    }
                    Log.d("FavStaticAdapter", "3d size is ${filteredWallpapers.size}")

                    context.startActivity(
                        Intent(
                            context,
                            PreviewActivity::class.java
                        ).apply {
                            putParcelableArrayListExtra("wallpapers", ArrayList(filteredWallpapers))
                            putExtra("currentFocusItemPosition", position)
                            putExtra("itemid", (dataList[position].id))
                            // The 3d layout is sent with the code 4. If the tapped item's
                            // layout_name matches none of the four branches, no activity is
                            // started.
                            putExtra("data", 4)
                        }
                    )
                }
            }
        }
    }

    /**
     * Looks up the thumbnail ImageView once per holder, so rebinding does not call findViewById
     * again. The row layout must contain a view with the id thumbnail.
     */
    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    }
}
