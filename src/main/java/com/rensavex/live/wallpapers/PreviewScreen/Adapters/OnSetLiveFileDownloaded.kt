/*
 * Runs once a live wallpaper file has been downloaded. It hides the progress bar, closes the
 * bottom sheet, stores the file path in the shared dataPath and sets the preview's
 * checkLiveFileDownloading to 1. It then opens the system live wallpaper chooser, pointed at
 * LiveService.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavex.live.wallpapers.LiveWallpaperService.LiveService
import com.rensavex.live.wallpapers.LiveWallpaperService.dataPath
import java.io.File

internal class OnSetLiveFileDownloaded(
    private val progressBar: ProgressBar?,
    private val bottomSheetDialog: BottomSheetDialog,
    private val preview: LiveViewPagerAdapterPreview
) : (File) -> Unit {
    override fun invoke(file: File) {
        progressBar?.visibility = View.GONE
        bottomSheetDialog.dismiss()
        bottomSheetDialog.cancel()
        dataPath = file.toString()
        preview.checkLiveFileDownloading = 1
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
            putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(preview.context, LiveService::class.java)
            )
        }
        // preview.context must be an Activity, or the cast throws; the chooser's result comes back
        // to that Activity under request code 100.
        ActivityCompat.startActivityForResult(preview.context as Activity, intent, 100, null)
    }
}
