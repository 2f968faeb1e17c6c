/*
 * Drives the app's screens under Robolectric against StandIn.server, then checks the item counts
 * of RecyclerView adapters and the visibility of views. Each test builds an activity and lets
 * StandIn.waitFor run the main looper until the asynchronous content shows up, and only then
 * asserts. The tests share several pieces of global state: the singleFragment holder (set before
 * each SingleCategory is built), the API clients' BASE_URL fields, the Room database and the
 * shared preferences. setUp must run before any activity is built, so that requests find the
 * server and an online network.
 */
package com.rensavex.live.wallpapers

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticApiClient
import com.rensavex.live.wallpapers.MainScreen.MainActivity
import com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite
import com.rensavex.live.wallpapers.Searchview.Searchview
import com.rensavex.live.wallpapers.SingleCategory.Activities.SingleCategory
import com.rensavex.live.wallpapers.SingleCategory.Data.FragmentsData
import com.rensavex.live.wallpapers.SingleCategory.Fragment.SingleLiveCategory
import com.rensavex.live.wallpapers.SingleCategory.Fragment.SingleParallaxCategory
import com.rensavex.live.wallpapers.SingleCategory.Fragment.SingleStaticCategory
import com.rensavex.live.wallpapers.SingleCategory.GenericFunctions.singleFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Favourites, a category's grid, search and the coins dialog. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Before
    fun setUp() {
        // Reading the lazy property starts the server once per JVM and points every client's
        // BASE_URL at it; later tests reuse that same instance.
        StandIn.server
        StandIn.goOnline()
    }

    /**
     * Yields null when the view, the RecyclerView with that id or its adapter is absent, which
     * keeps waitFor polling; otherwise it yields the adapter's item count.
     */
    private fun count(view: View?, id: Int) = view?.findViewById<RecyclerView>(id)?.adapter?.itemCount

    @Test
    fun favouritesShowOneRowPerKindAndHideEmptyOnes() {
        // runBlocking holds the test until the inserts have run, so the favourites screen can read
        // them once the activity is built.
        runBlocking {
            val operations = Application.database.operations()
            // Two rows use the "static" layout and one uses "live", so the gallery and parallax
            // kinds have no favourites at all.
            for ((id, layout) in listOf("301" to "live", "101" to "static", "102" to "static")) {
                operations.insert(TableFavorite(id, 0, "thumb", "img", "1", "2", layout, "", arrayListOf(), arrayListOf()))
            }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigationView.selectedItemId = R.id.favoriteWallpaper
        // The wait is on the count reaching 2, not just on the view existing, so the assertions
        // never run on a list that is still empty; root is null if 10 s pass.
        val root = StandIn.waitFor { activity.findViewById<View>(R.id.static_recyclerview)?.takeIf { count(activity.window.decorView, R.id.static_recyclerview) == 2 } }
        assertEquals(2, count(activity.window.decorView, R.id.static_recyclerview))
        assertEquals(1, count(activity.window.decorView, R.id.live_recyclerview))
        // Kinds with no favourites are expected to be hidden, both the list and its title.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.gallery_recyclerview).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.parallax_title).visibility)
        assertEquals(View.VISIBLE, root!!.visibility)
    }

    @Test
    fun aCategoryScreenShowsThatCategoryOfEachKind() {
        for ((fragment, expected) in listOf(
            FragmentsData("1", "Nature", SingleStaticCategory()) to 4,
            FragmentsData("4", "Fire", SingleLiveCategory()) to 4,
            FragmentsData("Cars", "Cars", SingleParallaxCategory()) to 3
        )) {
            // Assigned before the activity is built, because the screen takes its category from
            // this holder while it is set up.
            singleFragment = fragment
            val screen = Robolectric.buildActivity(SingleCategory::class.java).setup().get()
            // waitFor returns the first positive count. A count of 0 keeps it polling, and a
            // timeout returns null, which fails the equality.
            assertEquals(expected, StandIn.waitFor { count(screen.window.decorView, R.id.recycler)?.takeIf { it > 0 } })
        }
    }

    @Test
    fun aCategoryScreenStopsLoadingWhenItsRequestFailsAndClosesWithoutItsCategory() {
        // Saved so that each client can be pointed back at the server in the finally block.
        val base = StandIn.server.baseUrl
        // Each client builds its Retrofit once, on the BASE_URL of its first request: the stand-in's.
        StaticApiClient.get(); LiveApiClient.get(); ParallaxApiClient.get()
        for ((fragment, pointAt) in listOf<Pair<FragmentsData, (String) -> Unit>>(
            FragmentsData("1", "Nature", SingleStaticCategory()) to { StaticApiClient.BASE_URL = it },
            FragmentsData("4", "Fire", SingleLiveCategory()) to { LiveApiClient.BASE_URL = it },
            FragmentsData("Cars", "Cars", SingleParallaxCategory()) to { ParallaxApiClient.BASE_URL = it }
        )) {
            // The category requests build their URL on the client's BASE_URL, here one that answers 404.
            pointAt(base + "files/")
            // The finally block restores BASE_URL even when an assertion fails, so the later tests
            // in the same JVM still reach the server.
            try {
                singleFragment = fragment
                val screen = Robolectric.buildActivity(SingleCategory::class.java).setup().get()
                // The loading view turning GONE is the sign that the failed request was handled;
                // the list must then hold 0 items.
                assertNotNull(StandIn.waitFor { screen.findViewById<View>(R.id.loading).takeIf { it.visibility == View.GONE } })
                assertEquals(0, count(screen.window.decorView, R.id.recycler))
            } finally {
                pointAt(base)
            }
        }
        // A screen recreated in a new process: the shared holder is empty again.
        singleFragment = null
        // Only create() runs, so the test checks that the activity finishes itself during onCreate
        // when the holder is null.
        assertTrue(Robolectric.buildActivity(SingleCategory::class.java).create().get().isFinishing)
    }

    @Test
    fun searchShowsLiveStaticAnd3DResults() {
        // The query "ca" reaches the search screen under the "data" extra.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), Searchview::class.java).putExtra("data", "ca")
        val screen = Robolectric.buildActivity(Searchview::class.java, intent).setup().get()
        val decor = screen.window.decorView
        // Only the parallax list is awaited; the live and static assertions rely on their results
        // having arrived by then.
        StandIn.waitFor { count(decor, R.id.parallax_recyclerview_search)?.takeIf { it > 0 } }
        assertEquals(1, count(decor, R.id.live_recyclerview_search))
        assertEquals(1, count(decor, R.id.static_recyclerview_search))
        assertEquals(3, count(decor, R.id.parallax_recyclerview_search))
    }

    @Test
    fun coinsGrowByTwentyOnlyWhenTheRewardedAdRewards() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Taps the coins view, then the watch-ad button in the dialog just opened. waitFor { null
        // } never succeeds, so it always idles the looper for the full 10 s (about 500 passes at
        // 20 ms), letting every posted ad callback run.
        fun claim() {
            activity.binding.constCoins.performClick()
            ShadowDialog.getLatestDialog().findViewById<Button>(R.id.watchAdButton).performClick()
            StandIn.waitFor { null }
        }
        // With no ad supplied, the load answers "no fill", so the count has to stay "0".
        claim()
        assertEquals("0", activity.binding.coinAdCount.text)
        // Repeated inside FilledAds.filling, the same claim is expected to raise the shown count
        // to 20.
        FilledAds.filling { claim() }
        assertEquals("20", activity.binding.coinAdCount.text)
        // The stored total is checked as well: "myIntKey" in "MyPrefs", read with a default of 0
        // if it is absent.
        assertEquals(20, activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("myIntKey", 0))
    }
}
