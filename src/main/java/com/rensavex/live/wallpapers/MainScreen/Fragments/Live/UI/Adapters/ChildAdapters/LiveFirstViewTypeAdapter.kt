/*
 * Shows one tile per wallpaper category in a RecyclerView, each with the category name and a
 * crossfaded thumbnail, and opens the single-category screen when a thumbnail is tapped. A tap
 * first logs an analytics event naming the category. It then stores the category id, name and a
 * new SingleLiveCategory fragment in the shared singleFragment variable, and only after that
 * starts SingleCategory with an intent that carries no extras.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.ChildAdapters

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
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.Wallpaper
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.SingleCategory.Activities.SingleCategory
import com.rensavex.live.wallpapers.SingleCategory.Data.FragmentsData
import com.rensavex.live.wallpapers.SingleCategory.Fragment.SingleLiveCategory
import com.rensavex.live.wallpapers.SingleCategory.GenericFunctions.singleFragment

class LiveFirstViewTypeAdapter(
    val context: Activity,
    val data: List<Wallpaper>
) :
    RecyclerView.Adapter<LiveFirstViewTypeAdapter.ViewHolder>() {
    /**
     * Fetched again on every tap rather than at construction, so it stays null until the first
     * thumbnail is clicked.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.first_view_type_prototype,
                parent,
                false
            )
        )
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = data[position].cat_name
        // Coil loads the thumbnail path asynchronously and fades it in over 1000 ms.
        holder.thumbnail.load(data[position].thumbPath) {
            transition(CrossfadeTransition(1000))
        }

        holder.thumbnail.setOnClickListener(View.OnClickListener {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            // For a category named Nature, the logged value is live_single_cat_Nature.
            bundle.putString("live_cat_clicked", "live_single_cat_" + data[position].cat_name)
            mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)

            // Set before startActivity below, because the intent carries no category data, so this
            // shared variable is what holds the chosen id and name.
            singleFragment = FragmentsData(
                    data[position].id,
                    data[position].cat_name,
                    SingleLiveCategory()
                )
            context.startActivity(Intent(context, SingleCategory::class.java))
        })
    }
}
