/*
 * Asks the system to set the app's 3D wallpaper service as the live wallpaper, launching the
 * chooser for a result from the given activity.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.widget.Toast
import com.example.livewallpaper3d.wallpaper.MyWallpaperService
import com.rensavex.live.wallpapers.R

object Utils {
    /**
     * Opens the system's live wallpaper chooser on the 3D wallpaper service; the activity hears
     * the outcome as request 112.
     */
    @JvmStatic
    fun openLWSetter(activity: Activity) {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(activity, MyWallpaperService::class.java)
        )
        try {
            // If no activity can handle the intent, a long toast is shown instead and no result
            // comes back.
            activity.startActivityForResult(intent, 112)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.error_wpsetter, Toast.LENGTH_LONG).show()
        }
    }
}
