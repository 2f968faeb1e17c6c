/*
 * Robolectric test that checks the gallery tab groups the device's videos by folder and opens a
 * preview from them. The nested provider answers MediaStore queries from the shared `rows` list,
 * and `video` writes a real file for each row it builds. The test grants the video permission
 * before building `MainActivity`, switches to the gallery tab and counts each folder's inner list.
 * It then taps a video, and finally reads the folders `LiveData` by reflection to count its
 * observers.
 */
package com.rensavex.live.wallpapers

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.Video.Media
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.Adapters.GalleryAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.GalleryWallpaper
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.ViewModel.GalleryViewModel
import com.rensavex.live.wallpapers.MainScreen.MainActivity
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The device's videos, grouped by folder, behind the video permission. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    /**
     * Registered under the "media" authority, so the app's MediaStore video queries reach it; its
     * cursor columns are, in order, bucket name, bucket id, file path and duration.
     */
    class Videos : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(Media.BUCKET_DISPLAY_NAME, Media.BUCKET_ID, Media.DATA, Media.DURATION))
            // Selection text is ignored: a query with arguments gets only the rows whose bucket id
            // equals the first argument, and a query without arguments gets every row.
            rows.filter { args == null || it[1] == args[0] }.forEach { cursor.addRow(it) }
            return cursor
        }
        /**
         * The remaining operations are not needed by the gallery, so they return null or zero rows
         * changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        /**
         * Static and shared with MainScreenTest, so each test clears it before filling it, or
         * earlier rows would leak into the next query.
         */
        val rows = mutableListOf<Array<Any?>>()
    }

    /**
     * Writes a small file under the app's files directory so the path exists, then returns the row
     * in the cursor's column order.
     */
    private fun video(bucket: String, id: String, name: String, duration: String?): Array<Any?> {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeText("video") }
        return arrayOf(bucket, id, file.path, duration)
    }

    @Test
    fun videosAreGroupedByFolderAndOpenTheGalleryPreview() {
        rows.clear()
        // Three Camera rows (one without a duration) and two Movies rows (one whose path has no
        // file behind it).
        rows += listOf(video("Camera", "11", "a.mp4", "1000"), video("Camera", "11", "b.mp4", "2000"),
            video("Camera", "11", "c.mp4", null), video("Movies", "22", "d.mp4", "3000"),
            arrayOf("Movies", "22", "/missing.mp4", "5"))
        // Has to run before the activity is built, so the gallery's first query already reaches
        // this provider.
        Robolectric.setupContentProvider(Videos::class.java, "media")
        // Only the getter's side effect is wanted; the value is discarded.
        StandIn.server
        // Granted before setup, so the tab finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.binding.bottomNavigationView.selectedItemId = R.id.galleryWallpaper

        // Waits until the gallery's list shows up with its folder adapter attached.
        val folders = StandIn.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerview)?.adapter as? GalleryAdapter }!!
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Scrolls first, because a row that has not been laid out has no view holder and
        // `findViewHolderForAdapterPosition` returns null.
        fun folder(position: Int) = StandIn.waitFor {
            recycler.scrollToPosition(position)
            recycler.findViewHolderForAdapterPosition(position)
        }!!.itemView.findViewById<RecyclerView?>(R.id.recycler)
        // Folders with an empty or missing inner list are dropped, so only folders that show
        // videos are counted.
        val shown = (0 until folders.itemCount).mapNotNull { folder(it)?.adapter?.itemCount?.takeIf { n -> n > 0 } }
        // Camera's three rows and Movies' two give 1 and 2 only if the null-duration row and the
        // missing file are both left out.
        assertEquals(listOf(1, 2), shown)

        // The Movies folder is taken as the second-to-last folder row.
        val movies = folder(folders.itemCount - 2)!!
        StandIn.waitFor { movies.findViewHolderForAdapterPosition(0) }!!.itemView.findViewById<View>(R.id.thumbnail).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        // 1 is the same value that PreviewTest passes for a gallery video.
        assertEquals(1, preview.getIntExtra("data", 0))

        // Coming back to the tab again and again leaves one observer of the folders.
        repeat(2) { controller.pause().resume() }
        val tab = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as GalleryWallpaper
        val directories = ViewModelProvider(tab)[GalleryViewModel::class.java].directories
        // The block always yields null, so the call is made only for its waiting.
        StandIn.waitFor { null as Any? }
        // `mObservers` is private in `LiveData`, so it is read by reflection; its size is the
        // number of registered observers.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(directories)
        // After two pause and resume rounds, one observer means resuming does not add another.
        assertEquals(1, (observers as androidx.arch.core.internal.SafeIterableMap<*, *>).size())
    }
}
