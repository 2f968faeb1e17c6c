/*
 * Binds each wallpaper's thumbnail into a RecyclerView cell using the third layout, and on tap
 * opens PreviewActivity with the full list. The tap handler follows the same steps as the second
 * adapter. It maps the data to ParcelableWallpaper, inserts a placeholder at the tapped index plus
 * three if that index exists, and sends the list with the tapped position, the tapped id and the
 * value 3.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.ChildAdapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transition.CrossfadeTransition

import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.Wallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

class LiveThirdViewTypeAdapter(
    val context: Activity,
    val data: List<Wallpaper>
) :
    RecyclerView.Adapter<LiveThirdViewTypeAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.third_view_type_prototype,
                parent,
                false
            )
        )
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Coil loads the thumbnail asynchronously with a 1000 ms crossfade; the holder may be
        // recycled, so each bind reloads and rebinds the click listener.
        holder.thumbnail.load(data[position].thumbPath) {
            transition(CrossfadeTransition(1000))
        }

        holder.thumbnail.setOnClickListener(View.OnClickListener {

            // A new list is built on every tap from data, which is never modified, so the
            // placeholder cannot accumulate across taps.
            var dataFromAdapter: ArrayList<ParcelableWallpaper> =
                data.map {
                    // Only the first six fields come from the Wallpaper; the remaining two are
                    // empty strings.
                    ParcelableWallpaper(
                        it.id, it.cat_name, it.thumbPath, it.img_path, it.likes, it.downloads,
                        "", ""
                    )
                } as ArrayList<ParcelableWallpaper>

            // Insert a placeholder entry three items after the tapped one
            for (i in 0 until dataFromAdapter.size) {
                val wallpaper = ParcelableWallpaper(
                    i.toString(), "new_category",
                    "new_thumb_path",
                    "new_img_path",
                    "new_likes",
                    "new_downloads",
                    "new_type",
                    "new_zip"
                )

                // The loop bound is the size before insertion, so only one placeholder can be
                // added. For 6 items and position 1, it lands at index 4 and the list becomes 7
                // long. For position 3 or higher, index 6 or more is never reached and the list is
                // unchanged.
                if (i == position + 3) dataFromAdapter.add(i, wallpaper)
            }

            // The position and id both point at the tapped item, which keeps its index because any
            // insertion falls after it.
            context.startActivity(
                Intent(
                    context,
                    PreviewActivity::class.java
                ).putParcelableArrayListExtra(
                    "wallpapers", ArrayList(dataFromAdapter)
                ).putExtra("currentFocusItemPosition", position)
                    .putExtra("itemid", data[position].id)
                    .putExtra("data", 3)
            )
        })
    }
}
