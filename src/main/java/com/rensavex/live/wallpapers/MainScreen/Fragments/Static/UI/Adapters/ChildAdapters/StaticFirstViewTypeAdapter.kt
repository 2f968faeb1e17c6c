/*
 * Shows each wallpaper category as a row with a title and a thumbnail, and turns a tap on the
 * thumbnail into an analytics event followed by a jump to the category screen. onCreateViewHolder
 * inflates the row and onBindViewHolder fills it and attaches the tap handler. That handler writes
 * the chosen category into the shared singleFragment value, then starts SingleCategory.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.Adapters.ChildAdapters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.Wallpaper
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.SingleCategory.Activities.SingleCategory
import com.rensavex.live.wallpapers.SingleCategory.Data.FragmentsData
import com.rensavex.live.wallpapers.SingleCategory.Fragment.SingleStaticCategory
import com.rensavex.live.wallpapers.SingleCategory.GenericFunctions.singleFragment

class StaticFirstViewTypeAdapter(
    val context: Activity,
    val data: List<Wallpaper>
) : RecyclerView.Adapter<StaticFirstViewTypeAdapter.ViewHolder>() {

    /**
     * Stays null until the first tap, and each tap assigns it from getInstance just before
     * logEvent, which is why the !! below does not fail.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        // get id of the item we want to refer
        val title: TextView = itemView.findViewById(R.id.title)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.first_view_type_prototype, parent, false)
        return ViewHolder(view)
    }

    /**
     * The text and image come from the entry at the same position, and the click handler keeps
     * that position as it was when the row was bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // changing the text
        holder.title.text = data[position].cat_name

        // get image from path  and set to view
        holder.thumbnail.load(data[position].thumbPath) {
            // Fades the loaded image in over 1000 ms instead of showing it all at once.
            crossfade(1000)
        }

        // on certain item click listener
        holder.thumbnail.setOnClickListener {

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)

            val bundle = Bundle()
            // The event value joins a fixed prefix with the category name, so a name of Nature
            // gives static_single_cat_Nature.
            bundle.putString(
                "static_cat_clicked",
                "static_single_cat_${data[position].cat_name}"
            )
            mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)

            // This is assigned before startActivity, so the shared value already holds the tapped
            // category's id, its name and a new SingleStaticCategory when the launch is made.
            singleFragment = FragmentsData(
                    data[position].id,
                    data[position].cat_name,
                    SingleStaticCategory()
                )

            context.startActivity(
                Intent(
                    context,
                    SingleCategory::class.java
                )
            )
        }
    }

    /**
     * There is one row per list entry, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return data.size
    }

}
