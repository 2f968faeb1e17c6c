package com.rensavex.live.wallpapers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensavex.live.wallpapers.Splash.Splash
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start, as its user opens it: the content stand-in on a loopback port, then the
 * launcher Splash, going on to the screen it opens. Prints that activity and the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        StandIn.server
        StandIn.goOnline()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val next = StandIn.waitFor { shadowOf(splash).nextStartedActivity }!!
        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
        StandIn.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerview)?.adapter }
        println("Showing: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
