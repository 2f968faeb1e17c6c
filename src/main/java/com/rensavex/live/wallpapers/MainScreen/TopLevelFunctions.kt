package com.rensavex.live.wallpapers.MainScreen

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * 1 when the next back press from a preview may show an interstitial; 0 right after an ad was
 * shown, so that none follows at once.
 */
var showAdForBackPressed: Int = 0

/** True when the device has an active network that reaches the internet. */
fun isOnline(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

@JvmName("isOnlineContext")
fun Context.isOnline(): Boolean = isOnline(this)

/** Rounds the two top corners of the bottom bar's background. */
fun AppBarTopCorner(bottomAppBar: BottomAppBar) {
    val background = bottomAppBar.background as MaterialShapeDrawable
    val radius = 16 * bottomAppBar.resources.displayMetrics.density
    background.shapeAppearanceModel = background.shapeAppearanceModel.toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, radius)
        .setTopRightCorner(CornerFamily.ROUNDED, radius)
        .build()
}
