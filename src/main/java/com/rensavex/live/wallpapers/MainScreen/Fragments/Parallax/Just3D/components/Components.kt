/*
 * Defines custom views for 3D catalogue bindings: two add nothing to their base classes, and one
 * keeps a video square.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The views the 3D catalogue's bindings name; no screen of the app inflates them. */
class InfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)

class MySwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs)

class SquareVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed as both dimensions, so the height always matches the measured
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
