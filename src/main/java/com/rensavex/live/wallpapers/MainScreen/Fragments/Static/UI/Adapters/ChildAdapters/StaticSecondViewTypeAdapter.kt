/*
 * Shows wallpapers as rows with only a thumbnail and opens PreviewActivity for the one that is
 * tapped. On a tap, the whole list is copied into ParcelableWallpaper objects, and one placeholder
 * entry may be added three places after the tapped item. The copy is sent in the Intent along with
 * the tapped index and id.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.Adapters.ChildAdapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.Wallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

class StaticSecondViewTypeAdapter(
    val context: Activity,
    val data: List<Wallpaper>
    ) : RecyclerView.Adapter<StaticSecondViewTypeAdapter.ViewHolder>() {

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        // get id of the item we want to refer
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.second_view_type_prototype, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // get image from path  and set to view
        holder.thumbnail.load(data[position].thumbPath) {
            crossfade(1000)
        }

        holder.thumbnail.setOnClickListener {


            //Converting it to the parcelable wallpaper
            val wallpapers :ArrayList<ParcelableWallpaper> = data.map {
                // Wallpaper has no source for the last two fields, so each copy gets empty strings
                // there.
                ParcelableWallpaper(it.id,it.cat_name,it.thumbPath,it.img_path,it.likes,it.downloads,"","")
            } as ArrayList<ParcelableWallpaper>

            // insert a placeholder entry three items after the clicked one
            for(i in 0 until wallpapers.size){
                val dummyWallpaper = ParcelableWallpaper(i.toString(),"new_category","new_thumb_path","new_img_path","new_likes","new_downloads","new_type","new_zip",)
                // The range is fixed at the starting size, so at most one insert happens. With 10
                // items and position 2, the placeholder lands at index 5 with id "5" and the list
                // grows to 11. With position 7 or higher, no index matches and nothing is added.
                if (i == (position + 3)){
                    wallpapers.add(i,dummyWallpaper)
                }
            }

            context.startActivity(
                Intent(
                    context,
                    PreviewActivity::class.java
                ).apply {
                    this.putParcelableArrayListExtra("wallpapers" , ArrayList(wallpapers))
                    // The tapped index is passed unchanged, and it still points at the tapped item
                    // because the placeholder only goes in after it.
                    this.putExtra("currentFocusItemPosition",position)
                    this.putExtra("itemid",this@StaticSecondViewTypeAdapter.data[position].id)
                    this.putExtra("data",2)
                }
            )

        }
    }

    /**
     * This counts the source list, not the copy built on a tap, so the placeholder never appears
     * as a row here.
     */
    override fun getItemCount(): Int {
        return data.size
    }

}
