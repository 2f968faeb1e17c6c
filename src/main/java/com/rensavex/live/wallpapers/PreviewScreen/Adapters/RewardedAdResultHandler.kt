/*
 * Reacts to the outcome of a rewarded ad shown before a live wallpaper download. The four flags
 * are checked one after another rather than as alternatives, so a single call can run several
 * branches. Either download branch closes the watch-ad sheet, shows a progress sheet, starts
 * preview.downloadFile with the stored id, image path and target path, and then requests a fresh
 * rewarded ad. The handler keeps no state of its own; it reads and writes showAdForBackPressed and
 * preview.isUserCancelledRewardedAd.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.example.ads.loadRewardedAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavex.live.wallpapers.MainScreen.showAdForBackPressed
import com.rensavex.live.wallpapers.R
import java.io.File

/**
 * idOfDownloadedLiveWallpaper, imgPath and path go unchanged to downloadFile in both branches;
 * path is passed as its toString form.
 */
internal class RewardedAdResultHandler(
    private val bottomSheetDialogWatchAd: BottomSheetDialog,
    private val preview: LiveViewPagerAdapterPreview,
    private val idOfDownloadedLiveWallpaper: Int,
    private val imgPath: String,
    private val path: File
) : (Boolean, Boolean, Boolean, Boolean) -> Unit {

    override fun invoke(
        handleBackPress: Boolean,
        watchVideoOnClick: Boolean,
        didReward: Boolean,
        cancelInterstitial: Boolean
    ) {
        // No ad could be shown: this path starts the download with OnSetLiveFileDownloaded, while
        // the reward path below uses OnSetLiveFileDownloadedAfterAd.
        if (cancelInterstitial) {
            showAdForBackPressed = 1
            bottomSheetDialogWatchAd.dismiss()
            val bottomSheetDialog = BottomSheetDialog(preview.context)
            bottomSheetDialog.setContentView(R.layout.download_bottom_sheet_dialog)
            val progressBar = bottomSheetDialog.findViewById<ProgressBar>(R.id.progress)
            val bottomCardLinear =
                bottomSheetDialog.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
            progressBar?.visibility = View.VISIBLE
            bottomSheetDialog.show()
            bottomCardLinear?.setBackgroundColor(
                ContextCompat.getColor(preview.context, R.color.background_app)
            )
            // The sheet just shown goes both to downloadFile and to the callback, whose invoke
            // hides the progress bar and dismisses that sheet.
            preview.downloadFile(
                idOfDownloadedLiveWallpaper,
                imgPath,
                path.toString(),
                bottomSheetDialog,
                OnSetLiveFileDownloaded(progressBar, bottomSheetDialog, preview)
            )
            // Requests the next rewarded ad for the rewarded_id string; its two-Boolean result is
            // dropped by NoOpBooleanPairCallback.
            loadRewardedAd(
                preview.context as Activity,
                preview.context.getString(R.string.rewarded_id),
                NoOpBooleanPairCallback
            )
        }
        // This check runs after the cancelInterstitial branch, so a call with both
        // cancelInterstitial and handleBackPress true leaves showAdForBackPressed at 0, not 1.
        if (handleBackPress) {
            showAdForBackPressed = 0
        }
        // The flag is cleared before the reward check, so a call with both watchVideoOnClick and
        // didReward true passes that check. With didReward alone, the result depends on the flag
        // left by earlier calls.
        if (watchVideoOnClick) {
            preview.isUserCancelledRewardedAd = false
        }
        // The ad closed after it rewarded the user, so the download starts and its completion goes
        // on to apply the wallpaper. The flag is set back, so the next ad must reward on its own.
        if (didReward && !preview.isUserCancelledRewardedAd) {
            preview.isUserCancelledRewardedAd = true
            bottomSheetDialogWatchAd.dismiss()
            val bottomSheetDialog = BottomSheetDialog(preview.context)
            bottomSheetDialog.setContentView(R.layout.download_bottom_sheet_dialog)
            val progressBar = bottomSheetDialog.findViewById<ProgressBar>(R.id.progress)
            val bottomCardLinear =
                bottomSheetDialog.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
            progressBar?.visibility = View.VISIBLE
            bottomSheetDialog.show()
            bottomCardLinear?.setBackgroundColor(
                ContextCompat.getColor(preview.context, R.color.background_app)
            )
            preview.downloadFile(
                idOfDownloadedLiveWallpaper,
                imgPath,
                path.toString(),
                bottomSheetDialog,
                OnSetLiveFileDownloadedAfterAd(progressBar, bottomSheetDialog, preview)
            )
            loadRewardedAd(
                preview.context as Activity,
                preview.context.getString(R.string.rewarded_id),
                NoOpBooleanPairCallback
            )
        }
    }
}
