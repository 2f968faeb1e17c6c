/*
 * Shows gallery folders as a list of titled thumbnails, and a tap on a thumbnail opens the
 * SingleCategory screen for that folder. onCreateViewHolder inflates the prototype row,
 * onBindViewHolder fills the row from data at the same position and wires its click, and
 * getItemCount limits positions to the size of data. The chosen folder is handed over by assigning
 * the shared singleFragment before the activity starts, not through Intent extras.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.Adapters.ChildAdapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.GalleryItem
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.SingleCategory.Activities.SingleCategory
import com.rensavex.live.wallpapers.SingleCategory.Data.FragmentsData
import com.rensavex.live.wallpapers.SingleCategory.Fragment.SingleGalleryCategory
import com.rensavex.live.wallpapers.SingleCategory.GenericFunctions.singleFragment

class GalleryFirstViewTypeAdapter(val context: Context, val data : List<GalleryItem>) :
    RecyclerView.Adapter<GalleryFirstViewTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryFirstViewTypeAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.first_view_type_prototype, parent, false)
        return GalleryFirstViewTypeAdapter.ViewHolder(v)
    }

    override fun onBindViewHolder(holder: GalleryFirstViewTypeAdapter.ViewHolder, position: Int) {
        holder.title.text = data[position].name
        // Glide loads the thumbnail path into the holder's ImageView with a 1000 ms cross-fade,
        // using the adapter's context rather than the parent's.
        Glide.with(context)
            .load(data[position].pathThumb)
            .transition(DrawableTransitionOptions.withCrossFade(1000))
            .into(holder.thumbnail)

        holder.thumbnail.setOnClickListener {
            Log.d("GalleryFirstViewTypeAdapter","folder id is "+ data[position].id)
             // The imported singleFragment is written first with the folder id, its name and a new
             // SingleGalleryCategory, so it holds this folder by the time startActivity runs; the
             // Intent itself carries no extras.
             singleFragment = FragmentsData(
                    data[position].id,
                    data[position].name,
                    SingleGalleryCategory()
                )
            val intent = Intent(context, SingleCategory::class.java)
            context.startActivity(intent)
        }
    }

    override fun getItemCount() = data.size

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val thumbnail : ImageView = itemView.findViewById(R.id.thumbnail)
    }
}
