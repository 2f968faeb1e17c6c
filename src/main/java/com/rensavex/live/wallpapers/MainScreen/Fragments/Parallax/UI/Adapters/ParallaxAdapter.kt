/*
 * Renders a vertical list of parallax wallpaper sections from ParallaxWallpaperData, picking a row
 * layout for each entry from its viewType string and binding either a horizontal nested list or a
 * fixed three-thumbnail trending row. getItemViewType maps each entry to a MultipleViewParallax
 * ordinal, onCreateViewHolder turns that ordinal into a holder class, and onBindViewHolder
 * dispatches on the holder class, reading the same data.response entry by position. Tapping a
 * trending thumbnail runs parallaxClickListener, which logs an analytics event, finds that
 * category's full list in the shared threeDArrayList, builds parallel wallpaper and settings lists
 * and opens PreviewActivity.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI.Adapters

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

import coil.load
import coil.transition.CrossfadeTransition

import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.ParallaxWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Enum.MultipleViewParallax
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI.Adapters.ChildAdapters.ParallaxSecondViewTypeAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI.Adapters.ChildAdapters.ParallaxThirdViewTypeAdapter
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableSettings
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Splash.DataClasses.D4dCategoryWallpaper
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.threeDArrayList

import java.util.ArrayList

/**
 * The context must be an Activity because parallaxClickListener starts PreviewActivity from it;
 * data.response fixes both the row count and each row's type.
 */
