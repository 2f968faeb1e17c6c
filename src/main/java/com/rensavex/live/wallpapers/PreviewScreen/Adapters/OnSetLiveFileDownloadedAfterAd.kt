/*
 * Handles a download that was started after a rewarded ad, using the same steps as
 * OnSetLiveFileDownloaded. It hides the progress bar, closes the sheet, stores the file path in
 * dataPath, sets checkLiveFileDownloading to 1 and launches the live wallpaper chooser for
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

internal class OnSetLiveFileDownloadedAfterAd(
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
        // Needs preview.context to be an Activity; the chooser's result returns under request code
        // 100, the same code the other download path uses.
        ActivityCompat.startActivityForResult(preview.context as Activity, intent, 100, null)
    }
}
