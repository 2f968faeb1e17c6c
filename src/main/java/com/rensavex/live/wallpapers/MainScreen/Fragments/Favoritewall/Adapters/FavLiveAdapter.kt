/*
 * Shows favourite wallpapers as a grid of thumbnails and opens a preview on tap. The adapter keeps
 * the list it was given. onBindViewHolder loads each thumbnail with Coil and attaches a click
 * listener. That listener filters the same list to the tapped item's layout_name, turns each match
 * into a ParcelableWallpaper and may insert one placeholder. It then starts PreviewActivity with
 * the list, the tapped position, the item id and an integer code chosen per category. Items whose
 * layout_name matches none of the four handled values open nothing.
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

import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.DataClass.Wallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

/**
 * Callers must pass a non-null dataList, because getItemCount and the click handler dereference it
 * with !! and would throw on null.
 */
class FavLiveAdapter(
    private val dataList: ArrayList<Wallpaper>?,
    var context: Context
    , var type:Int):
    RecyclerView.Adapter<FavLiveAdapter.ImageViewHolders>() {


    /**
     * Holds the thumbnail ImageView so binding reuses the lookup made when the row was created.
     */
    inner class ImageViewHolders(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    }

    /**
     * Every row uses the same layout whatever viewType is, and attaching the view is left to the
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolders {
        val view = LayoutInflater.from(context).inflate(R.layout.second_view_type_prototype, parent, false)
        return ImageViewHolders(view)
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    /**
     * Each bind starts an image load and replaces the click listener, so a recycled holder acts on
     * the position it was last bound to.
     */
    override fun onBindViewHolder(holder: ImageViewHolders, position: Int) {
        val thumbnail = holder.thumbnail
        val url=dataList?.get(position)?.thumb
        val imageLoader = coil.Coil.imageLoader(thumbnail.context)
        // The request writes straight into the ImageView and fades the image in over 1000 ms.
        val request = coil.request.ImageRequest.Builder(thumbnail.context)
            .data(url)
            .target(thumbnail)
            .transition(coil.transition.CrossfadeTransition(1000))
            .build()
        imageLoader.enqueue(request)
        // position is captured at bind time and used inside the listener to index both dataList
        // and the filtered list.
        holder.thumbnail.setOnClickListener {

            val category = dataList?.get(position)?.layout_name
            // Only favourites whose layout_name equals the tapped one go to the preview, so
            // tapping a "live" item in a list of 3 live and 2 static items sends 3 entries.
            val filteredList = dataList!!.filter { it.layout_name == category }

            // Check the category and convert the list accordingly
            val parcelableList = filteredList.mapNotNull { wallpaper ->

                when (category) {

                    "static","live" -> {
                      // Static and live entries carry the category as given plus thumb, img_path,
                      // likes and downloads, with blank type and zip and empty images and masks
                      // lists.
                      ParcelableWallpaper(wallpaper.id, category, wallpaper.thumb, wallpaper.img_path, wallpaper.likes, wallpaper.downloads, "", "", arrayListOf(), arrayListOf())

                    }

                    "gallery" -> {
                        // Gallery entries carry only id and thumb, and every other string field is
                        // blank.
                        ParcelableWallpaper(wallpaper.id, "gallery", wallpaper.thumb, "","", "", "", "", arrayListOf(), arrayListOf())

                    }

                    "3d" -> {
                        // 3D entries also carry type, zip, images and masks; a null zip becomes ""
                        // and a null list becomes a one-element list holding "".
                        ParcelableWallpaper(wallpaper.id, "3d", wallpaper.thumb, wallpaper.img_path, wallpaper.likes, wallpaper.downloads, wallpaper.type, wallpaper.zip ?: "", ArrayList(wallpaper.images ?: listOf("")), ArrayList(wallpaper.masks ?: listOf("")))

                    }
                    else -> null // Handle other categories or return null for invalid ones
                }
            }
            // A mutable ArrayList is needed because the branches below insert into it.
            val filteredArrayList = ArrayList(parcelableList)
            // The branches differ only in the "data" code they send (static 2, gallery 1, 3d 4,
            // live 3) and in whether they log the size.
            when(dataList[position].layout_name) {
                "static" -> {


                    // Insert a placeholder item three slots after the tapped position
                        for (i in 0 until filteredArrayList.size){
                            val placeholder=ParcelableWallpaper("$i","new_category","new_thumb_path","new_img_path","new_likes","new_downloads","new_type","new_zip")

                            // The loop range is fixed at the starting size, so at most one
                            // placeholder is added, and only when position + 3 is below that size.
                            // With 6 items and position 1, a placeholder whose id is "4" goes in
                            // at index 4, giving 7 items; position 3 or more adds none.
                            if (i==(position)+3){
                                filteredArrayList.add(i,placeholder)
                            }

                        }
                        Log.d("FavLiveAdapter","static size is "+filteredArrayList.size)


                    // The preview receives the filtered list under "wallpapers", the tapped
                    // adapter position, the tapped item's id and the category code.
                    val intent = Intent(context, PreviewActivity::class.java)
                    intent.putParcelableArrayListExtra(
                        "wallpapers",
                        ArrayList(filteredArrayList)
                    )
                    intent.putExtra("currentFocusItemPosition", position)
                    intent.putExtra("itemid",dataList[position].id)
                    intent.putExtra("data", 2)
                    // context starts PreviewActivity directly, so it must be able to launch
                    // activities.
                    context.startActivity(intent)


                }



                "gallery" -> {


                    // Insert a placeholder item three slots after the tapped position
                    for (i in 0 until filteredArrayList.size){
                        val placeholder=ParcelableWallpaper("$i","new_category","new_thumb_path","new_img_path","new_likes","new_downloads","new_type","new_zip")

                        // Uses the same single-placeholder rule as the static branch.
                        if (i==(position)+3){
                            filteredArrayList.add(i,placeholder)
                        }

                    }
                    Log.d("FavLiveAdapter","3d size is "+filteredArrayList.size)


                    val intent = Intent(context, PreviewActivity::class.java)
                    intent.putParcelableArrayListExtra(
                        "wallpapers",
                        ArrayList(filteredArrayList)
                    )
                    intent.putExtra("currentFocusItemPosition", position)
                    intent.putExtra("itemid",dataList[position].id)
                    intent.putExtra("data", 1)
                    context.startActivity(intent)


                }

                "3d" -> {


                    // Insert a placeholder item three slots after the tapped position
                    for (i in 0 until filteredArrayList.size){
                        // Uses the same placeholder rule, and the log that follows reports the
                        // resulting size.
                        val placeholder=ParcelableWallpaper("$i","new_category","new_thumb_path","new_img_path","new_likes","new_downloads","new_type","new_zip")

                        if (i==(position)+3){
                            filteredArrayList.add(i,placeholder)
                        }

                    }
                    Log.d("FavLiveAdapter","3d size is "+filteredArrayList.size)


                    val intent = Intent(context, PreviewActivity::class.java)
                    intent.putParcelableArrayListExtra(
                        "wallpapers",
                        ArrayList(filteredArrayList)
                    )
                    intent.putExtra("currentFocusItemPosition", position)
                    intent.putExtra("itemid",dataList[position].id)
                    intent.putExtra("data", 4)
                    context.startActivity(intent)


                }
                "live" -> {



                    // Insert a placeholder item three slots after the tapped position
                    for (i in 0 until filteredArrayList.size){
                        // Live items use the same placeholder rule but log nothing.
                        val placeholder=ParcelableWallpaper("$i","new_category","new_thumb_path","new_img_path","new_likes","new_downloads","new_type","new_zip")

                        if (i==(position)+3){
                            filteredArrayList.add(i,placeholder)
                        }

                    }

                    val intent = Intent(context, PreviewActivity::class.java)
                    intent.putParcelableArrayListExtra(
                        "wallpapers",
                        ArrayList(filteredArrayList)
                    )
                    intent.putExtra("currentFocusItemPosition", position)
                    intent.putExtra("itemid",dataList[position].id)
                    intent.putExtra("data", 3)
                    context.startActivity(intent)
                }




            }
        }

    }



}
