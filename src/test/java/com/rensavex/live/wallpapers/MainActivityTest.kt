/*
 * Robolectric tests for the main screen's offline start and for the favourites table. The offline
 * test never calls `StandIn.goOnline`, unlike the other suites. The table test runs inside
 * `runBlocking` against `Application.database` and checks insert, replace and delete.
 */
package com.rensavex.live.wallpapers

import android.view.View
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.StaticWallpaper
import com.rensavex.live.wallpapers.MainScreen.MainActivity
import com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun mainActivityOfflineShowsStaticTabNoInternetView() {
        // Only the getter's side effect is wanted; the value is discarded.
        StandIn.server
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = StandIn.waitFor { activity.supportFragmentManager.findFragmentById(R.id.frameLayout) }
        // The static tab is the fragment that starts in `frameLayout`.
        assertTrue(fragment is StaticWallpaper)
        val noInternet = fragment!!.requireView().findViewById<View>(R.id.no_internet_holder)
        assertEquals(View.VISIBLE, noInternet.visibility)
    }

    @Test
    fun favouritesTableInsertsReplacesAndDeletes() = runBlocking {
        val operations = Application.database.operations()
        val row = TableFavorite("7", 0, "thumb", "img", "1", "2", "static", "", arrayListOf(), arrayListOf())
        operations.insert(row)
        // A second insert for the same id must replace the first: the count stays 1 and the later
        // likes and layer list win.
        operations.insert(row.copy(likes = "5", imagesFourDList = arrayListOf("a", "b")))
        val stored = operations.getAllEntities()
        assertEquals(1, stored.size)
        assertEquals("5", stored[0].likes)
        assertEquals(arrayListOf("a", "b"), stored[0].imagesFourDList)
        // Deleting with the first version, whose likes and lists are stale, still empties the
        // table, so the match does not depend on those fields.
        operations.delete(row)
        assertTrue(operations.getAllEntities().isEmpty())
    }
}
