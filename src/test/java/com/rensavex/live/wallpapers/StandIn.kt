package com.rensavex.live.wallpapers

import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveApiClientForDownAndLikes
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxApiClientForDownloadAndLikes
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticApiClientForDownloadAndLike
import com.rensavex.live.wallpapers.Splash.Api.SplashApiClientForApis
import stubs.contentserver.ContentServer
import java.io.File
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The content server stand-in, started once on a loopback port, with every client's BASE_URL
 * pointed at it before the first request (the clients build their Retrofit once).
 */
object StandIn {
    val server: ContentServer by lazy {
        ContentServer(File(System.getProperty("stubs.data"))).also { pointClientsAt(it.baseUrl) }
    }

    /** The device's network as the app finds it online: an active network that reaches the internet. */
    fun goOnline() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    fun <T> waitFor(until: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            until()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun pointClientsAt(base: String) {
        val apis = base + "3d-live-wallpaper/apis/"
        SplashApiClientForApis.BASE_URL = base
        LiveApiClient.BASE_URL = base
        StaticApiClient.BASE_URL = base
        ParallaxApiClient.BASE_URL = base
        LiveApiClientForDownAndLikes.BASE_URL = apis
        StaticApiClientForDownloadAndLike.BASE_URL = apis
        ParallaxApiClientForDownloadAndLikes.BASE_URL = apis
    }
}
