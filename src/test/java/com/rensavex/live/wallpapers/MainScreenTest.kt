/*
 * Robolectric tests for the main screen, built online in `setUp` for each test. They cover the
 * bottom bar's five tabs and titles, the search box, the exit dialog, and the feeds of the static,
 * live and parallax tabs. `feed` waits for the main list to have items, and `row` scrolls to a
 * position so its holder and inner thumbnail list exist. Each tap is checked through the next
 * intent the activity started.
 */
package com.rensavex.live.wallpapers

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.Favorite
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.GalleryWallpaper
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.LiveWallpaper
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI.Parallax
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.StaticWallpaper
import com.rensavex.live.wallpapers.MainScreen.MainActivity
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.Searchview.Searchview
import com.rensavex.live.wallpapers.SingleCategory.Activities.SingleCategory
import com.rensavex.live.wallpapers.SingleCategory.GenericFunctions.singleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen, its tabs and their feeds, from the app's own start. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Rebuilt in `setUp` for every test.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // The server getter runs for its side effect, and `goOnline` must come before the activity
        // is built.
        StandIn.server
        StandIn.goOnline()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun feed(): RecyclerView = StandIn.waitFor {
        // Items only count once the adapter has at least one; until then the block yields null and
        // the wait goes on.
        activity.findViewById<RecyclerView>(R.id.recyclerview)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }!!

    /** The row at the position, laid out, with its own list of thumbnails. */
    private fun row(position: Int): View = StandIn.waitFor {
        // Scrolls before the lookup, because off-screen positions have no view holder.
        feed().also { it.scrollToPosition(position) }.findViewHolderForAdapterPosition(position)?.itemView
    }!!

    /**
     * Every tab switch waits for the title text before checking the fragment, since the fragment
     * swap and the title change are not assumed to happen at once.
     */
    @Test
    fun bottomBarSwapsTheFiveTabsAndTheirTitles() {
        // The gallery tab asks for the video permission and reads the device's (here empty) videos.
        GalleryTest.rows.clear()
        // Shares GalleryTest's provider and its static `rows`, which were cleared just above so no
        // videos are left over from another test.
        Robolectric.setupContentProvider(GalleryTest.Videos::class.java, "media")
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO)
        // Each menu item is paired with its fragment class and its title resource; the static tab
        // comes last, which ends on the tab the app starts with.
        val tabs = listOf(
            R.id.liveWallpaper to (LiveWallpaper::class.java to R.string.live_wallpaper),
            R.id.parallaxWallpaper to (Parallax::class.java to R.string.parallax_wallpaper),
            R.id.galleryWallpaper to (GalleryWallpaper::class.java to R.string.gallery_wallpaper),
            R.id.favoriteWallpaper to (Favorite::class.java to R.string.favorute_wallpaper),
            R.id.staticWallpaper to (StaticWallpaper::class.java to R.string.home_wallpapers)
        )
        for ((item, expected) in tabs) {
            activity.binding.bottomNavigationView.selectedItemId = item
            StandIn.waitFor { activity.binding.title.text.takeIf { it == activity.getString(expected.second) } }
            assertEquals(expected.first, activity.supportFragmentManager.findFragmentById(R.id.frameLayout)!!.javaClass)
            assertEquals(activity.getString(expected.second), activity.binding.title.text)
        }
    }

    @Test
    fun searchOpensSearchviewWithTheQuery() {
        // Submitting the query (second argument true) is what starts the search screen.
        val menu = shadowOf(activity).optionsMenu
        (menu.findItem(R.id.search).actionView as SearchView).setQuery("ca", true)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Searchview::class.java.name, next.component!!.className)
        // The query travels in the "data" extra.
        assertEquals("ca", next.getStringExtra("data"))
    }

    @Test
    fun backOpensTheExitDialogAndYesLeaves() {
        // Back does not leave right away; it opens an exit dialog first.
        activity.onBackPressed()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Only the dialog's yes button finishes the activity.
        dialog.findViewById<Button>(R.id.yes_exit_btn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun staticFeedOpensACategoryAndAPreview() {
        // Row 0 of the static feed holds the categories.
        val categories = row(0).findViewById<RecyclerView>(R.id.recycler)
        StandIn.waitFor { categories.findViewHolderForAdapterPosition(1) }!!
            .itemView.findViewById<View>(R.id.thumbnail).performClick()
        assertEquals(SingleCategory::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Tapping the category at position 1 sets the shared `singleFragment` to id "2".
        assertEquals("2", singleFragment!!.id)

        // Row 1 is the nature row; its first thumbnail is wallpaper 101.
        val nature = row(1).findViewById<RecyclerView>(R.id.recycler)
        StandIn.waitFor { nature.findViewHolderForAdapterPosition(0) }!!
            .itemView.findViewById<View>(R.id.thumbnail).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        // 2 is the preview kind for static wallpapers.
        assertEquals(2, preview.getIntExtra("data", 0))
        assertEquals("101", preview.getStringExtra("itemid"))
        val pages = preview.getParcelableArrayListExtra<ParcelableWallpaper>("wallpapers")!!
        // The pages are 101 to 103, then one entry marked by an id prefix "new" or the category
        // "new_category", then 104; the mapping collapses that entry so its own id need not be
        // known.
        assertEquals(listOf("101", "102", "103", "new_category", "104"), pages.map { if (it.id.startsWith("new") || it.category == "new_category") "new_category" else it.id })
    }

    @Test
    fun liveAndParallaxFeedsShowTheirRowsWithThe4DTag() {
        // Each tab switch waits for its fragment before the feed is read, since `feed` finds the
        // list by a shared id.
        activity.binding.bottomNavigationView.selectedItemId = R.id.liveWallpaper
        StandIn.waitFor { activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as? LiveWallpaper }
        assertEquals("Ocean", row(1).findViewById<TextView>(R.id.title).text)

        activity.binding.bottomNavigationView.selectedItemId = R.id.parallaxWallpaper
        StandIn.waitFor { activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as? Parallax }
        val space = row(1).findViewById<RecyclerView>(R.id.recycler)
        val first = StandIn.waitFor { space.findViewHolderForAdapterPosition(0) }!!.itemView
        // The 4D tag view shows on the first parallax thumbnail of row 1.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.fourdTagOneSecondView).visibility)
        first.findViewById<View>(R.id.thumbnail).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        // 4 is the preview kind for parallax, and it also carries the "settingsData" list.
        assertEquals(4, preview.getIntExtra("data", 0))
        assertNotNull(preview.getParcelableArrayListExtra<android.os.Parcelable>("settingsData"))
    }
}
