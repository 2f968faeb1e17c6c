/*
 * Shows search results as a grid of thumbnails and, on a tap, opens PreviewActivity with the whole
 * result list. onCreateViewHolder inflates each cell. onBindViewHolder loads the thumbnail through
 * the holder and attaches a click listener, which turns every Data item into a ParcelableWallpaper
 * tagged with the adapter's layoutName. Before starting the activity, a placeholder entry is
 * spliced in three slots after the tapped item, and the list, the tapped position, its id and a
 * numeric "data" code go into the intent extras. The adapter keeps the caller's ArrayList itself
 * and reads it on every bind, tap and count.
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
import com.rensavex.live.wallpapers.Searchview.DataClass.DataSearch
import com.rensavex.live.wallpapers.Searchview.SearchModelClass.Data

/**
 * Grid adapter for search results. layoutName picks which preview extras a tap sends. Any value
 * other than "live", "static" or "3d" makes a tap do nothing.
 */
class SearchLiveAdapter(
    private val context: Context,
    private val list: ArrayList<Data>,
    private val layoutName: String
) :
    RecyclerView.Adapter<SearchLiveAdapter.WallpaperViewHolder>() {

    init {

        // The range runs from 0 to list.size - 2, so the last item is never visited, and an empty
        // or one-item list gives an empty range. Each pass builds a DataSearch from fixed strings
        // plus the index as a string.
        for (i in 0..<list.size - 1) {
            val new_category = "new_category"
            val new_thumb_path = "new_thumb_path"
            val new_img_path = "new_img_path"
            val new_likes = "new_likes"
            val new_downloads = "new_downloads"
            val new_type = "new_type"
            val new_zip = "new_zip"
            val wield = "new_zip"
            val cop = "new_zip"
            val newItem = DataSearch(
                new_category,
                new_thumb_path,
                i.toString(),
                new_img_path,
                new_likes,
                new_downloads,
                new_type,
                new_zip,
                wield,
            cop

            )
            // The whole list is logged on each nonzero multiple of 7. With 16 items, i runs 0..14
            // and the list is logged at i = 7 and i = 14.
            if (i % 7 == 0 && i != 0) {
                Log.d("SearchLiveAdapter","dataList is "+list)

            }
        }

    }

    /**
     * Every cell inflates the same layout and viewType is ignored. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.second_view_type_prototype, parent, false)
        return WallpaperViewHolder(view)
    }

    /**
     * Binding loads the thumbnail and replaces the row's click listener. The listener captures
     * position and data from this bind, so a tap reports the index the row had when it was last
     * bound.
     */
    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        val data = list[position]
        holder.itemView.setOnClickListener {

           // layoutName is matched by exact, case-sensitive comparison. The branches differ in the
           // category tag, in how img_path is filled, and in the "data" code: 3 for live, 2 for
           // static, 4 for 3d.
           if (layoutName == "live"){
               // Every result is converted, not just the tapped one, so the preview receives the
               // full list. Data's Downloads feeds downloads, and type and zip are left empty.
               val list1 = ArrayList(list.map { item ->
                   ParcelableWallpaper(
                       id = item.id,
                       category = "live",
                       thumbPath = item.thumbPath,
                       img_path = item.img_path,
                       likes = item.likes,
                       downloads = item.Downloads,
                       type = "",
                       zip = ""
                   )
               })
               // The range is fixed from list1.size before the loop starts, and each i occurs
               // once, so at most one placeholder is inserted even though list1 grows. It goes in
               // only when position + 3 is below the original size. With 10 results, a tap at 2
               // puts it at index 5 and old items 5..9 move to 6..10. A tap at 7 adds nothing.
               for (i in 0 until list1.size) {
                   val newItem = ParcelableWallpaper(
                       category = "new_category",
                       thumbPath = "new_thumb_path",
                       img_path = "new_img_path",
                       id = "$i",
                       likes = "new_likes",
                       downloads = "new_downloads",
                       type = "new_type",
                       zip = "new_zip"
                   )
                   if (i == position+3) { // Insert a placeholder three items after the clicked one
                       list1.add(i, newItem)
                   }
               }

               // currentFocusItemPosition still points at the tapped item because the placeholder
               // always lands after it, so no earlier index moves.
               val intent = Intent(context, PreviewActivity::class.java)
               // ArrayList(list1) hands the extra a fresh copy of the list.
               intent.putParcelableArrayListExtra("wallpapers", ArrayList(list1))
               intent.putExtra("currentFocusItemPosition", position)
               // itemid is the tapped result's own id, never a placeholder's.
               intent.putExtra("itemid", data.id)
               intent.putExtra("data", 3)
               context.startActivity(intent)

           }else if (layoutName == "static"){
               // This mapping matches the live branch except for the "static" category tag.
               val list1 = ArrayList(list.map { item ->
                   ParcelableWallpaper(
                       id = item.id,
                       category = "static",
                       thumbPath = item.thumbPath ,
                       img_path = item.img_path,
                       likes = item.likes,
                       downloads = item.Downloads,
                       type = "",
                       zip = ""
                   )
               })
               for (i in 0 until list1.size) {
                   val newItem = ParcelableWallpaper(
                       category = "new_category",
                       thumbPath = "new_thumb_path",
                       img_path = "new_img_path",
                       id = "$i",
                       likes = "new_likes",
                       downloads = "new_downloads",
                       type = "new_type",
                       zip = "new_zip"
                   )
                   // The insertion follows the live branch's rule: one placeholder at position +
                   // 3, only if that index is below the original size.
                   if (i == position+3 ) { // Insert a placeholder three items after the clicked one
                       list1.add(i, newItem)
                   }
               }
               val intent = Intent(context, PreviewActivity::class.java)
               intent.putParcelableArrayListExtra("wallpapers", ArrayList(list1))
               intent.putExtra("currentFocusItemPosition", position)
               intent.putExtra("itemid",data.id)
               intent.putExtra("data", 2)
               context.startActivity(intent)
                   }else if (layoutName == "3d"){
                       // These two empty lists are created once per tap and given to every mapped
                       // item, so all 3d entries share the same two instances.
                       val images = ArrayList<String>()
                       val masks = ArrayList<String>()
               // For 3d, img_path reuses thumbPath, type is fixed to "3D", and a null zip becomes
               // an empty string.
               val list1 = ArrayList(list.map { item ->
                   ParcelableWallpaper(
                       id = item.id,
                       category = "3d",
                       thumbPath = item.thumbPath,
                       img_path = item.thumbPath,
                       likes = item.likes,
                       downloads = item.Downloads,
                       type = "3D",
                       zip = item.zip ?: "",
                       images = images,
                       masks = masks,
                   )
               })
               for (i in 0 until list1.size) {
                   val newItem = ParcelableWallpaper(
                       category = "new_category",
                       thumbPath = "new_thumb_path",
                       img_path = "new_img_path",
                       id = "$i",
                       likes = "new_likes",
                       downloads = "new_downloads",
                       type = "new_type",
                       zip = "new_zip"
                   )
                   if (i == position + 3) { // Insert a placeholder three items after the clicked one
                       list1.add(i, newItem)
                   }
               }

               val intent = Intent(context, PreviewActivity::class.java)
               // Unlike the other branches, list1 is passed directly rather than copied.
               intent.putParcelableArrayListExtra("wallpapers", list1)
               intent.putExtra("currentFocusItemPosition", position)
               intent.putExtra("itemid",data.id)
               intent.putExtra("data", 4)
               context.startActivity(intent)


           }

        }
        Log.d("SearchLiveAdapter","path is "+data.thumbPath)
        // Only the thumbnail path reaches the image view. The Downloads and likes values are
        // passed into bindData as well.
        holder.bindData(data.thumbPath, data.Downloads, data.likes)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val wallpaperImage: ImageView = itemView.findViewById(R.id.thumbnail)

        fun bindData(
            wallpaperImgUrl: String,
            totalDownloads: String,
            totalLikes: String
        ) {

            // Glide loads the URL into the thumbnail view asynchronously and binds the request to
            // the adapter's context rather than to the view.
            Glide.with(context)
                .load(wallpaperImgUrl)
                .into(wallpaperImage)

        }
    }

}
