/*
 * Robolectric tests for the preview screen's unlock and set paths. `open` starts `PreviewActivity`
 * with pages built by `wallpaper` and with one settings entry per page; the int "data" extra
 * chooses the kind (1 gallery, 2 static, 3 live, 4 for 4D and 3D). Coins sit in the "MyPrefs"
 * preferences and are set by `coins` and read by `storedCoins`. Ads come from `FilledAds.filling`
 * or from a `HeldAd` put in `AdInventory.Holder.current`, which each test puts back to `NO_FILL`
 * in `finally`. Results are read from the wallpaper manager shadow, from files under the app's
 * directories, and from the chooser intent that `chooser` reads.
 */
package com.rensavex.live.wallpapers

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.livewallpaper3d.wallpaper.MyWallpaperService
import com.example.opengllayerscode.images
import com.example.opengllayerscode.masks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavex.live.wallpapers.LiveWallpaperService.LiveService
import com.rensavex.live.wallpapers.LiveWallpaperService.dataPath
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.Enum.PreviewScreenEnum
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.utils.StorageHelper
import com.rensavex.live.wallpapers.MainScreen.showAdForBackPressed
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Adapters.FourDViewPagerAdapterPreview
import com.rensavex.live.wallpapers.PreviewScreen.Adapters.LiveViewPagerAdapterPreview
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableSettings
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite
import com.rensavex.live.wallpapers.StaticAdjustImageScreen.AdjustImageActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** Preview, unlock and set, behind their gates. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    /**
     * A getter, so each test reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every wallpaper URL the tests build lives under the server's "files/" path.
     */
    private val base get() = StandIn.server.baseUrl + "files/"

    @Before
    fun setUp() {
        StandIn.server
        StandIn.goOnline()
    }

    /**
     * Thumbnail, image and zip URLs all sit under `base`; only type "4D" gets two layer and two
     * mask URLs, every other type gets empty lists.
     */
    private fun wallpaper(id: String, type: String = "", image: String = "image/$id.png") = ParcelableWallpaper(
        id, "", base + "thumb/$id.png", base + image, "1", "2", type, base + "zip/$id.zip",
        if (type == "4D") arrayListOf(base + "layer/$id/0.png", base + "layer/$id/1.png") else arrayListOf(),
        if (type == "4D") arrayListOf(base + "mask/$id/0.png", base + "mask/$id/1.png") else arrayListOf()
    )

    /**
     * Needs at least one page, since `pages[0]` supplies the item id.
     */
    private fun open(data: Int, vararg pages: ParcelableWallpaper): PreviewActivity {
        // Each page gets the same settings values, so a 4D test can expect one of the 20s to come
        // back from preferences.
        val intent = Intent(app, PreviewActivity::class.java)
            .putParcelableArrayListExtra("wallpapers", arrayListOf(*pages))
            .putParcelableArrayListExtra("settingsData", ArrayList(pages.map { ParcelableSettings("1", "10", "5", "20", "20") }))
            .putExtra("currentFocusItemPosition", 0).putExtra("itemid", pages[0].id).putExtra("data", data)
        // After setup it waits with a block that always yields null, so the activity's first work
        // can settle before the test goes on.
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get().also { StandIn.waitFor { null as Any? } }
    }

    /**
     * `commit` writes synchronously, so the activity reads the new count as soon as it opens.
     */
    private fun coins(count: Int) = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putInt("myIntKey", count).commit()

    /**
     * A missing key reads as 0.
     */
    private fun storedCoins() = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("myIntKey", 0)

    /**
     * Waits until the newest dialog is a bottom sheet, since other dialogs can show first.
     */
    private fun sheet() = StandIn.waitFor { ShadowDialog.getLatestDialog() as? BottomSheetDialog }!!

    /**
     * `nextStartedActivity` removes each intent it returns, so intents with another action are
     * used up while the wait goes on.
     */
    private fun chooser(activity: PreviewActivity) = StandIn.waitFor {
        shadowOf(activity).nextStartedActivity?.takeIf { it.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER }
    }!!.getParcelableExtra<android.content.ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className

    @Test
    fun staticWallpaperIsSetOnTheHomeScreenAfterTheInterstitialAndCounted() {
        // The count before the tap; a later read from the server has to be exactly one more, so 7
        // before means waiting for "8".
        val downloads = fetchStaticDownloads().toInt()
        val activity = open(2, wallpaper("101"), wallpaper("102"))
        activity.binding.download.performClick()
        // The sheet's content view is waited for until visible before its home button is used.
        val home = StandIn.waitFor { sheet().findViewById<LinearLayout>(R.id.content)?.takeIf { it.visibility == View.VISIBLE } }!!
        home.findViewById<View>(R.id.home).performClick()
        // The home button sets the system wallpaper, read here as the system bitmap.
        assertNotNull(StandIn.waitFor { shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) })
        assertEquals("${downloads + 1}", StandIn.waitFor { fetchStaticDownloads().takeIf { it == "${downloads + 1}" } })
    }

    /**
     * Calls the server synchronously and returns the second response entry, the same nature row
     * the main screen shows at position 1.
     */
    private fun natureRow() = com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticApiClient.get()!!
        .create(com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticJsonPlaceHolderApiInterface::class.java)
        .getLiveWallpapers().execute().body()!!.response[1].wallpapers

    /**
     * Downloads of the row's first wallpaper, 101.
     */
    private fun fetchStaticDownloads(): String = natureRow()[0].downloads

    @Test
    fun adjustHandsTheImageToAdjustImageActivity() {
        val activity = open(2, wallpaper("103"))
        activity.binding.download.performClick()
        // Waits for the content layout to be visible before tapping adjust.
        StandIn.waitFor { sheet().findViewById<LinearLayout>(R.id.content)?.takeIf { it.visibility == View.VISIBLE } }!!
            .findViewById<View>(R.id.adjust).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AdjustImageActivity::class.java.name, next.component!!.className)
        // The started intent is reused to build the adjust screen, so it carries whatever the
        // preview passed.
        val adjust = Robolectric.buildActivity(AdjustImageActivity::class.java, next).setup().get()
        adjust.findViewById<Button>(R.id.apply).performClick()
        // Applying brings back a bottom sheet whose "both" choice also sets the lock screen, which
        // is the bitmap checked here.
        sheet().findViewById<View>(R.id.both)!!.performClick()
        assertNotNull(StandIn.waitFor { shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK) })
    }

    @Test
    fun staticLikeCountsOnTheServerAndStoresAStaticFavourite() {
        // Index 3 of the nature row is wallpaper 104, the one opened below.
        val likes = natureRow()[3].likes.toInt()
        val activity = open(2, wallpaper("104"))
        val page = StandIn.waitFor { activity.findViewById<View>(R.id.fav_icon) }!!
        page.performClick()
        // Waits until the favourite row has been written.
        val rows = StandIn.waitFor { runBlocking { Application.database.operations().getAllEntities() }.takeIf { it.isNotEmpty() } }!!
        // The stored row is wallpaper 104 with the static layout.
        assertEquals(listOf("104" to "static"), rows.map { it.id to it.layout_name })
        // The server's like count must go up by exactly one.
        assertEquals(likes + 1, StandIn.waitFor { natureRow()[3].likes.toInt().takeIf { it == likes + 1 } })
    }

    /** A live page of the id, whose unlock is paid with coins out of 30. */
    private fun unlockWithCoins(id: String): PreviewActivity {
        // 30 coins, so the use-coins button is offered.
        coins(30)
        val activity = open(3, wallpaper(id, image = "live/$id.mp4"))
        activity.binding.download.performClick()
        sheet().findViewById<Button>(R.id.btnUseCoinsss)!!.performClick()
        return activity
    }

    @Test
    fun liveUnlockWithCoinsChargesExactlyTwentyThenSetsThroughLiveService() {
        val activity = unlockWithCoins("301")
        val file = File(app.getExternalFilesDir("live"), "301")
        // Waits until the file has content and the coin count has changed.
        StandIn.waitFor { file.takeIf { it.length() > 0 && storedCoins() != 30 } }
        // 30 minus the 20 charged leaves 10.
        assertEquals(10, storedCoins())
        // The file is already there, so this second tap goes straight to setting.
        activity.binding.download.performClick()
        assertEquals(LiveService::class.java.name, chooser(activity))
        assertEquals(file.path, dataPath)
        // 0 marks a live wallpaper; the gallery test expects 1.
        assertEquals(0, LiveService.liveOrGallery)
    }

    @Test
    fun aFailedCoinUnlockClosesItsSheetKeepsTheCoinsAndLeavesNoFile() {
        // The test expects the download of 399 to fail.
        unlockWithCoins("399")
        val progress = sheet()
        // The progress sheet has to close by itself.
        assertNotNull(StandIn.waitFor { progress.takeIf { !it.isShowing } })
        // Coins are kept only when no file was saved, so 30 stays 30.
        assertEquals(30, storedCoins())
        assertFalse(File(app.getExternalFilesDir("live"), "399").exists())
    }

    @Test
    fun liveUnlockWithoutCoinsOffersTheAdOnlyAndARewardDownloadsAndSets() {
        // No coins are set, so the count reads 0.
        val activity = open(3, wallpaper("302", image = "live/302.mp4"))
        activity.binding.download.performClick()
        // With no coins the use-coins button is gone, leaving only the ad.
        assertEquals(View.GONE, sheet().findViewById<View>(R.id.btnUseCoinsss)!!.visibility)
        FilledAds.filling {
            // Loads a rewarded ad while `filling` is active, then waits for it to be ready before
            // the watch button is tapped.
            com.example.ads.loadRewardedAd(activity, "rewarded") { _, _ -> }
            StandIn.waitFor { null as Any? }
            sheet().findViewById<Button>(R.id.watchAdButton)!!.performClick()
        }
        assertEquals(LiveService::class.java.name, chooser(activity))
        assertTrue(File(dataPath!!).exists())
    }

    @Test
    fun afterOneRewardedUnlockTheNextLiveAdMustRewardOnItsOwn() {
        // Two live pages: the first is unlocked by a filled ad, then the second must earn its own
        // reward.
        val activity = open(3, wallpaper("401", image = "live/401.mp4"), wallpaper("402", image = "live/402.mp4"))
        activity.binding.download.performClick()
        FilledAds.filling {
            com.example.ads.loadRewardedAd(activity, "rewarded") { _, _ -> }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            sheet().findViewById<Button>(R.id.watchAdButton)!!.performClick()
        }
        // `chooser` has already used up the first page's intent, so the later null check only sees
        // intents started after it.
        assertEquals(LiveService::class.java.name, chooser(activity))
        val ad = HeldAd()
        // A held ad replaces the shared inventory, so this test decides when it closes.
        com.google.android.gms.ads.AdInventory.Holder.current = ad
        try {
            activity.binding.viewPager.currentItem = 1
            com.example.ads.loadRewardedAd(activity, "rewarded") { _, _ -> }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            activity.binding.download.performClick()
            sheet().findViewById<Button>(R.id.watchAdButton)!!.performClick()
            // Closing before the reward must not count the earlier reward again: no file for 402
            // and no activity started.
            ad.closeEarly()
            StandIn.waitFor { null as Any? }
            assertFalse(File(app.getExternalFilesDir("live"), "402").exists())
            assertEquals(null, shadowOf(activity).nextStartedActivity)
        } finally {
            // Puts the shared inventory back, so later tests get no fill again.
            com.google.android.gms.ads.AdInventory.Holder.current = com.google.android.gms.ads.AdInventory.NO_FILL
        }
    }

    @Test
    fun galleryVideoIsSetThroughLiveServiceWithSound() {
        val video = File(app.filesDir, "clip.mp4").apply { writeText("video") }
        // The video path goes in the thumbnail position, and every other field is empty.
        val activity = open(1, ParcelableWallpaper("5", "", video.path, "", "", "", "", ""))
        activity.binding.download.performClick()
        assertEquals(LiveService::class.java.name, chooser(activity))
        assertEquals(video.path, dataPath)
        // 1 marks a gallery video.
        assertEquals(1, LiveService.liveOrGallery)
        // An "unmute" file in the files directory is what the gallery path leaves behind when
        // sound is on.
        assertTrue(StandIn.waitFor { File(app.filesDir, "unmute").takeIf { it.exists() } } != null)
    }

    @Test
    fun aTappedGalleryVideoKeepsItsShapeInThePage() {
        val video = File(app.filesDir, "wide.mp4").apply { writeText("video") }
        val source = org.robolectric.shadows.util.DataSource.toDataSource(video.path)
        // The shadow retriever reports a 1000 by 500 frame for this path.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1000")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "500")
        val activity = open(1, ParcelableWallpaper("6", "", video.path, "", "", "", "", ""))
        // Child 0 of the pager is its inner `RecyclerView`, and position 0 is the only page.
        val page = (activity.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        page.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val width = page.findViewById<View>(R.id.cardviewpager).width
        assertTrue(width > 0)
        // The 2:1 frame keeps its shape, so a card 400 wide gives a preview 200 tall.
        assertEquals(width / 2, page.findViewById<View>(R.id.video_preview).layoutParams.height)
    }

    @Test
    fun fourDLayersDownloadWhenNoAdCanBeShownThenSetThroughGLWallpaperService() {
        val activity = open(4, wallpaper("501", "4D"))
        activity.binding.download.performClick()
        // No ad is filled, and a 4D page still goes ahead with the download.
        sheet().findViewById<Button>(R.id.watchAdButton)!!.performClick()
        assertEquals(com.example.opengllayerscode.GLWallpaperService::class.java.name, chooser(activity))
        // The two layers are saved under their own file names, 0.png and 1.png.
        assertEquals(listOf("0.png", "1.png"), images!!.map { File(it).name })
        assertEquals(2, masks!!.size)
        // `rotationx` comes from the settings passed by `open`, whose values include 20.
        assertEquals(20, app.getSharedPreferences("settingsData", 0).getInt("rotationx", 0))
    }

    @Test
    fun a4DDownloadThatFailsAfterTheAdClosesItsSheetAndLeavesNoLayers() {
        // The test expects the layers of 599 to fail to download after the ad.
        val activity = open(4, wallpaper("599", "4D"))
        activity.binding.download.performClick()
        FilledAds.filling {
            com.example.ads.loadRewardedAd(activity, "rewarded") { _, _ -> }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            sheet().findViewById<Button>(R.id.watchAdButton)!!.performClick()
        }
        val progress = sheet()
        // The progress sheet has to close by itself.
        assertNotNull(StandIn.waitFor { progress.takeIf { !it.isShowing } })
        // No images folder is left under the page's preview directory, and nothing is started.
        assertFalse(File(app.getExternalFilesDir("4d/599/preview/"), "images").exists())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anAdClosedBeforeItsRewardLeavesNo4DLayersBehind() {
        val ad = HeldAd()
        // Set before `open`, so the ad the page loads is the one held here.
        com.google.android.gms.ads.AdInventory.Holder.current = ad
        try {
            val activity = open(4, wallpaper("502", "4D"))
            activity.binding.download.performClick()
            sheet().findViewById<Button>(R.id.watchAdButton)!!.performClick()
            val preview = File(app.getExternalFilesDir("4d/502/preview/"), "masks")
            // Waits until the second mask is saved and the sheet has closed, so the download ends
            // before the ad does.
            StandIn.waitFor { File(preview, "1.png").takeIf { it.exists() && !sheet().isShowing } }
            // Closing before the reward must remove both the masks and the images folders that
            // were already saved.
            ad.closeEarly()
            assertFalse(preview.exists())
            assertFalse(File(preview.parentFile, "images").exists())
            assertEquals(null, shadowOf(activity).nextStartedActivity)
        } finally {
            // Puts the shared inventory back, so later tests get no fill again.
            com.google.android.gms.ads.AdInventory.Holder.current = com.google.android.gms.ads.AdInventory.NO_FILL
        }
    }

    @Test
    fun threeDNeedsARewardThenDownloadsAndOpensThe3DService() {
        // Unlike 4D, a 3D page does nothing without a reward.
        val activity = open(4, wallpaper("701", "3D"), wallpaper("702", "3D"))
        val archive = File(StorageHelper.getCacheFolder(app), "701.zip")
        activity.binding.download.performClick()
        sheet().findViewById<Button>(R.id.watchAdButton)!!.performClick()
        // The block always yields null, so the call is made only for its waiting.
        StandIn.waitFor { null as Any? }
        // No archive yet, because no ad was filled.
        assertFalse(archive.exists())
        FilledAds.filling {
            com.example.ads.loadRewardedAd(activity, "rewarded") { _, _ -> }
            StandIn.waitFor { null as Any? }
            sheet().findViewById<Button>(R.id.watchAdButton)!!.performClick()
        }
        // The 3D service is started for a result, so it is read from
        // `nextStartedActivityForResult` and not through `chooser`.
        assertEquals(MyWallpaperService::class.java.name, StandIn.waitFor {
            shadowOf(activity).nextStartedActivityForResult?.intent?.getParcelableExtra<android.content.ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)?.className
        })
        assertTrue(archive.exists())
        // The default preferences remember the chosen wallpaper's id under "background".
        assertEquals("701", android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("background", null))
    }

    @Test
    fun leavingA3DPreviewStopsItsRenderer() {
        val activity = open(4, wallpaper("703", "3D"), wallpaper("702", "3D"))
        // Tapping the image starts a preview whose renderer is kept in `lastWpPreview`.
        activity.findViewById<View>(R.id.image).performClick()
        val renderer = StandIn.waitFor { FourDViewPagerAdapterPreview.lastWpPreview?.renderer }!!
        activity.binding.viewPager.currentItem = 1
        // Idles the main looper so the page change is handled before the flag is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // `running` is private, so it is read by reflection; false means leaving the page stopped
        // the renderer.
        val running = com.example.opengllayerscode.Renderer4D::class.java.getDeclaredField("running").apply { isAccessible = true }
        assertFalse(running.getBoolean(renderer))
    }

    @Test
    fun aLivePageReboundToAnotherWallpaperShowsThatOnesFavouriteState() {
        // Only 305 is stored as a favourite; 306 is not.
        runBlocking { Application.database.operations().insert(TableFavorite("305", 0, "", "", "1", "2", "live", "", arrayListOf(), arrayListOf())) }
        val activity = open(3, wallpaper("305", image = "live/305.mp4"), wallpaper("306", image = "live/306.mp4"))
        val adapter = activity.binding.viewPager.adapter as LiveViewPagerAdapterPreview
        // One holder is made by hand and bound to both positions, the way a recycled page is
        // rebound.
        val holder = adapter.onCreateViewHolder(activity.binding.viewPager.getChildAt(0) as ViewGroup, PreviewScreenEnum.data.ordinal)
        val icon = (holder as LiveViewPagerAdapterPreview.LiveImageViewHolder).favIcon
        adapter.onBindViewHolder(holder, 0)
        assertEquals(R.drawable.ic_like, shadowOf(icon.drawable).createdFromResId)
        adapter.onBindViewHolder(holder, 1)
        // Binding 306 has to reset the icon set by 305 to the unliked drawable.
        assertEquals(R.drawable.ic_unlike, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun backPressTriesTheInterstitialOnceAndAnAppliedResultIsRecorded() {
        val activity = open(3, wallpaper("303", image = "live/303.mp4"))
        // Opening the preview sets the back-press ad flag to 1.
        assertEquals(1, showAdForBackPressed)
        LiveService.previewId = "303"
        // An OK result for request 100 copies `previewId` into `idOld`.
        shadowOf(activity).callOnActivityResult(100, android.app.Activity.RESULT_OK, null)
        assertEquals("303", LiveService.idOld)
        activity.onBackPressed()
        // The first back press uses the flag up, bringing it to 0, and still finishes.
        assertEquals(0, showAdForBackPressed)
        assertTrue(activity.isFinishing)
    }
}
