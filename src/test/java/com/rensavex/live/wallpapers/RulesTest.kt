/*
 * Robolectric tests for rules the screens depend on. They cover how the static adapter maps a
 * row's `viewType` to a view type, how a trending tap pages through its whole category from the
 * splash cache, and that a live wallpaper already on disk is set without the unlock sheet. `setUp`
 * reads `StandIn.server` and goes online before each test.
 */
package com.rensavex.live.wallpapers

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.Response
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.StaticWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.Adapters.StaticWallpaperAdapter
import com.rensavex.live.wallpapers.MainScreen.MainActivity
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.getAllCatResponse
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.staticArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The rules the screens rest on: row kinds, the trending lookup and the cached unlock. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Before
    fun setUp() {
        // Only the getter's side effect is wanted; the value is discarded.
        StandIn.server
        StandIn.goOnline()
    }

    @Test
    fun viewTypesOneToFourPickTheirRowsAndOthersNone() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Six rows, each with no wallpapers or ads, that differ only in `viewType`.
        val rows = listOf("1", "2", "3", "4", "9", "").map { Response(viewType = it, wallpapers = emptyList(), ads_data = emptyList()) }
        // The first fragment is the starting static tab, used as the click listener.
        val adapter = StaticWallpaperAdapter(activity, StaticWallpaperData(rows), activity.supportFragmentManager.fragments.first() as StaticWallpaperAdapter.ClickListener)
        // "1" to "4" map to view types 0 to 3; "9" and the empty string both map to -1.
        assertEquals(listOf(0, 1, 2, 3, -1, -1), rows.indices.map { adapter.getItemViewType(it) })
    }

    @Test
    fun aTrendingTapPagesItsWholeCategoryFromTheSplashCache() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fills `staticArrayList`, which the trending tap pages through.
        getAllCatResponse(activity)
        StandIn.waitFor { staticArrayList.takeIf { it.isNotEmpty() } }
        // More than three items are needed, because the trending row is at position 3.
        val feed = StandIn.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerview)?.takeIf { (it.adapter?.itemCount ?: 0) > 3 } }!!
        // Scrolls first, since an off-screen row has no holder.
        val trending = StandIn.waitFor { feed.scrollToPosition(3); feed.findViewHolderForAdapterPosition(3) }!!.itemView
        trending.findViewById<View>(R.id.thumbnail_img2).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        assertEquals("204", preview.getStringExtra("itemid"))
        // Tapped item 204 is fourth in its category, so the focus is 3.
        assertEquals(3, preview.getIntExtra("currentFocusItemPosition", -1))
        val pages = preview.getParcelableArrayListExtra<ParcelableWallpaper>("wallpapers")!!
        // The pages are the whole category, 201 to 204, not only the trending row's items.
        assertEquals(listOf("201", "202", "203", "204"), pages.map { it.id })
    }

    @Test
    fun aLiveWallpaperAlreadyDownloadedIsSetWithoutTheUnlockSheet() {
        val app = RuntimeEnvironment.getApplication()
        // A file for 304 already sits where a live download would be saved.
        File(app.getExternalFilesDir("live"), "304").writeText("video")
        val base = StandIn.server.baseUrl + "files/"
        // Leaves out "settingsData" and "currentFocusItemPosition", which a live page set from
        // disk does not need.
        val intent = Intent(app, PreviewActivity::class.java)
            .putParcelableArrayListExtra("wallpapers", arrayListOf(ParcelableWallpaper("304", "", base + "thumb/304.png", base + "live/304.mp4", "1", "2", "", "")))
            .putExtra("itemid", "304").putExtra("data", 3)
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        activity.binding.download.performClick()
        // No dialog at all: the unlock sheet is skipped.
        assertNull(ShadowDialog.getLatestDialog())
        // The change-wallpaper chooser is started for a result right away.
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
