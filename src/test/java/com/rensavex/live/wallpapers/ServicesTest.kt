/*
 * Exercises the app's wallpaper services and its 3D archive downloader under Robolectric, without
 * a GL context. Static fields (dataPath, LiveService's liveOrGallery, idOld and previewId, images,
 * masks), files and preferences are set first, then an engine is created, and the assertions read
 * back what that engine chose. playerOf builds the system's engine connection by reflection, so
 * the live engine can tell preview from home, and then pulls out its private exoPlayer. Downloads
 * fetch from StandIn.server and report through a Listener that turns each callback into a string.
 */
package com.rensavex.live.wallpapers

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.os.Bundle
import android.view.SurfaceHolder
import com.example.livewallpaper3d.wallpaper.MyWallpaperService
import com.example.opengllayerscode.GLWallpaperService
import com.example.opengllayerscode.images
import com.example.opengllayerscode.masks
import com.google.android.exoplayer2.SimpleExoPlayer
import com.rensavex.live.wallpapers.LiveWallpaperService.LiveService
import com.rensavex.live.wallpapers.LiveWallpaperService.dataPath
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.async.MyAsync
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.async.WallpaperDownloader
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.utils.StorageHelper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The wallpaper services, as far as they run without a GL context. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Creates the service's engine on a surface, as the system does, and returns its player. */
    private fun playerOf(preview: Boolean): SimpleExoPlayer {
        // reqGlEsVersion 0x20000 reports OpenGL ES 2.0, with the major version in the upper 16
        // bits.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val service = Robolectric.buildService(LiveService::class.java).create().get()
        val engine = service.onCreateEngine()
        // The system's connection to the engine, which tells it whether it is a preview.
        val connection = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        // allocateInstance makes the wrapper without running its constructor, so every field
        // except mIsPreview keeps its default value.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val wrapper = unsafe.allocateInstance(connection)
        connection.getDeclaredField("mIsPreview").apply { isAccessible = true }.setBoolean(wrapper, preview)
        // Engine.isPreview reads the mIsPreview field through this mIWallpaperEngine reference.
        android.service.wallpaper.WallpaperService.Engine::class.java.getDeclaredField("mIWallpaperEngine")
            .apply { isAccessible = true }.set(engine, wrapper)
        val holder = engine.surfaceHolder
        engine.onSurfaceCreated(holder)
        // Idling the main looper lets the work posted from onSurfaceCreated finish before the
        // player is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // If the field is renamed, this throws NoSuchFieldException.
        val field = engine.javaClass.getDeclaredField("exoPlayer").apply { isAccessible = true }
        return field.get(engine) as SimpleExoPlayer
    }

    @Test
    fun liveServicePlaysTheChosenLiveVideoMuted() {
        val folder = app.getExternalFilesDir("live")!!
        // With no "unmute" file, playback is expected to be muted.
        File(app.filesDir, "unmute").delete()
        dataPath = File(folder, "301").path
        // Mode 0 is expected to pick the file by id inside the live folder: idOld (302) on the
        // home screen and previewId (303) in preview, never dataPath's 301.
        LiveService.liveOrGallery = 0
        LiveService.idOld = "302"
        LiveService.previewId = "303"
        assertEquals(File(folder, "302").path, playerOf(preview = false).currentMediaItem!!.localConfiguration!!.uri.toString())
        val previewPlayer = playerOf(preview = true)
        assertEquals(File(folder, "303").path, previewPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Muted because the "unmute" file was deleted above.
        assertEquals(0f, previewPlayer.volume)
    }

    @Test
    fun liveServicePlaysAGalleryVideoItselfWithSoundWhenUnmuted() {
        // Only the file's presence matters here; its content is empty.
        File(app.filesDir, "unmute").writeText("")
        dataPath = File(app.filesDir, "clip.mp4").path
        // Mode 1 is expected to play dataPath itself, and the "unmute" file raises the volume to
        // 1.
        LiveService.liveOrGallery = 1
        val player = playerOf(preview = false)
        assertEquals(dataPath, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(1f, player.volume)
    }

    @Test
    fun fourDServiceDrawsTheChosenLayersWithTheSavedSettings() {
        images = arrayListOf("/a/0.png", "/a/1.png")
        masks = arrayListOf("/m/0.png", "/m/1.png")
        // These keys are expected to come back in renderer.motion in the order effect, intensity,
        // zoom, rotationx, rotationy, that is [1, 5, 10, 20, 30].
        app.getSharedPreferences("settingsData", Context.MODE_PRIVATE).edit().putInt("effect", 1)
            .putInt("intensity", 5).putInt("zoom", 10).putInt("rotationx", 20).putInt("rotationy", 30).commit()
        val engine = Robolectric.buildService(GLWallpaperService::class.java).create().get()
            .onCreateEngine() as GLWallpaperService.LayersEngine
        // The layers and settings are checked after the engine becomes visible.
        engine.onVisibilityChanged(true)
        assertEquals(images, engine.renderer.layers)
        assertEquals(masks, engine.renderer.layerMasks)
        assertEquals(listOf(1, 5, 10, 20, 30), engine.renderer.motion.toList())
    }

    private class Listener : MyAsync.MyAsyncInterface {
        /**
         * Records each callback as a string, in the order the callbacks arrive.
         */
        val heard = mutableListOf<String>()
        /**
         * The !! throws if the "item" parcelable is absent from the extras.
         */
        override fun onCompleted(id: Int, extra: Bundle) { heard += "completed $id ${extra.getParcelable<ParcelableWallpaper>("item")!!.id}" }
        override fun onFailed(id: Int, extra: Bundle) { heard += "failed $id" }
        override fun onPreviewComplete(id: Int, extra: Bundle) { heard += "preview $id" }
    }

    private fun download(id: String, zip: String): Listener {
        val listener = Listener()
        // The layout is "3D" and the last argument is the archive URL.
        val item = ParcelableWallpaper(id, "", "", "", "", "", "3D", zip)
        WallpaperDownloader(app, item).setListener(listener).execute()
        // Only the first callback is awaited, so the assertions check exactly that first message.
        StandIn.waitFor { listener.heard.firstOrNull() }
        return listener
    }

    @Test
    fun threeDArchiveIsFetchedIntoTheCacheAndTheServiceDrawsTheChosenOne() {
        // Set to false before the download; in that state the listener is expected to hear
        // onCompleted with id 1.
        PreviewActivity.checkWhetherDownloadForPreviewOrService = false
        val listener = download("801", StandIn.server.baseUrl + "files/zip/801.zip")
        assertEquals(listOf("completed 1 801"), listener.heard)
        // The default preferences' "background" value picks which cached archive the service
        // draws.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("background", "801").commit()
        val engine = Robolectric.buildService(MyWallpaperService::class.java).create().get()
            .onCreateEngine() as GLWallpaperService.LayersEngine
        assertEquals(listOf("0.png", "1.png"), engine.renderer.layers.map { File(it).name })
    }

    @Test
    fun aMissingArchiveReportsAFailureAndLeavesNothingInTheCache() {
        val listener = download("999", StandIn.server.baseUrl + "files/zip/999.zip")
        // A missing archive is expected to give onFailed with id 0 and to leave no partial zip in
        // the cache folder.
        assertEquals(listOf("failed 0"), listener.heard)
        assertFalse(File(StorageHelper.getCacheFolder(app), "999.zip").exists())
    }
}
