/*
 * Handles the four flags a watch-ad prompt reports: a back-press flag resets showAdForBackPressed,
 * and a watch-ad click or an ad reward each close the prompt, show a download progress sheet and
 * start a WallpaperDownloader for the item. The sheet and downloader go into shared fields on
 * PreviewActivity, and dismissing the sheet cancels that downloader and re-enables the download
 * button. The context must be an Activity that implements MyAsync.MyAsyncInterface, or the casts
 * throw. onSubscribeClicked is never read.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Activities

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.example.ads.loadRewardedAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.async.MyAsync
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.async.WallpaperDownloader
import com.rensavex.live.wallpapers.MainScreen.showAdForBackPressed
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R

/**
 * Holds the prompt to close, the context for new sheets and resources, the button to toggle and
 * the wallpaper to download.
 */
internal class WatchAdCallback(
    private val bottomSheetDialogWatchAd: BottomSheetDialog,
    private val context: Context,
    private val downLoadButton: Button,
    private val item: ParcelableWallpaper,
) : Function4<@ParameterName(name = "setOnBackPressCallback") Boolean, @ParameterName(name = "onSubscribeClicked") Boolean, @ParameterName(
    name = "onWatchAdClicked"
) Boolean, @ParameterName(name = "onAdRewarded") Boolean, Unit> {
    override fun invoke(
        setOnBackPressCallback: Boolean,
        onSubscribeClicked: Boolean,
        onWatchAdClicked: Boolean,
        onAdRewarded: Boolean,
    ) {
        // False leaves showAdForBackPressed as it is; the reward branch sets it to 1.
        if (setOnBackPressCallback) showAdForBackPressed = 0

        // Flags are checked independently, so if both onWatchAdClicked and onAdRewarded are true,
        // both branches run and the second sheet and downloader replace the first in the shared
        // fields.
        if (onWatchAdClicked) {
            bottomSheetDialogWatchAd.dismiss()
            val bottomSheetDialogForFourD = BottomSheetDialog(context)
            bottomSheetDialogForFourD.setContentView(R.layout.download_bottom_sheet_dialog)

            val bottomSheetBGColor=bottomSheetDialogForFourD.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
            val circularProgressIndicator=bottomSheetDialogForFourD.findViewById<ProgressBar>(R.id.progress)
            circularProgressIndicator?.visibility = View.VISIBLE
            bottomSheetBGColor?.setBackgroundColor(ContextCompat.getColor(context, R.color.background_app))
            bottomSheetDialogForFourD.show()
            // Empty placeholder, replaced below once the downloader has started.
            bottomSheetDialogForFourD.setOnDismissListener {  }
            PreviewActivity.bottomSheetDialogForFourD = bottomSheetDialogForFourD
            // Stays disabled until the sheet is dismissed.
            downLoadButton.isEnabled = false
            // The hosting activity receives the download progress callbacks
            (context as MyAsync.MyAsyncInterface?)?.let {
                // The started task is kept so the dismiss listener can cancel it.
                PreviewActivity.wallpaperDownloader = WallpaperDownloader(
                    context, item
                ).setListener(it).execute() as WallpaperDownloader
            }

            // Any dismissal, by the user or by code, cancels whichever downloader the shared field
            // holds at that moment.
            bottomSheetDialogForFourD.setOnDismissListener {
                downLoadButton.isEnabled = true
                PreviewActivity.wallpaperDownloader?.cancel(true)
            }
            // Requests another rewarded ad using the id from resources; the result lambda ignores
            // both arguments.
            loadRewardedAd(
                context as Activity,
                context.getString(R.string.rewarded_id)
            ) { _, _ -> }
        }

        // Same sheet and download flow, except the button is enabled at once instead of disabled.
        if (onAdRewarded) {

            showAdForBackPressed = 1
            downLoadButton.isEnabled = true
            bottomSheetDialogWatchAd.dismiss()
            val bottomSheetDialogForFourD = BottomSheetDialog(context)
            bottomSheetDialogForFourD.setContentView(R.layout.download_bottom_sheet_dialog)

            val bottomSheetBGColor=bottomSheetDialogForFourD.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
            val circularProgressIndicator=bottomSheetDialogForFourD.findViewById<ProgressBar>(R.id.progress)
            circularProgressIndicator?.visibility = View.VISIBLE
            bottomSheetBGColor?.setBackgroundColor(ContextCompat.getColor(context, R.color.background_app))
            bottomSheetDialogForFourD.show()
            PreviewActivity.bottomSheetDialogForFourD = bottomSheetDialogForFourD
            (context as MyAsync.MyAsyncInterface?)?.let {
                PreviewActivity.wallpaperDownloader = WallpaperDownloader(
                    context, item
                ).setListener(it).execute() as WallpaperDownloader
            }

            bottomSheetDialogForFourD.setOnDismissListener {
                downLoadButton.isEnabled = true
                PreviewActivity.wallpaperDownloader?.cancel(true)
            }
            loadRewardedAd(
                context as Activity,
                context.getString(R.string.rewarded_id)
            ) { _, _ -> }
        }
    }
}
