/*
 * Displays search results as thumbnail cells and, on a tap, starts PreviewActivity with every
 * result converted to ParcelableWallpaper. Each Data item's thumb_url is used both for the grid
 * image and for the parcel's thumbnail. One placeholder entry is inserted three slots after the
 * tapped index whenever that index exists. For layoutName "3d", a second list of
 * ParcelableSettings is built from each item's settings entries and sent beside the wallpapers.
 * Values of layoutName other than "live", "static" and "3d" make a tap do nothing.
 */
package com.rensavex.live.wallpapers.Searchview.SearchAdapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableSettings
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Searchview.SearchModelClass.Data

class SearchParallaxAdapter(private val context: Context, private val list: ArrayList<Data>, private val layoutName: String) :
    RecyclerView.Adapter<SearchParallaxAdapter.WallpaperViewHolder>() {


    /**
     * All cells share one layout regardless of viewType. attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.second_view_type_prototype, parent, false)
        return WallpaperViewHolder(view)
    }

    /**
     * The click listener captures this bind's position and data item, so it uses the row's index
     * as of the last bind.
     */
    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        val data = list[position]
        holder.itemView.setOnClickListener {

            // The branches set a fixed category tag and a "data" code: 3 for live, 2 for static, 4
            // for 3d.
            if (layoutName == "live"){
                // Every result becomes a parcel, with thumb_url as thumbPath and empty type and
                // zip.
                val list1 = ArrayList(list.map { item ->
                    ParcelableWallpaper(
                        id = item.id,
                        category = "live",
                        thumbPath = item.thumb_url,
                        img_path = item.img_path,
                        likes = item.likes,
                        downloads = item.Downloads,
                        type = "",
                        zip = ""
                    )
                })
                // The range is fixed before the loop, so the insert happens at most once and only
                // if position + 3 is below the original size. With 6 results, a tap at 0 puts the
                // placeholder at 3. A tap at 3, 4 or 5 adds none, since position + 3 is 6 or more.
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

                // The tapped position stays valid as the focus index because the placeholder
                // always goes after it.
                val intent = Intent(context, PreviewActivity::class.java)
                intent.putParcelableArrayListExtra("wallpapers", ArrayList(list1))
                intent.putExtra("currentFocusItemPosition", position)
                intent.putExtra("itemid", data.id)
                intent.putExtra("data", 3)
                context.startActivity(intent)

            }else if (layoutName == "static"){
                // This mapping is the same as in the live branch, apart from the "static" tag.
                val list1 = ArrayList(list.map { item ->
                    ParcelableWallpaper(
                        id = item.id,
                        category = "static",
                        thumbPath = item.thumb_url,
                        img_path = item.img_path,
                        likes = item.likes,
                        downloads = item.Downloads,
                        type = "",
                        zip = ""
                    )
                })
                // This uses the same single-insert rule, at position + 3 when that index is below
                // the original size.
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
                intent.putParcelableArrayListExtra("wallpapers", ArrayList(list1))
                intent.putExtra("currentFocusItemPosition", position)
                intent.putExtra("itemid",data.id)
                intent.putExtra("data", 2)
                context.startActivity(intent)
            }else if (layoutName == "3d"){

                // For 3d, img_path also takes thumb_url, type comes from the item's asset, and a
                // null zip becomes "". Each item gets its own copies of its image and mask lists.
                val list1 = ArrayList(list.map { item ->
                    ParcelableWallpaper(
                        id = item.id,
                        category = "3d",
                        thumbPath = item.thumb_url,
                        img_path = item.thumb_url,
                        likes = item.likes,
                        downloads = item.Downloads,
                        type = item.asset,
                        zip = item.zip ?: "",
                        images = item.wallpaper_images?.let { ArrayList(it) } ?: ArrayList(), // Use empty ArrayList if null
                        masks = item.wallpaper_masks?.let { ArrayList(it) } ?: ArrayList()    // Use empty ArrayList if null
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
                // Each item's settings are read by index: entry 0 gives _4d_effect, 1
                // bg_zoom_speed, 2 bg_zoom_intensity, 3 background_rotation_xaxis and 4
                // background_rotation_yaxis. A non-null settings must therefore hold at least five
                // entries, or the lookup throws an index error. A null settings yields five empty
                // strings.
                val settingsList = ArrayList(list.map { item ->
                    ParcelableSettings(
                        fourdEffect = if (item.settings == null) "" else item.settings[0]._4d_effect,
                        bgZoomSpeed = if (item.settings == null) "" else item.settings[1].bg_zoom_speed,
                        bgZoomIntensity = if (item.settings == null) "" else item.settings[2].bg_zoom_intensity,
                        backgroundRotationXAxis = if (item.settings == null) "" else item.settings[3].background_rotation_xaxis,
                        backgroundRotationYAxis = if (item.settings == null) "" else item.settings[4].background_rotation_yaxis
                    )
                })
                // settingsList starts with the same size as list1 and uses the same insert index. So a
                // placeholder goes into both lists or neither, and settingsData stays aligned
                // index for index with wallpapers. Example: with 8 items and a tap at 1, both get
                // a placeholder at 4, and this one's _4d_effect is "4".
                for (i in 0 until settingsList.size) {
                    // The placeholder's fourdEffect is its own index as a string, and its other
                    // fields hold fixed marker strings.
                    val newItem = ParcelableSettings(
                        fourdEffect = i.toString(),
                        bgZoomSpeed = "new_category",
                        bgZoomIntensity = "new_thumb_path",
                        backgroundRotationXAxis = "new_img_path",
                        backgroundRotationYAxis = "new_img_path"

                    )
                    if (i == position + 3) { // Insert a placeholder three items after the clicked one
                        settingsList.add(i, newItem)
                    }
                }
                // Only this branch sends settingsData. Taps in the live and static branches send
                // the wallpapers alone.
                val intent = Intent(context, PreviewActivity::class.java)
                // list1 goes in as is, while settingsList is copied into a new ArrayList.
                intent.putParcelableArrayListExtra("wallpapers", list1)
                intent.putParcelableArrayListExtra("settingsData",ArrayList(settingsList))
                intent.putExtra("currentFocusItemPosition", position)
                intent.putExtra("itemid",data.id)
                intent.putExtra("data", 4)
                context.startActivity(intent)
            }

        }

        // The grid cell shows thumb_url. Downloads and likes are passed along to bindData too.
        holder.bindData(data.thumb_url, data.Downloads, data.likes)
    }

    /**
     * The count tracks the caller's list, so it changes whenever that list does.
     */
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

            // Glide fetches the URL asynchronously and scopes the request to the adapter's
            // context.
            Glide.with(context)
                .load(wallpaperImgUrl)
                .into(wallpaperImage)

        }
    }

}
