package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.example.ads.loadRewardedAd
import com.example.ads.showRewardedAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.showAdForBackPressed
import com.rensavex.live.wallpapers.R
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

var callForPreviewOrDownload = 0

/**
 * Offers two ways to unlock a wallpaper: watch a rewarded ad, or spend 20 coins when at least 20
 * are held. Either way it downloads every image into imagesPath and then every mask into
 * masksPath, and hands the last mask file written to onComplete on the main thread.
 */
suspend fun downloadImageForPreviewScreen(
    context: Context,
    imagesPath: File,
    masksPath: File,
    images: ArrayList<String>,
    masks: ArrayList<String>,
    coinsCount: Int,
    coinsTextView: TextView,
    onComplete: (File) -> Unit
) {
    // The editor is used only when coins are spent.
    val sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    var downloadJob: Job? = null
    var imgOutPutFile: File? = null
    var maskOutputFile: File? = null

    // These flags are shared between the ad callback and the download's main-thread block. Both
    // write to them on the main thread.
    var isRewardedAdCompleted: Boolean = false
    var isDownloadingCompleted: Boolean = false
    var isRewardedAdDismissed: Boolean = false



    Log.d("TopLevelFunctionsForParallaxAds", "unlock offered")
    // Inflate the bottom sheet layout
    val dialogForWatchAd = BottomSheetDialog(context)
    dialogForWatchAd.setContentView(R.layout.bottom_sheet_for_watch_ad)
    val bgLayout = dialogForWatchAd.findViewById<LinearLayout>(R.id.bottomSheetWatchAd)
    val titleTextView = dialogForWatchAd.findViewById<TextView>(R.id.titleTextView)
    val btnWatchAd = dialogForWatchAd.findViewById<Button>(R.id.watchAdButton)
    val btnUseCoins = dialogForWatchAd.findViewById<Button>(R.id.btnUseCoinsss)

    // The 20 here is the same amount deducted on the coins path.
    if (coinsCount < 20) {
        // The `!!` calls require the layout to contain these views. Every later click listener
        // relies on that.
        btnUseCoins!!.visibility = View.GONE
        titleTextView!!.text = "Watch Ad to Unlock Wallpaper"

    } else {
        btnUseCoins!!.visibility = View.VISIBLE
        titleTextView!!.text = "Watch Ad or Use Credit to Unlock Wallpaper"
    }


    // Show the bottom sheet
    dialogForWatchAd.show()
    bgLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.background_app))
    btnWatchAd!!.setOnClickListener {
        //Watch ad button clicked
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString(
            "parallax_FourD_preview_activity_demo", "FourD_preview_activity_watch_ad_clicked"
        )
        firebaseAnalytics.logEvent("live_wallpaper_events", bundle)
        showRewardedAd(
            context as Activity
        ) { adShowed, rewardEarned, adDismissed, adError ->
            if (adError) {
                // Set to 1 on paths where no ad was shown and to 0 when one was.
                showAdForBackPressed = 1
                Log.d("TopLevelFunctionsForParallaxAds", "ad error")
                dialogForWatchAd.dismiss()
                imagesPath.mkdirs()
                masksPath.mkdirs()
                val bottomSheetDialogForDownloading = BottomSheetDialog(context)
                bottomSheetDialogForDownloading.setContentView(R.layout.download_bottom_sheet_dialog)
                val downLoadingRelativeLayout =
                    bottomSheetDialogForDownloading.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
                val progressBar = bottomSheetDialogForDownloading.findViewById<ProgressBar>(R.id.progress)
                progressBar?.visibility = View.VISIBLE
                bottomSheetDialogForDownloading.show()
                downLoadingRelativeLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.background_app
                    )
                )
                // This scope is not tied to any lifecycle. Dismissing the progress sheet is the
                // only thing that cancels the job.
                val result = CoroutineScope(Dispatchers.IO).launch {
                    // Any failure, such as a bad URL or an IO error, stops the remaining downloads
                    // and closes the progress sheet, which removes the files written so far;
                    // onComplete is not called.
                    try {

                        // Download image files
                        for (i in images.indices) {
                            // Get the image URL
                            val imageUrl = URL(images[i])

                            // Create a buffered input stream to read the image data
                            val inputStream1 = BufferedInputStream(imageUrl.openStream())

                            // Create a file output stream to write the image data to a file
                            imgOutPutFile =
                                File(imagesPath.absolutePath, "${i}." + images[i].split(".").last())
                            val outputStream = FileOutputStream(imgOutPutFile!!)

                            // Read the image data from the input stream and write it to the output stream
                            val data = ByteArray(1024)
                            var count = 0
                            // read() returns -1 at end of stream. A read may return fewer than
                            // 1024 bytes, so only `count` bytes are written.
                            while (inputStream1.read(data).also { count = it } != -1) {
                                outputStream.write(data, 0, count)
                            }

                            // Close the input and output streams
                            outputStream.close()
                            inputStream1.close()

                        }

                        // Download mask files
                        for (i in masks.indices) {
                            // Get the mask URL
                            val maskUrl = URL(masks[i])

                            // Create a buffered input stream to read the mask data
                            val inputStream2 = BufferedInputStream(maskUrl.openStream())

                            // Create a file output stream to write the mask data to a file
                            maskOutputFile =
                                File(masksPath.absolutePath, "${i}." + masks[i].split(".").last())
                            val outputStream2 = FileOutputStream(maskOutputFile!!)

                            // Read the mask data from the input stream and write it to the output stream
                            val buffer1 = ByteArray(1024)
                            var bytesRead = 0
                            while (inputStream2.read(buffer1).also { bytesRead = it } != -1) {
                                outputStream2.write(buffer1, 0, bytesRead)
                            }

                            // Close the input and output streams
                            outputStream2.close()
                            inputStream2.close()
                        }
                        withContext(Dispatchers.Main) {
                            isDownloadingCompleted = true
                            bottomSheetDialogForDownloading.dismiss()
                            // onComplete gets the last mask written. With an empty masks list `!!`
                            // throws, the catch below takes it, and onComplete never runs.
                            onComplete(maskOutputFile!!)
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                        closeFailedDownload(context, bottomSheetDialogForDownloading)
                    }
                }
                // This also runs after the successful dismiss above, which keeps the files.
                bottomSheetDialogForDownloading.setOnDismissListener {
                    //Cancel the job
                    Log.d("TopLevelFunctionsForParallaxAds", "downloading error")
                    if (!isDownloadingCompleted) {
                        result.cancel()
                        imagesPath.deleteRecursively()
                        masksPath.deleteRecursively()
                    }

                }
                // Requests a fresh rewarded ad after this one failed. The load result is ignored.
                loadRewardedAd(
                    context,
                    context.getString(R.string.rewarded_id)
                ) { adLoaded, adFailure ->

                }

            }
            if (adShowed) {
                //start downloading
                showAdForBackPressed = 0
                Log.d("TopLevelFunctionsForParallaxAds", "ad showed")
                dialogForWatchAd.dismiss()

                // mkdir() creates only the last directory level, so the parent must already exist.
                // The other paths use mkdirs().
                imagesPath.mkdir()
                masksPath.mkdir()
                val bottomSheetDialogForDownloading = BottomSheetDialog(context)
                bottomSheetDialogForDownloading.setContentView(R.layout.download_bottom_sheet_dialog)
                val downLoadingRelativeLayout =
                    bottomSheetDialogForDownloading.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
                val progressBar =
                    bottomSheetDialogForDownloading.findViewById<ProgressBar>(R.id.progress)
                progressBar?.visibility = View.VISIBLE
                bottomSheetDialogForDownloading.show()
                downLoadingRelativeLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.background_app
                    )
                )
                // The job is stored so the adDismissed branch can cancel it. That branch uses
                // `!!`, so it expects adShowed to arrive before adDismissed.
                downloadJob = CoroutineScope(Dispatchers.IO).launch {
                    try {
                        //downloading

                        // Download image files
                        for (i in images.indices) {
                            // Get the image URL
                            val imageUrl = URL(images[i])

                            // Create a buffered input stream to read the image data
                            val inputStream1 = BufferedInputStream(imageUrl.openStream())

                            // Create a file output stream to write the image data to a file
                            imgOutPutFile =
                                File(imagesPath.absolutePath, "${i}." + images[i].split(".").last())
                            val outputStream = FileOutputStream(imgOutPutFile!!)

                            // Read the image data from the input stream and write it to the output stream
                            val data = ByteArray(1024)
                            var count = 0
                            while (inputStream1.read(data).also { count = it } != -1) {
                                outputStream.write(data, 0, count)
                            }

                            // Close the input and output streams
                            outputStream.close()
                            inputStream1.close()

                        }

                        // Download mask files
                        for (i in masks.indices) {
                            // Get the mask URL
                            val maskUrl = URL(masks[i])

                            // Create a buffered input stream to read the mask data
                            val inputStream2 = BufferedInputStream(maskUrl.openStream())

                            // Create a file output stream to write the mask data to a file
                            maskOutputFile =
                                File(masksPath.absolutePath, "${i}." + masks[i].split(".").last())
                            val outputStream2 = FileOutputStream(maskOutputFile!!)

                            // Read the mask data from the input stream and write it to the output stream
                            val buffer1 = ByteArray(1024)
                            var bytesRead = 0
                            while (inputStream2.read(buffer1).also { bytesRead = it } != -1) {
                                outputStream2.write(buffer1, 0, bytesRead)
                            }

                            // Close the input and output streams
                            outputStream2.close()
                            inputStream2.close()


                        }
                        Log.d("TopLevelFunctionsForParallaxAds", "preview started")
                        withContext(Dispatchers.Main) {
                            // Either the download finishing or the ad being dismissed can happen
                            // first. Whichever comes second calls onComplete, so it runs once,
                            // after both.
                            isDownloadingCompleted = true
                            bottomSheetDialogForDownloading.dismiss()
                            if(isRewardedAdDismissed){
                                onComplete(maskOutputFile!!)
                            }

                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                        closeFailedDownload(context, bottomSheetDialogForDownloading)
                    }
                }
                bottomSheetDialogForDownloading.setOnDismissListener {
                    // Also fires after a successful download, which keeps the files.
                    if (!isDownloadingCompleted) {
                        downloadJob!!.cancel()
                        imagesPath.deleteRecursively()
                        masksPath.deleteRecursively()
                    }

                }
                // Requests a fresh rewarded ad after this one was shown. The load result is
                // ignored.
                loadRewardedAd(
                    context,
                    context.getString(R.string.rewarded_id)
                ) { adLoaded, adFailure ->

                }

            }
            if (rewardEarned) {
                isRewardedAdCompleted = true

            }
            if (adDismissed) {
                Log.d("TopLevelFunctionsForParallaxAds", "ad dismissed")
                isRewardedAdDismissed = true

                // Dismissing the ad without a reward stops the download and removes what it wrote.
                if(!isRewardedAdCompleted){
                    //cancel and delete the job
                    downloadJob!!.cancel()
                    imagesPath.deleteRecursively()
                    masksPath.deleteRecursively()
                }

               // The download finished before the ad closed, so onComplete runs here, but only if
               // the reward was earned.
               if(isDownloadingCompleted){
                   if(isRewardedAdCompleted)
                   onComplete(maskOutputFile!!)
               }
            }
        }
    }

    btnUseCoins.setOnClickListener {
        showAdForBackPressed = 1
        //use coins button clicked
        Log.d("TopLevelFunctionsForParallaxAds", "ad error")
        dialogForWatchAd.dismiss()
        imagesPath.mkdirs()
        masksPath.mkdirs()
        val bottomSheetDialogForDownloading = BottomSheetDialog(context)
        bottomSheetDialogForDownloading.setContentView(R.layout.download_bottom_sheet_dialog)
        val downLoadingRelativeLayout =
            bottomSheetDialogForDownloading.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
        val progressBar = bottomSheetDialogForDownloading.findViewById<ProgressBar>(R.id.progress)
        progressBar?.visibility = View.VISIBLE
        bottomSheetDialogForDownloading.show()
        downLoadingRelativeLayout?.setBackgroundColor(
            ContextCompat.getColor(
                context, R.color.background_app
            )
        )
        val result = CoroutineScope(Dispatchers.IO).launch {
            try {

                // Download image files
                for (i in images.indices) {
                    // Get the image URL
                    val imageUrl = URL(images[i])

                    // Create a buffered input stream to read the image data
                    val inputStream1 = BufferedInputStream(imageUrl.openStream())

                    // Create a file output stream to write the image data to a file
                    imgOutPutFile =
                        File(imagesPath.absolutePath, "${i}." + images[i].split(".").last())
                    val outputStream = FileOutputStream(imgOutPutFile!!)

                    // Read the image data from the input stream and write it to the output stream
                    val data = ByteArray(1024)
                    var count = 0
                    while (inputStream1.read(data).also { count = it } != -1) {
                        outputStream.write(data, 0, count)
                    }

                    // Close the input and output streams
                    outputStream.close()
                    inputStream1.close()

                }

                // Download mask files
                for (i in masks.indices) {
                    // Get the mask URL
                    val maskUrl = URL(masks[i])

                    // Create a buffered input stream to read the mask data
                    val inputStream2 = BufferedInputStream(maskUrl.openStream())

                    // Create a file output stream to write the mask data to a file
                    maskOutputFile =
                        File(masksPath.absolutePath, "${i}." + masks[i].split(".").last())
                    val outputStream2 = FileOutputStream(maskOutputFile!!)

                    // Read the mask data from the input stream and write it to the output stream
                    val buffer1 = ByteArray(1024)
                    var bytesRead = 0
                    while (inputStream2.read(buffer1).also { bytesRead = it } != -1) {
                        outputStream2.write(buffer1, 0, bytesRead)
                    }

                    // Close the input and output streams
                    outputStream2.close()
                    inputStream2.close()
                }
                // Coins are deducted only after every file has downloaded, so a failed download
                // costs nothing. The new balance comes from the coinsCount argument, not from
                // prefs. For example, 35 becomes 15, saved under "myIntKey".
                withContext(Dispatchers.Main) {
                    val count = coinsCount - 20
                    editor.putInt("myIntKey", count)
                    editor.apply()
                    coinsTextView.text = count.toString()
                    isDownloadingCompleted = true
                    bottomSheetDialogForDownloading.dismiss()
                    onComplete(maskOutputFile!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                closeFailedDownload(context, bottomSheetDialogForDownloading)
            }
        }
        bottomSheetDialogForDownloading.setOnDismissListener {
            //Cancel the job
            Log.d("TopLevelFunctionsForParallaxAds", "downloading error")
            if (!isDownloadingCompleted) {
                result.cancel()
                imagesPath.deleteRecursively()
                masksPath.deleteRecursively()
            }

        }

    }
}

/**
 * A failed download closes its progress sheet, whose dismiss listener removes what was written so
 * far, and says so. A cancelled one ends here without a word, its sheet already closed.
 */
suspend fun closeFailedDownload(context: Context, sheet: BottomSheetDialog) = withContext(Dispatchers.Main) {
    sheet.dismiss()
    Toast.makeText(context, R.string.error_download, Toast.LENGTH_SHORT).show()
}
