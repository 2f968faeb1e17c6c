/*
 * Builds a vertical feed of wallpaper rows from data.response, one row per entry, and each entry's
 * viewType string picks the row layout. Rows of types 1 to 3 share one layout that holds a
 * horizontal RecyclerView filled by a matching child adapter, while type 4 shows three thumbnails
 * and a title. getItemViewType maps the string to an enum ordinal, onCreateViewHolder turns that
 * ordinal into a holder, and onBindViewHolder fills the holder according to its class. Tapping a
 * type 4 thumbnail calls staticClickListener, which finds the whole category in the shared
 * staticArrayList and opens PreviewActivity with it.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.Adapters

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
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool

import coil.load
import coil.transition.CrossfadeTransition

import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.StaticWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Enum.MultipleViewStaticWallpaper
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.Adapters.ChildAdapters.StaticFirstViewTypeAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.Adapters.ChildAdapters.StaticSecondViewTypeAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.Adapters.ChildAdapters.StaticThirdViewTypeAdapter
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Splash.DataClasses.StaticCategoryWallpaper
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.staticArrayList

/**
 * The activity is used to inflate child adapters, load images and start the preview screen. data
 * is read by position on every bind and click, so its size must not change unless the adapter is
 * told.
 */
class StaticWallpaperAdapter(
    val context: Activity,
    val data: StaticWallpaperData,
    val listener: ClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is set on each thumbnail click rather than at construction, so it stays null until the
     * first click.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null


    interface ClickListener {
        fun clicked()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.multipleview_recycler_prototype, parent, false)
        // Every branch of the when below assigns this, including the fallback, so the return is
        // never null.
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            MultipleViewStaticWallpaper.Categories_Only.ordinal ->
                viewHolder = Categories_Only(itemView)
            MultipleViewStaticWallpaper.Categories_With_Data_1.ordinal
            -> viewHolder = Categories_With_Data_1(itemView)
            MultipleViewStaticWallpaper.Categories_With_Data_2.ordinal
            -> viewHolder = Categories_With_Data_2(itemView)
            // Type 4 ignores itemView and inflates its own layout with three thumbnail slots.
            MultipleViewStaticWallpaper.Categories_With_Data_3.ordinal
            -> viewHolder = Categories_With_Data_3(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.multipleview_trending_items,
                    parent,
                    false
                )
            )

            else -> {
                // Any ordinal not listed, including the -1 from getItemViewType, gets a bare empty
                // View. onBindViewHolder matches none of its branches for it, so the row stays
                // blank.
                val v = View(parent.context)
                viewHolder = object : RecyclerView.ViewHolder(v) {}
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        Log.d("StaticWallpaperAdapter", "size is " + data.response.size)
        if (holder is Categories_Only) {
            // Type 1 rows never show a title, even when the entry has a category.
            holder.title.visibility = View.GONE
            // A new layout manager, child adapter and RecycledViewPool are made on every bind, so
            // a recycled holder never keeps the previous row's items.
            val horizontalLayoutManager1 =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // Type 1 and type 2 rows need non-null wallpapers because of the !!, while type 3
            // passes the value on as it is.
            val adapter =
                StaticFirstViewTypeAdapter(context, data.response[position].wallpapers!!)
            holder.recyclerView.layoutManager = horizontalLayoutManager1
            holder.recyclerView.adapter = adapter
            holder.recyclerView.setRecycledViewPool(RecycledViewPool())

        } else if (holder is Categories_With_Data_1) {
            holder.title.text = data.response[position].category

            val horizontalLayoutManager1 =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter =
                StaticSecondViewTypeAdapter(context, data.response[position].wallpapers!!)
            holder.recyclerView.layoutManager = horizontalLayoutManager1
            holder.recyclerView.adapter = adapter
            holder.recyclerView.setRecycledViewPool(RecycledViewPool())

        } else if (holder is Categories_With_Data_2) {
            holder.title.text = data.response[position].category
            val horizontalLayoutManager1 =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter =
                StaticThirdViewTypeAdapter(context, data.response[position].wallpapers)
            holder.recyclerView.layoutManager = horizontalLayoutManager1
            holder.recyclerView.adapter = adapter
            holder.recyclerView.setRecycledViewPool(RecycledViewPool())
        } else if (holder is Categories_With_Data_3) {


            // Type 4 rows need at least three wallpapers, read at indexes 0, 1 and 2. Each image
            // is loaded with Coil and a 1000 ms crossfade.
            holder.img1.load(data.response[position].wallpapers!![0].thumbPath) {
                transition(CrossfadeTransition(1000))
            }

            // The lambda captures the position given at bind time, so the click refers to the row
            // as it was when it was bound.
            holder.img1.setOnClickListener {
                staticClickListener(position,0)
            }

            holder.img2.load(data.response[position].wallpapers!![1].thumbPath) {
                transition(CrossfadeTransition(1000))
            }

            holder.img2.setOnClickListener {
                staticClickListener(position,1)
            }

            holder.img3.load(data.response[position].wallpapers!![2].thumbPath) {
                transition(CrossfadeTransition(1000))
            }
            holder.img3.setOnClickListener {
                staticClickListener(position,2)
            }

            holder.title.text = data.response[position].category
            // The title is hidden for a null category and shown again otherwise, because a
            // recycled holder may still carry the previous row's visibility.
            if (data.response[position].category == null)
                holder.title.visibility = View.GONE
            else
                holder.title.visibility = View.VISIBLE

        }
    }

    override fun getItemCount(): Int {
        return data.response.size
    }

    override fun getItemViewType(position: Int): Int {
        // A non-numeric string gives null from toIntOrNull and falls through to -1, the same as
        // any number outside 1 to 4. For example, "3" maps to the Categories_With_Data_2 ordinal.
        when (data.response[position].viewType.toIntOrNull()) {
            1 -> return MultipleViewStaticWallpaper.Categories_Only.ordinal
            2 -> return MultipleViewStaticWallpaper.Categories_With_Data_1.ordinal
            3 -> return MultipleViewStaticWallpaper.Categories_With_Data_2.ordinal
            4 -> return MultipleViewStaticWallpaper.Categories_With_Data_3.ordinal

        }
        return -1
    }


    /**
     * The three list-row holders look up the same ids in the shared prototype layout and differ
     * only in class, which onBindViewHolder uses to pick the child adapter.
     */
    class Categories_Only(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
        val title: TextView = itemView.findViewById(R.id.title)
    }

    class Categories_With_Data_1(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
        val title: TextView = itemView.findViewById(R.id.title)
    }

    class Categories_With_Data_2(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
        val title: TextView = itemView.findViewById(R.id.title)
    }

    class Categories_With_Data_3(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val img1: ImageView = itemView.findViewById(R.id.thumbnail_img1)
        val img2: ImageView = itemView.findViewById(R.id.thumbnail_img2)
        val img3: ImageView = itemView.findViewById(R.id.thumbnail_img3)
        val title: TextView = itemView.findViewById(R.id.title)
    }

    /*
    Click listener
     */
    fun staticClickListener(position: Int, imgNumber :Int) {

        // The same fixed event and parameter are logged for every thumbnail, whichever position or
        // image was tapped.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("static_trending_clicked", "static_trending_previewactiivty")
        mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)


        // The tapped wallpaper supplies its own id and its category id, and the category id is
        // then matched against the ids in staticArrayList.
        val clickedId = data.response[position].wallpapers!![imgNumber].id
        val clickedCategoryId = data.response[position].wallpapers!![imgNumber].cat_id

        var parcelableList : List<StaticCategoryWallpaper> = ArrayList()
        var currentFocusItemPosition =0
        // The whole list is scanned without stopping. If several categories share the id, the last
        // one wins, and within it the last wallpaper with the clicked id sets the focus index.
        // With no match the list stays empty and the focus stays 0.
        staticArrayList.forEachIndexed{ categoryIndex, item ->

            Log.d("StaticWallpaperAdapter","item id is " + item.id +" and wallpaper id is "+ clickedCategoryId )
            if (item.id == clickedCategoryId){
                parcelableList = staticArrayList[categoryIndex].data

                for (index in parcelableList.indices) {
                    if (parcelableList[index].id==clickedId){
                        Log.d("StaticWallpaperAdapter","position is " + index)
                        currentFocusItemPosition = index
                    }
                }
            }
        }
        Log.d("StaticWallpaperAdapter", "staticClickListener: " + staticArrayList.size)

       // Each category item is copied into a ParcelableWallpaper with its last two fields empty,
       // so the list can be put into the intent.
       val convertedList= parcelableList.map {
            ParcelableWallpaper(it.id, it.category, it.thumb_url,
                it.img_url, it.likes, it.Downloads,"", "")
        }

        // Insert a placeholder item three positions after the focused wallpaper
        for (index in convertedList.indices) {
            // The loop range is fixed before any insert, and the condition holds at most once.
            // With 10 items and focus 2, a placeholder with id "5" goes in at index 5 and the list
            // grows to 11. With focus 7 or more, no index reaches focus+3 and nothing is added.
            // The focus index still points at the tapped item because any insert lies after it.
            if (index==currentFocusItemPosition+3){
                val wallpaper = ParcelableWallpaper("$index","new_category","new_thumb_path",
                    "new_img_path","new_likes","new_downloads","new_type","new_zip")
                (convertedList as ArrayList<ParcelableWallpaper>).add(index,wallpaper)
            }
        }


        val intent = Intent(context, PreviewActivity::class.java)
        // PreviewActivity receives the list, the focus index within that list, the tapped id and a
        // data value of 2.
        intent.putParcelableArrayListExtra("wallpapers", ArrayList(convertedList))
        intent.putExtra("currentFocusItemPosition", currentFocusItemPosition)
        intent.putExtra("itemid",clickedId)
        intent.putExtra("data",2)
        context.startActivity(intent)

    }


}
