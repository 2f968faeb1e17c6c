/*
 * Shows a vertical list with one row per entry of data.response, picking a row layout from each
 * entry's viewType string. getItemViewType maps that string to an enum ordinal, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it. Three row kinds host a nested
 * horizontal RecyclerView driven by a child adapter over the row's wallpapers. The fourth shows
 * three thumbnails loaded with Coil, and their taps go to liveClickListener. That method looks up
 * the tapped wallpaper's category in the shared liveArrayList, builds a parcelable list with one
 * extra placeholder entry, and opens PreviewActivity.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition

import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.LiveWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Enum.MultipleViewLiveWallpaper
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.ChildAdapters.LiveFirstViewTypeAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.ChildAdapters.LiveSecondViewTypeAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.ChildAdapters.LiveThirdViewTypeAdapter
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Splash.DataClasses.LiveCategoryWallpaper
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.liveArrayList

import java.util.ArrayList

class LiveWallpaperAdapter(val context: Activity, val data: LiveWallpaperData, val listener: ClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until the first thumbnail tap, when liveClickListener assigns it.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Runs on every holder creation and throws if response is empty, if its first entry is
        // null, or if that entry's wallpapers is null.
        Log.d("LiveWallpaperAdapter","wallpapers are "+data.response[0]?.wallpapers!!)
        // Inflated for every view type, but the Categories_With_Data_3 branch inflates its own
        // layout and leaves this one unused.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.multipleview_recycler_prototype, parent, false)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            MultipleViewLiveWallpaper.Categories_Only.ordinal -> {
                viewHolder = Categories_Only(view)
            }

            MultipleViewLiveWallpaper.Categories_With_Data_1.ordinal -> {
                viewHolder = Categories_With_Data_1(view)
            }

            MultipleViewLiveWallpaper.Categories_With_Data_2.ordinal -> {
                viewHolder = Categories_With_Data_2(view)
            }

            MultipleViewLiveWallpaper.Categories_With_Data_3.ordinal -> {
                val view1 = LayoutInflater.from(parent.context).inflate(R.layout.multipleview_trending_items, parent, false)
                viewHolder = Categories_With_Data_3(view1)
            }

            // Unknown view types get an empty holder
            else -> {
                viewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}
            }
        }
        // Every branch of the when assigns viewHolder, so it is never null here.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bind creates a new layout manager and child adapter, so a recycled holder never
        // keeps the previous row's nested list. The wallpapers!! dereference throws when a row has
        // no wallpapers list.
        if (holder is Categories_Only) {
            // Rows of type 1 hide the title and show only the horizontal list.
            holder.title.visibility = View.GONE
            val layoutManager: LinearLayoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            val itemAdapter: LiveFirstViewTypeAdapter =
                LiveFirstViewTypeAdapter(this.context, data.response[position]?.wallpapers!!)
            holder.recyclerView.layoutManager = layoutManager
            holder.recyclerView.adapter = itemAdapter
            // Each bind gets a fresh pool, so nested lists never share recycled item views with
            // each other.
            holder.recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
        } else if (holder is Categories_With_Data_1) {
            holder.title.text = data.response[position]?.category
            val layoutManager: LinearLayoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            val itemAdapter: LiveSecondViewTypeAdapter =
                LiveSecondViewTypeAdapter(this.context, data.response[position]?.wallpapers!!)
            holder.recyclerView.layoutManager = layoutManager
            holder.recyclerView.adapter = itemAdapter
            holder.recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
        } else if (holder is Categories_With_Data_2) {
            holder.title.text = data.response[position]?.category
            val layoutManager: LinearLayoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            val itemAdapter: LiveThirdViewTypeAdapter =
                LiveThirdViewTypeAdapter(this.context, data.response[position]?.wallpapers!!)
            holder.recyclerView.layoutManager = layoutManager
            holder.recyclerView.adapter = itemAdapter
            holder.recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
        } else if (holder is Categories_With_Data_3) {
            // A type 4 row needs at least three wallpapers, because indexes 0, 1 and 2 are read
            // directly. A null second entry throws because of the !!, while the first and third
            // use ?. and pass null thumbPath data to Coil. Each image fades in over 1000 ms.
            Coil.imageLoader(holder.img1.context).enqueue(
                ImageRequest.Builder(holder.img1.context)
                    .data(data.response[position]!!.wallpapers[0]?.thumbPath)
                    .transition(CrossfadeTransition(1000))
                    .target(holder.img1)
                    .build()
            )
            // The lambda captures the position from bind time, and the slot index tells
            // liveClickListener which wallpaper was tapped.
            holder.img1.setOnClickListener { liveClickListener(position, 0) }
            Coil.imageLoader(holder.img2.context).enqueue(
                ImageRequest.Builder(holder.img2.context)
                    .data(data.response[position]!!.wallpapers[1]!!.thumbPath)
                    .transition(CrossfadeTransition(1000))
                    .target(holder.img2)
                    .build()
            )
            holder.img2.setOnClickListener { liveClickListener(position, 1) }
            Coil.imageLoader(holder.img3.context).enqueue(
                ImageRequest.Builder(holder.img3.context)
                    .data(data.response[position]!!.wallpapers[2]?.thumbPath)
                    .transition(CrossfadeTransition(1000))
                    .target(holder.img3)
                    .build()
            )
            holder.img3.setOnClickListener { liveClickListener(position, 2) }
            holder.title.text = data.response[position]!!.category
            // Both branches are needed because a recycled holder may have had its title hidden by
            // an earlier bind.
            if (data.response[position]!!.category == null) holder.title.visibility = View.GONE
            else holder.title.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.response.size
    }

    /**
     * Values 1 to 4 map to enum ordinals. Any other value, a missing or non-numeric one included,
     * returns -1, which onCreateViewHolder turns into an empty holder with nothing to bind.
     */
    override fun getItemViewType(position: Int): Int {
        Log.d("LiveWallpaperAdapter", "view type is " + data.response[position]!!.viewType.toIntOrNull())
        // The string is parsed with toIntOrNull. For example, "3" gives
        // Categories_With_Data_2.ordinal, while " 3" with a space parses to null and falls to -1.
        return when (data.response[position]!!.viewType.toIntOrNull()) {
            1 -> {
                MultipleViewLiveWallpaper.Categories_Only.ordinal
            }

            2 -> {
                MultipleViewLiveWallpaper.Categories_With_Data_1.ordinal
            }

            3 -> {
                MultipleViewLiveWallpaper.Categories_With_Data_2.ordinal
            }

            4 -> {
                MultipleViewLiveWallpaper.Categories_With_Data_3.ordinal
            }

            else -> -1
        }
    }

    /**
     * Called from the type 4 thumbnail taps with the row position and the slot, 0 to 2. It logs an
     * analytics event, resolves the full wallpaper list of the tapped wallpaper's category and
     * where that wallpaper sits in it, and hands both to PreviewActivity.
     */
    fun liveClickListener(position: Int, index: Int) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val mBundle = Bundle()
        mBundle.putString("cat_trending_clicked", "live_trending_previewactivity")
        // The same event name and parameter are logged whichever slot or row was tapped.
        mFirebaseAnalytics!!.logEvent("live_wallpaper_events", mBundle)
        // Throws if the row entry or the tapped wallpaper entry is null.
        val id = data.response[position]!!.wallpapers[index]!!.id
        val cat_id = data.response[position]!!.wallpapers[index]!!.cat_id
        Log.d("LiveWallpaperAdapter","category $cat_id wallpaper $id")
        var dataList : ArrayList<LiveCategoryWallpaper> = arrayListOf()
        // Stays 0 when no wallpaper id matches, so the preview then focuses the first item. If no
        // category matches cat_id, dataList stays empty and an empty list is sent.
        var dataPosition : Int = 0
        // liveArrayList is shared top-level state, so this method only finds a category if that
        // list has been filled before the tap.
        Log.d("LiveWallpaperAdapter","categories are ${liveArrayList}")
        // The lambda's index shadows the function's index parameter, so only the two lookups above
        // use the clicked slot. If several categories share cat_id, the last match supplies
        // dataList.
        liveArrayList.forEachIndexed { index, live ->
            if(live.id == cat_id){
                 dataList = liveArrayList[index].data
                 Log.d("LiveWallpaperAdapter","category wallpapers are ${dataList}")
                dataList.forEachIndexed { index, data ->
                    if(data.id == id){
                        // If several wallpapers share the id, the last match sets dataPosition.
                        dataPosition = index
                    }
                }
            }
        }

        // Copies each category wallpaper into a ParcelableWallpaper. type and zip are set to empty
        // strings and images to an empty list, because LiveCategoryWallpaper's fields are not
        // carried over for them.
        val parcelableWallpapers = dataList.mapTo(ArrayList()) { x ->
            ParcelableWallpaper(
                id = x.id,
                category = x.Category,
                thumbPath = x.thumbPath,
                img_path = x.img_path,
                likes = x.likes,
                downloads = x.Downloads,
                type = "",
                zip = "",
                images = ArrayList()
            )
        }

        // Placeholder entry inserted three positions after the clicked wallpaper
        for (i in 0..parcelableWallpapers.size-1){
            Log.d("LiveWallpaperAdapter","position ${i}")
            // The placeholder's id is its insertion index as a string, for example "5", and its
            // other fields are fixed literal strings.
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

            // Here i is at most size-1 of the original list, so add(i, ...) is always within
            // bounds.
            if(i == dataPosition+3){
                parcelableWallpapers.add(i, newWallpaper)
            }
        }

        // "currentFocusItemPosition" is dataPosition in the list before the placeholder was added. That
        // index is unchanged because the placeholder always lands after it.
        val sendIntent = Intent(context, PreviewActivity::class.java)
        // The list is wrapped in a new ArrayList because putParcelableArrayListExtra takes an
        // ArrayList.
        sendIntent.putParcelableArrayListExtra("wallpapers", ArrayList(parcelableWallpapers))
        sendIntent.putExtra("currentFocusItemPosition", dataPosition)
        // The id of the tapped wallpaper goes along with the focus position.
        sendIntent.putExtra("itemid", id)
        sendIntent.putExtra("data", 3)
        // Started from the Activity passed to the constructor, so no new-task flag is required.
        context.startActivity(sendIntent)
    }

    /**
     * Binds the nested list and title from multipleview_recycler_prototype. It is used for
     * viewType "1", and its title is always hidden.
     */
    class Categories_Only(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
        val title: TextView = itemView.findViewById(R.id.title)

    }

    /**
     * Same views as Categories_Only, used for viewType "2" with the category shown as the title.
     */
    class Categories_With_Data_1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
        val title: TextView = itemView.findViewById(R.id.title)
    }

    /**
     * Same views again, used for viewType "3". It differs from the other two only in the child
     * adapter that onBindViewHolder attaches.
     */
    class Categories_With_Data_2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
        val title: TextView = itemView.findViewById(R.id.title)
    }

    /**
     * Looks up views in multipleview_trending_items: a title and three thumbnails that
     * onBindViewHolder fills from wallpaper slots 0, 1 and 2.
     */
    class Categories_With_Data_3(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val img1: ImageView = itemView.findViewById(R.id.thumbnail_img1)
        val img2: ImageView = itemView.findViewById(R.id.thumbnail_img2)
        val img3: ImageView = itemView.findViewById(R.id.thumbnail_img3)
    }

    /**
     * Callback type the constructor takes as listener.
     */
    interface ClickListener {
        fun clicked()
    }
}