class ParallaxAdapter( val context: Activity, val data: ParallaxWallpaperData, val listener:ClickListener) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Stays null until the first thumbnail tap, and every tap assigns it again.
   */
  var mFirebaseAnalytics: FirebaseAnalytics? = null

  class Categories_With_Data_1(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
    val title: TextView = itemView.findViewById(R.id.title)
  }

  class Categories_With_Data_2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
    val title: TextView = itemView.findViewById(R.id.title)
  }

  /**
   * Trending row with exactly three thumbnail slots, each with its own "4D" tag view, so the bound
   * entry needs at least three wallpapers.
   */
  class Categories_With_Data_3(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)
    val img1:ImageView = itemView.findViewById(R.id.thumbnail_img1)
    val img2:ImageView = itemView.findViewById(R.id.thumbnail_img2)
    val img3:ImageView  = itemView.findViewById(R.id.thumbnail_img3)
    val fourDTagOne:TextView = itemView.findViewById(R.id.fourdTagOne)
    val fourDTagTwo:TextView = itemView.findViewById(R.id.fourdTagTwo)
    val fourDTagThree:TextView = itemView.findViewById(R.id.fourdTagThree)
  }

  class Categories_Only(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
    val title: TextView = itemView.findViewById(R.id.title)
  }

  /**
   * The prototype layout is shared by the three list-style holders, while the trending type
   * inflates its own layout with the thumbnail and tag ids.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val  view: View = LayoutInflater.from(parent.context).inflate(R.layout.multipleview_recycler_prototype, parent, false)
    return when (viewType) {
      MultipleViewParallax.Categories_Only.ordinal -> {
        Categories_Only(view)

      }
      MultipleViewParallax.Categories_With_Data_1.ordinal -> {

        Categories_With_Data_1(view)
      }
      MultipleViewParallax.Categories_With_Data_2.ordinal ->{
        Categories_With_Data_2(view)

      }
      MultipleViewParallax.Categories_With_Data_3.ordinal->{
        val myView: View = LayoutInflater.from(parent.context).inflate(R.layout.multipleview_trending_items, parent, false)
        Categories_With_Data_3(myView)

      }
      else -> {
        // Reached when getItemViewType returns -1; the bare View has no child views, and
        // onBindViewHolder has no branch for this holder, so the row stays empty.
        object : RecyclerView.ViewHolder(View(parent.context)) {}
      }

    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


    when(holder){

      is Categories_Only ->{
               // A viewType "1" row hides both its list and its title, so it takes up no visible
               // content.
               holder.recyclerView.visibility = View.GONE
               holder.title.visibility = View.GONE

     }
      is Categories_With_Data_1 ->{
        holder.title.text = data.response[position].category
        val layoutManager =
          LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // The !! means a type "2" entry with null wallpapers throws here.
        val adapter = ParallaxSecondViewTypeAdapter(context, data.response[position].wallpapers!!)
        holder.recyclerView.layoutManager = layoutManager
        holder.recyclerView.adapter = adapter
        // A fresh pool on every bind keeps this nested list's recycled views apart from other
        // rows.
        holder.recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())

      }
      is Categories_With_Data_2 ->{
        holder.title.text = data.response[position].category
        val layoutManager =
          LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Same as the type "2" row except for the child adapter, which is
        // ParallaxThirdViewTypeAdapter.
        val adapter = ParallaxThirdViewTypeAdapter(context, data.response[position].wallpapers!!)
        holder.recyclerView.layoutManager = layoutManager
        holder.recyclerView.adapter = adapter
        holder.recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())

      }
      is Categories_With_Data_3 ->{
        // The comparison is exact and case-sensitive, so an asset of "4d" leaves the tag hidden;
        // both branches set visibility because recycled holders keep the previous row's state.
        if (data.response[position].wallpapers!![0].asset == "4D"){
          holder.fourDTagOne.visibility =  View.VISIBLE
        } else{
          holder.fourDTagOne.visibility =  View.GONE
        }
        holder.img1.load(data.response[position].wallpapers!![0].thumbPath) {
          transition(CrossfadeTransition(1000))
        }
        holder.img1.setOnClickListener{
          // Passes the slot index (0, 1 or 2) so the click handler reads the same wallpaper that
          // this thumbnail shows.
          parallaxClickListener(position, 0)
        }
        if (data.response[position].wallpapers!![1].asset == "4D"){
          holder.fourDTagTwo.visibility =  View.VISIBLE
        } else{
          holder.fourDTagTwo.visibility =  View.GONE
        }
        holder.img2.load(data.response[position].wallpapers!![1].thumbPath) {
          transition(CrossfadeTransition(1000))
        }
        holder.img2.setOnClickListener{
          parallaxClickListener(position, 1)
        }
        if (data.response[position].wallpapers!![2].asset == "4D"){
          holder.fourDTagThree.visibility =  View.VISIBLE
        } else{
          holder.fourDTagThree.visibility =  View.GONE
        }
        holder.img3.load(data.response[position].wallpapers!![2].thumbPath) {
          transition(CrossfadeTransition(1000))
        }
        holder.img3.setOnClickListener{
          parallaxClickListener(position, 2)
        }
        holder.title.text = data.response[position].category
        // The title text is set before the null check, so a null category also clears the old text
        // that a recycled holder would otherwise keep.
        if (data.response[position].category == null){
          holder.title.visibility = View.GONE
        }
        else{
          holder.title.visibility = View.VISIBLE
        }

      }


    }

  }

  override fun getItemCount(): Int {
    return data.response.size
  }

  override fun getItemViewType(position: Int): Int {
    // The viewType string is parsed as an integer, so "4" gives the trending ordinal, while "abc"
    // or "5" gives -1.
    return when (data.response[position].viewType.toIntOrNull()) {
      1 -> MultipleViewParallax.Categories_Only.ordinal
      2 ->MultipleViewParallax.Categories_With_Data_1.ordinal
      3 ->MultipleViewParallax.Categories_With_Data_2.ordinal
      4 ->MultipleViewParallax.Categories_With_Data_3.ordinal
      else -> -1
    }
  }

  /**
   * Sends the analytics event before it does any lookup, so every tap is logged even when the
   * lookup finds nothing.
   */
  fun parallaxClickListener(position: Int, wallpaperHolderIndex:Int){
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val bundle = Bundle()
    bundle.putString("parallax_trending_clicked", "parallax_trending_previewactivity")
    mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)
    val clickedId = data.response[position].wallpapers!![wallpaperHolderIndex].id
    val category_name = data.response[position].wallpapers!![wallpaperHolderIndex].category_name
    var clickWallpaperList = emptyList<D4dCategoryWallpaper>()
    var positionToFocus = 0
    Log.d("ParallaxAdapter", "clickedWallpaperId is $clickedId")
    Log.d("ParallaxAdapter", "clickedWallpaperCatName is $category_name")
    // Category ids and the wallpaper's category_name are compared case-insensitively; a later
    // match replaces clickWallpaperList, and without any match the lists stay empty and the focus
    // stays 0.
    for((index, eachCategory) in threeDArrayList.withIndex()){
      Log.d("ParallaxAdapter", "category is ${eachCategory.id}")
      if (eachCategory.id.lowercase() == category_name.lowercase()){

        clickWallpaperList = threeDArrayList[index].data
        for(i in clickWallpaperList.indices){

          Log.d("ParallaxAdapter", "clicked id is $clickedId")
          Log.d("ParallaxAdapter", "wallpaper id is ${clickWallpaperList[i].id}")
          // If the id occurs more than once, the last index wins.
          if(clickWallpaperList[i].id == clickedId){
            Log.d("ParallaxAdapter", "position is $i")
            positionToFocus = i
          }
        }
      }
    }
    // The wallpapers and settings lists are both mapped from clickWallpaperList, so they share
    // indices, and PreviewActivity receives them as parallel extras.
    val wallpapers : List<ParcelableWallpaper> = clickWallpaperList.map {
      ParcelableWallpaper(
          it.id,
          it.likes,
          it.thumb_url,
          it.thumb_url,
          it.likes,
          it.Downloads,
          it.asset,
          it.zip ?: "",
          it.wallpaper_images?.let { it1 -> ArrayList(it1) } ?: ArrayList(),
          it.wallpaper_masks?.let { it1 -> ArrayList(it1) } ?: ArrayList()
      )
    }
    Log.d("ParallaxAdapter", "list is $threeDArrayList")
    // Insert a placeholder item three positions after the focused wallpaper
    for (i in 0 until wallpapers.size) {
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
      // The range is taken from the list size before insertion, so the insert happens only when
      // positionToFocus+3 is below that size; with 10 items and a focus of 2 it goes in at 5, but
      // with a focus of 8 nothing is added. Insertion comes after the focus, so the focused index
      // stays the same.
      if (i == positionToFocus+3) {
        (wallpapers as ArrayList<ParcelableWallpaper>).add(i, newWallpaper)
      }
    }
    val settings: List<ParcelableSettings> = clickWallpaperList.map {
      // When settings is non-null, the code reads its entries 0 to 4, one field from each, so the
      // list needs at least five entries.
      ParcelableSettings(
          fourdEffect = if (it.settings == null) "" else it.settings[0]._4d_effect,
          bgZoomSpeed = if (it.settings == null) "" else it.settings[1].bg_zoom_speed,
          bgZoomIntensity = if (it.settings == null) "" else it.settings[2].bg_zoom_intensity,
       backgroundRotationXAxis = if (it.settings == null) "" else it.settings[3].background_rotation_xaxis  ,
      backgroundRotationYAxis =   if (it.settings == null) "" else it.settings[4].background_rotation_yaxis
      )
    }
    // Matching placeholder settings at the same position
    for (i in 0 until settings.size) {
      val newSettings = ParcelableSettings(
          fourdEffect =  i.toString(),
          bgZoomSpeed = "new_category",
          bgZoomIntensity = "new_thumb_path",
          backgroundRotationXAxis = "new_img_path",
          backgroundRotationYAxis = "new_img_path"
      )
      // Uses the same positionToFocus+3 rule as the wallpaper list, which keeps the two lists
      // aligned index for index.
      if (i == positionToFocus+3) {
        (settings as ArrayList<ParcelableSettings>).add(i, newSettings)
      }
    }
    val intent = Intent(context, PreviewActivity::class.java)
    // Both lists are copied into ArrayLists, which is the type that putParcelableArrayListExtra
    // takes.
    intent.putParcelableArrayListExtra("wallpapers", ArrayList(wallpapers))
    intent.putParcelableArrayListExtra("settingsData", ArrayList(settings))


    // This is the index of the clicked wallpaper in the category list before any insertion, and it
    // is 0 when no id matched.
    intent.putExtra("currentFocusItemPosition", positionToFocus)
    intent.putExtra("itemid", clickedId)
    intent.putExtra("data", 4)

    context.startActivity(intent)
  }
  interface ClickListener {
    fun clicked()
  }
}
