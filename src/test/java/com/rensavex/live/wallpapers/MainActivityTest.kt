package com.rensavex.live.wallpapers

import android.view.View
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.StaticWallpaper
import com.rensavex.live.wallpapers.MainScreen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun mainActivityOfflineShowsStaticTabNoInternetView() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frameLayout)
        assertTrue(fragment is StaticWallpaper)
        val noInternet = fragment!!.requireView().findViewById<View>(R.id.no_internet_holder)
        assertEquals(View.VISIBLE, noInternet.visibility)
    }
}
