/*
 * Shows each Wallpaper as a category tile, one per list entry, with its cat_name as the title and
 * a thumbnail loaded by Coil. Tapping a tile does three things in order: it logs an analytics
 * event named after the category, stores a FragmentsData for that category in the shared
 * singleFragment value, and then starts SingleCategory.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI.Adapters.ChildAdapters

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
import coil.transition.CrossfadeTransition
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.Wallpaper
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.SingleCategory.Activities.SingleCategory
import com.rensavex.live.wallpapers.SingleCategory.Data.FragmentsData
import com.rensavex.live.wallpapers.SingleCategory.Fragment.SingleParallaxCategory
import com.rensavex.live.wallpapers.SingleCategory.GenericFunctions.singleFragment

class ParallaxFirstViewTypeAdapter(val context: Activity,val data : List<Wallpaper>):RecyclerView.Adapter<ParallaxFirstViewTypeAdapter.ViewHolder>() {

    /**
     * Stays null until the first tap, and every click fetches the instance again before logging.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null


    class ViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val thumbnail : ImageView = itemView.findViewById(R.id.thumbnail)
        val title : TextView =  itemView.findViewById(R.id.title)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.first_view_type_prototype,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int {
         return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text=data[position].cat_name

        val path =  data[position].thumbPath
        // The thumbnail fades in over 1000 ms once Coil has loaded it.
        holder.thumbnail.load(path) {
            transition(CrossfadeTransition(1000))
        }
        // The listener keeps the position it was bound with. The Firebase instance is assigned on
        // the next line, so the !! on logEvent never sees null.
        holder.thumbnail.setOnClickListener {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("parallax_cat_clicked","parallax_single_cat_${data[position].cat_name}")
            mFirebaseAnalytics!!.logEvent("live_wallpaper_events",bundle)
            // This is set before startActivity, so the shared value already describes the tapped
            // category when SingleCategory launches. cat_name is passed as both of the first two
            // arguments, together with a new SingleParallaxCategory.
            singleFragment = FragmentsData(data[position].cat_name, data[position].cat_name,
                SingleParallaxCategory())
            context.startActivity(Intent(context,SingleCategory::class.java))
        }

    }
}
