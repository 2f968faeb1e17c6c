package com.rensavex.live.wallpapers

import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveApiClientForDownAndLikes
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticApiClientForDownloadAndLike
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.MainScreen.MainActivity
import com.rensavex.live.wallpapers.Searchview.SearchApi.LiveWallpaperApiService
import com.rensavex.live.wallpapers.Searchview.SearchApi.retrofitobject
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
    private val static get() = StaticApiClient.get()!!.create(StaticJsonPlaceHolderApiInterface::class.java)
    private val live get() = LiveApiClient.get()!!.create(LiveJsonPlaceHolderApiInterface::class.java)
    private val parallax get() = ParallaxApiClient.get()!!.create(ParallaxJsonPlaceHolderApiInterface::class.java)

    @Before
    fun setUp() {
        StandIn.server
        StandIn.goOnline()
    }

    @Test
    fun splashCachesTheCategoriesThenOpensMainActivity() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val next = StandIn.waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        StandIn.waitFor { threeDArrayList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("1", "2"), staticArrayList.map { it.id })
        assertEquals(listOf("3", "4"), liveArrayList.map { it.id })
        assertEquals(listOf("Space", "Mountains", "Abstract", "Cars"), threeDArrayList.map { it.id })
        assertEquals(listOf("501", "502", "503", "504"), threeDArrayList[0].data.map { it.id })
    }

    @Test
    fun eachTabFeedParsesIntoItsRows() {
        val staticRows = static.getLiveWallpapers().execute().body()!!.response
        assertEquals(listOf("1", "2", "3", "4"), staticRows.map { it.viewType })
        assertEquals("Nature", staticRows[1].wallpapers[0].cat_name)
        val liveRows = live.getLiveWallpapers().execute().body()!!.response
        assertTrue(liveRows[1].wallpapers[0].img_path.endsWith("/files/live/301.mp4"))
        val parallaxRows = parallax.getParallaxWallpapers().execute().body()!!.response
        val nebula = parallaxRows[1].wallpapers[0]
        assertEquals("4D", nebula.asset)
        assertEquals(3, nebula.wallpaper_images.size)
        assertEquals(listOf("1", "10", "5", "20", "20"), listOf(nebula.settings[0]._4d_effect,
            nebula.settings[1].bg_zoom_speed, nebula.settings[2].bg_zoom_intensity,
            nebula.settings[3].background_rotation_xaxis, nebula.settings[4].background_rotation_yaxis))
    }

    @Test
    fun categoryGridsAnswerTheirCategoryOnly() {
        val apis = StaticApiClient.BASE_URL + "3d-live-wallpaper/apis/"
        assertEquals(listOf("201", "202", "203", "204"),
            static.categoryWallpapersStatic(apis + "single_static_categ.php?id=2").execute().body()!!.map { it.id })
        assertEquals(listOf("401", "402", "403", "404"),
            live.categoryWallpapersLive(apis + "live_wallpaper_demoapi.php?id=4").execute().body()!!.map { it.id })
        assertEquals(listOf("701", "702", "703"),
            parallax.categoryWallpapersparallax(apis + "3d_4d_view_category.php?category_name=abstract").execute().body()!!.map { it.id })
    }

    @Test
    fun searchFiltersEveryKindByTheQuery() {
        val groups = retrofitobject.GetRetrofitObject().create(LiveWallpaperApiService::class.java)
            .searchWallpapers("ca").execute().body()!!
        assertEquals(listOf("live", "static", "3d"), groups.map { it.name })
        assertEquals(listOf("401"), groups[0].data.map { it.id })
        assertEquals(listOf("104"), groups[1].data.map { it.id })
        assertEquals(listOf("801", "802", "803"), groups[2].data.map { it.id })
    }

    @Test
    fun likesAndDownloadsCountInLaterAnswers() {
        val counters = LiveApiClientForDownAndLikes.get()!!.create(LiveJsonPlaceHolderApiInterface::class.java)
        fun waves() = live.getLiveWallpapers().execute().body()!!.response[1].wallpapers[0].likes.toInt()
        fun lake() = static.getLiveWallpapers().execute().body()!!.response[1].wallpapers[0].downloads.toInt()
        val likes = waves()
        val downloads = lake()
        counters.updateLikesIncrement(301, 1).execute()
        assertEquals(likes + 1, waves())
        counters.updateLikesDecrement(301).execute()
        assertEquals(likes, waves())
        StaticApiClientForDownloadAndLike.get().create(StaticJsonPlaceHolderApiInterface::class.java)
            .downloadFileIncrement(101, 1)!!.execute()
        assertEquals(downloads + 1, lake())
    }
}
