/*
 * Holds a single RecyclerView row view without adding fields or behavior.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CreatedViewHolder internal constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView)
