/*
 * Shows a list of gallery directory rows, each holding its own horizontal RecyclerView of that
 * directory's items. getItemViewType turns each DirectoriesData.type into an enum ordinal.
 * onCreateViewHolder inflates the same row layout for every known type and wraps it in the
 * matching holder class. onBindViewHolder then switches on that class to set the title and attach
 * a child adapter built from the row's item list. Row data is only read by index, so the host must
 * notify the adapter itself after changing the list.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.DirectoriesData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.GalleryItem
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Enum.MultipleViewGallery
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.Adapters.ChildAdapters.GalleryFirstViewTypeAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.Adapters.ChildAdapters.GallerySecondViewTypeAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.Adapters.ChildAdapters.GalleryThirdViewTypeAdapter
import com.rensavex.live.wallpapers.R
import java.util.Locale

/**
 * context is used to build child layout managers and child adapters, data supplies one row per
 * entry, and listener is kept for the host.
 */
class GalleryAdapter(
    val context: Context,
    val data: List<DirectoriesData>,
    val listener: ClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Known types all inflate multipleview_recycler_prototype and differ only in holder class,
     * which is what onBindViewHolder matches on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.multipleview_recycler_prototype, parent, false)
        Categories_Only(view)


        return if (viewType == MultipleViewGallery.Categories_Only.ordinal) {
            Categories_Only(view)

        } else if (viewType == MultipleViewGallery.Categories_With_Data_1.ordinal) {
            Categories_With_Data_1(view)

        } else if (viewType == MultipleViewGallery.Categories_With_Data_2.ordinal) {

            Categories_With_Data_2(view)

        } else if (viewType == MultipleViewGallery.Categories_With_Data_Last.ordinal) {

            Categories_With_Data_Last(view)

        } else {

            // Reached for viewType -1, which comes from a type outside 1–4. onBindViewHolder has
            // no branch for this holder, so the row stays an empty View.
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }


    }

    /**
     * Each bind creates a new horizontal LinearLayoutManager and child adapter, replacing whatever
     * a recycled holder had attached. For every known type data[position].data must be non-null,
     * because the !! throws otherwise.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        when (holder) {
            is Categories_Only -> {
                when (position) {

                    else -> {
                        // Rows of type 1 hide the title and show only the child list, through
                        // GalleryFirstViewTypeAdapter.
                        holder.title.visibility = View.GONE

                        val layoutManager =
                            LinearLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        val adapter = GalleryFirstViewTypeAdapter(
                            context, data[position].data!!


                        )

                        holder.recyclerView.layoutManager = layoutManager
                        holder.recyclerView.adapter = adapter
                        // Gives the child list a new empty pool on every bind, so it shares no
                        // recycled views with other rows or with its earlier binds.
                        holder.recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())

                    }
                }
            }

            is Categories_With_Data_1 -> {
                when (position) {
                    else -> {
                        holder.title.text = data[position].name
                        val layoutManager =
                            LinearLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        // The name is lowercased with the default locale before being passed on.
                        // For example, a row named "Nature" hands "nature" to the child adapter,
                        // while the title keeps "Nature".
                        val adapter = GallerySecondViewTypeAdapter(
                            context, data[position].data!!,
                            data[position].name.lowercase(Locale.getDefault())
                        )

                        holder.recyclerView.layoutManager = layoutManager
                        holder.recyclerView.adapter = adapter
                        holder.recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())

                    }
                }
            }

            is Categories_With_Data_2 -> {
                when (position) {

                    else -> {
                        holder.title.text = data[position].name
                        val layoutManager =
                            LinearLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        // Type 3 rows use GalleryThirdViewTypeAdapter with the lowercased name, as
                        // type 4 rows do below.
                        val adapter = GalleryThirdViewTypeAdapter(
                            context, data[position].data!!,
                            data[position].name.lowercase(Locale.getDefault())
                        )

                        holder.recyclerView.layoutManager = layoutManager
                        holder.recyclerView.adapter = adapter
                        holder.recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())

                    }
                }
            }

            is Categories_With_Data_Last -> {
                when (position) {

                    else -> {
                        holder.title.text = data[position].name
                        val layoutManager =
                            LinearLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        // Same child adapter as type 3 rows. This branch sets no new
                        // RecycledViewPool, so the child list keeps its existing pool.
                        val adapter = GalleryThirdViewTypeAdapter(
                            context, data[position].data!!,
                            data[position].name.lowercase(Locale.getDefault())
                        )

                        holder.recyclerView.layoutManager = layoutManager
                        holder.recyclerView.adapter = adapter

                    }
                }
            }
        }


    }

    /**
     * Counts one row per DirectoriesData entry whatever its type, so entries with unknown types
     * still take a slot and show as empty views.
     */
    override fun getItemCount(): Int {
        return data.size

    }

    /**
     * Maps stored types 1–4 to ordinals 0–3. For example, type 2 gives
     * Categories_With_Data_1.ordinal = 1. Any other value gives -1, which onCreateViewHolder turns
     * into an empty placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position].type) {
            1 -> MultipleViewGallery.Categories_Only.ordinal
            2 -> MultipleViewGallery.Categories_With_Data_1.ordinal
            3 -> MultipleViewGallery.Categories_With_Data_2.ordinal
            4 -> MultipleViewGallery.Categories_With_Data_Last.ordinal
            else -> -1
        }

    }

    /**
     * All four holder classes look up the same two views, R.id.recycler and R.id.title, in the
     * shared row layout. They are separate classes so that onBindViewHolder can tell row types
     * apart by class.
     */
    class Categories_Only(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
        val title: TextView = itemView.findViewById(R.id.title)
    }

    class Categories_With_Data_1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
        val title: TextView = itemView.findViewById(R.id.title)
    }

    class Categories_With_Data_2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
        val title: TextView = itemView.findViewById(R.id.title)
    }

    class Categories_With_Data_Last(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
        val title: TextView = itemView.findViewById(R.id.title)
    }

    /**
     * Type of the listener passed to the constructor; clicked() takes no arguments and returns
     * nothing.
     */
    interface ClickListener {
        fun clicked()
    }
}
