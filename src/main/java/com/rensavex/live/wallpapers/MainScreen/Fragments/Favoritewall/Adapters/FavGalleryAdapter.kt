/*
 * Shows favourite wallpapers as a grid of thumbnails and, when one is tapped, opens
 * PreviewActivity with every wallpaper that shares the tapped item's layout_name.
 * onCreateViewHolder inflates one cell. onBindViewHolder loads the thumb with Glide and sets a
 * click handler. The handler filters dataList by layout_name, converts each match into a
 * ParcelableWallpaper and may insert a placeholder entry. It then passes that list, the tapped
 * position and id, and a number for the layout as Intent extras. The adapter only reads dataList.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.Adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.DataClass.Wallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

/**
 * context is used for inflating cells, for Glide requests and for starting PreviewActivity.
 */
class FavGalleryAdapter(
    private val dataList: ArrayList<Wallpaper>?,
    var context: Context,
    var type: Int
) : RecyclerView.Adapter<FavGalleryAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavGalleryAdapter.ImageViewHolder {
        // Every row inflates the same layout, so viewType is not consulted.
        val view = LayoutInflater.from(context).inflate(R.layout.second_view_type_prototype, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Precondition: dataList must be non-null, since the double-bang operator throws on null.
        return dataList!!.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Thumbnails fade in over 1000 milliseconds. A null list or a null thumb passes null to
        // load.
        Glide.with(context)
            .load(dataList?.get(position)?.thumb)
            .transition(DrawableTransitionOptions.withCrossFade(1000))
            .into(holder.thumbnail)


        // position is captured when the row is bound, so the click uses the index the row had at
        // bind time.
        holder.thumbnail.setOnClickListener(View.OnClickListener {

            // Get the category of the clicked item
            val category = dataList?.get(position)?.layout_name

            // Filter list by category
            val filteredList = dataList!!.filter {
                // Matches keep their dataList order. A null category matches only items whose
                // layout_name is also null.
                it.layout_name == category
            }.map {
                // Only 3d copies type, zip, images and masks. live and static keep img_path, likes
                // and downloads with empty extras, and gallery keeps only id and thumb. For
                // example, a 3d item with zip and images null becomes zip "" and images [""].
                // Unknown categories map to null and are dropped by filterNotNull.
                val wallpaper = when (category) {
                    "live" -> ParcelableWallpaper(
                        it.id, "live", it.thumb, it.img_path,
                        it.likes, it.downloads, "", "", ArrayList(), ArrayList()
                    )
                    "static" -> ParcelableWallpaper(
                        it.id, "static", it.thumb, it.img_path,
                        it.likes, it.downloads, "", "", ArrayList(), ArrayList()
                    )
                    "3d" -> ParcelableWallpaper(
                        it.id, "3d",it.thumb, it.img_path,
                        it.likes, it.downloads,it.type, it.zip.orEmpty(),  // Using orEmpty() for null handling
                        ArrayList(it.images ?: listOf("")),
                        ArrayList(it.masks ?: listOf(""))
                    )
                    "gallery" -> ParcelableWallpaper(
                        it.id, "gallery", it.thumb, "",
                        "", "", "", "", ArrayList(), ArrayList()
                    )
                    else -> null
                }

                wallpaper
            }.filterNotNull()

            // Branches differ only in the data extra: gallery 1, static 2, live 3, 3d 4. Any other
            // layout_name matches no branch, so nothing is launched.
            when (dataList[position].layout_name) {
                "static" -> {  // For 'static' layout
                    // Insert a placeholder wallpaper at position + 3
                    for (i in 0 until filteredList.size) {
                        // The loop range is fixed at the starting size, so a placeholder is added
                        // only when position + 3 is below it. With position 0 and 5 matches, it
                        // lands at index 3 and the list grows to 6. With 3 matches, nothing is
                        // added. The cast relies on filterNotNull returning an ArrayList.
                        val dummyWallpaper = ParcelableWallpaper(i.toString(), "new_category", "new_thumb_path", "new_img_path", "new_likes", "new_downloads","new_type", "new_zip")
                        if (i == position + 3) {
                            (filteredList as ArrayList).add(i, dummyWallpaper)
                        }
                    }

                    val intent = Intent(context, PreviewActivity::class.java).apply {
                        // currentFocusItemPosition and itemid refer to the tapped item's index and
                        // id in dataList, not in the filtered list.
                        putParcelableArrayListExtra("wallpapers", ArrayList(filteredList))
                        putExtra("currentFocusItemPosition", position)
                        putExtra("itemid", dataList[position].id)
                        putExtra("data", 2)
                    }
                    context.startActivity(intent)
                }

                "live" -> {  // For 'live' layout
                    // Insert a placeholder wallpaper at position + 3
                    for (i in 0 until filteredList.size) {
                        // Same placeholder rule as the static branch.
                        val dummyWallpaper = ParcelableWallpaper(i.toString(), "new_category", "new_thumb_path", "new_img_path", "new_likes", "new_downloads","new_type", "new_zip")
                        if (i == position + 3) {
                            (filteredList as ArrayList).add(i, dummyWallpaper)
                        }
                    }

                    val intent = Intent(context, PreviewActivity::class.java).apply {
                        putParcelableArrayListExtra("wallpapers", ArrayList(filteredList))
                        putExtra("currentFocusItemPosition", position)
                        putExtra("itemid", dataList[position].id)
                        putExtra("data", 3)
                    }
                    context.startActivity(intent)
                }

                "gallery" -> {  // For 'gallery' layout
                    // Insert a placeholder wallpaper at position + 3
                    for (i in 0 until filteredList.size) {
                        // Same placeholder rule as the static branch.
                        val dummyWallpaper = ParcelableWallpaper(i.toString(), "new_category", "new_thumb_path", "new_img_path", "new_likes", "new_downloads","new_type", "new_zip")
                        if (i == position + 3) {
                            (filteredList as ArrayList).add(i, dummyWallpaper)
                        }
                    }

                    val intent = Intent(context, PreviewActivity::class.java).apply {
                        putParcelableArrayListExtra("wallpapers", ArrayList(filteredList))
                        putExtra("currentFocusItemPosition", position)
                        putExtra("itemid", dataList[position].id)
                        putExtra("data", 1)
                    }
                    context.startActivity(intent)
                }

                "3d" -> {  // For '3d' layout
                    // Insert a placeholder wallpaper at position + 3
                    for (i in 0 until filteredList.size) {
                        // Same placeholder rule as the static branch.
                        val dummyWallpaper = ParcelableWallpaper(i.toString(), "new_category", "new_thumb_path", "new_img_path", "new_likes", "new_downloads","new_type", "new_zip")
                        if (i == position + 3) {
                            (filteredList as ArrayList).add(i, dummyWallpaper)
                        }
                    }

                    val intent = Intent(context, PreviewActivity::class.java).apply {
                        putParcelableArrayListExtra("wallpapers", ArrayList(filteredList))
                        putExtra("currentFocusItemPosition", position)
                        putExtra("itemid", dataList[position].id)
                        putExtra("data", 4)
                    }
                    context.startActivity(intent)
                }
            }

        })
    }


     /**
      * Looks up the thumbnail ImageView once per inflated cell, so binding does not search the
      * view tree again.
      */
     inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView

        init {
            thumbnail = itemView.findViewById(R.id.thumbnail)
        }
    }
}
