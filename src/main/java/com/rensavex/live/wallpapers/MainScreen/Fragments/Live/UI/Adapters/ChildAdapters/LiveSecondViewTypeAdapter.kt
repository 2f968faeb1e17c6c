/*
 * Binds each wallpaper's thumbnail into a RecyclerView cell and, on tap, opens PreviewActivity
 * with the whole list. The click handler converts every Wallpaper into a ParcelableWallpaper and
 * inserts one placeholder entry three positions past the tapped index when the list is long
 * enough. It then passes that list, the tapped position, the tapped item's id and the number 3 as
 * intent extras. The adapter keeps no state beyond its constructor arguments.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.ChildAdapters

import android.app.Activity
import android.content.Intent
import android.util.Log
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

class LiveSecondViewTypeAdapter(
    val context: Activity,
    val data: List<Wallpaper>
) :
    RecyclerView.Adapter<LiveSecondViewTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.second_view_type_prototype,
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
        // These two debug lines run on every bind, so scrolling writes two log entries per item
        // shown.
        Log.d("LiveSecondViewTypeAdapter", "thumb is " + data[position].thumbPath)
        Log.d("LiveSecondViewTypeAdapter", "image is " + data[position].img_path)
        holder.thumbnail.load(data[position].thumbPath) {
            transition(CrossfadeTransition(1000))
        }
        holder.thumbnail.setOnClickListener(View.OnClickListener {

            // Rebuilt from the unchanged adapter data on each tap, so repeated taps never stack up
            // placeholders.
            var dataFromAdapter: ArrayList<ParcelableWallpaper> =
                data.map {
                    // The last two fields are not taken from Wallpaper here and are left as empty
                    // strings.
                    ParcelableWallpaper(
                        it.id, it.cat_name, it.thumbPath, it.img_path, it.likes, it.downloads,
                        "", ""
                    )
                } as ArrayList<ParcelableWallpaper>

            // Insert a placeholder entry three items after the tapped one
            for (i in 0 until dataFromAdapter.size) {
                // Created on every pass, but added only on the one pass whose index matches.
                val wallpaper = ParcelableWallpaper(
                    i.toString(), "new_category",
                    "new_thumb_path",
                    "new_img_path",
                    "new_likes",
                    "new_downloads",
                    "new_type",
                    "new_zip"
                )

                // The range is fixed at the size before insertion, so at most one entry is added.
                // With 10 items and position 2, the placeholder goes to index 5 and the list grows
                // to 11, with old items 5..9 moving to 6..10. With position 7, index 10 lies
                // outside 0..9 and nothing is added.
                if (i == position + 3) dataFromAdapter.add(i, wallpaper)
            }

            // The insert index is always past the tapped one, so currentFocusItemPosition and the
            // id read from the original list still refer to the tapped item in the passed list.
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
