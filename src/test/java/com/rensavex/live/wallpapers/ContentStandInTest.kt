/*
 * Runs the Splash activity under Robolectric and checks that it starts MainActivity, finishes
 * itself and fills the three category lists in ToplevelForSplash. Before each test, setUp touches
 * StandIn.server and calls goOnline.
 */
package com.rensavex.live.wallpapers

import com.rensavex.live.wallpapers.MainScreen.MainActivity
import com.rensavex.live.wallpapers.Splash.Splash
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.liveArrayList
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.staticArrayList
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.threeDArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's own clients against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContentStandInTest {
    @Before
    fun setUp() {
        StandIn.server
        StandIn.goOnline()
    }

    @Test
    fun splashCachesTheCategoriesThenOpensMainActivity() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // shadowOf(splash).nextStartedActivity returns the intent Robolectric recorded for
        // startActivity, or null while none has been started.
        val next = StandIn.waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
        // takeIf yields null while threeDArrayList is empty, so only a filled list counts as a
        // result here.
        StandIn.waitFor { threeDArrayList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("1", "2"), staticArrayList.map { it.id })
        assertEquals(listOf("3", "4"), liveArrayList.map { it.id })
        // Entries of threeDArrayList carry names such as Space as their id, and each holds its own
        // data list; the line after this checks the data list of the first entry.
        assertEquals(listOf("Space", "Mountains", "Abstract", "Cars"), threeDArrayList.map { it.id })
        assertEquals(listOf("501", "502", "503", "504"), threeDArrayList[0].data.map { it.id })
    }
}
