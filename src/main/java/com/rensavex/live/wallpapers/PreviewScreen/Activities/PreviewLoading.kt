/*
 * Prepares the selected wallpaper's layered preview and then opens the system live-wallpaper
 * preview for GLWallpaperService. It looks for the preview "images" and "masks" folders under the
 * app's external files folder, keyed by the wallpaper id. If both folders exist, the data is
 * loaded at once. Otherwise, when online, the files are downloaded and the same loading steps run
 * in the download callback. Loading fills the shared images and masks lists with paths sorted by
 * the numbers in their file names, then copies the selected entry's effect settings into the
 * "settingsData" preferences. All of this happens before the picker starts.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Activities

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.example.opengllayerscode.GLWallpaperService
import com.example.opengllayerscode.images
import com.example.opengllayerscode.masks
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.downloadImageForPreviewScreen
import com.rensavex.live.wallpapers.MainScreen.isOnline
import java.io.File

suspend fun PreviewActivity.loadPreviewData() {
    // Both wallpapers and setPosition must be set before this call, or the !! operators throw.
    val home = getExternalFilesDir("4d/${wallpapers!![setPosition!!].id}/preview/")?.absolutePath
    val imagesDir = File(home, "images")
    val masksDir = File(home, "masks")
    // Both folders must be present; if only one exists, the download branch runs instead.
    if (imagesDir.exists() && masksDir.exists()) {
        // New lists replace the old ones, so paths from a previously previewed wallpaper never mix
        // in.
        images?.clear()
         masks?.clear()
         images = ArrayList()
         masks = ArrayList()
        // listFiles() gives no guaranteed order, which is why the paths are sorted below.
        for (j in 0 until imagesDir.listFiles().size) {
            images!!.add(imagesDir.listFiles()[j].absolutePath)
        }
        for (k in 0 until masksDir.listFiles().size) {
            masks!!.add(masksDir.listFiles()[k].absolutePath)
        }

        // Sorting images

        val sortedImages = images?.sortedBy {
            // The sort key is the file name with ".png" removed, read as an integer, so "10.png"
            // comes after "2.png". A name that is not a whole number gets Int.MAX_VALUE and goes
            // last, and such names keep their listed order because sortedBy is stable.
            it.substringAfterLast("/").substringBeforeLast(".png").toIntOrNull() ?: Int.MAX_VALUE
        }
        // The sorted paths are copied back into the same list object instead of assigning a new
        // list.
        images!!.clear()
        if (sortedImages != null) {
            for (image in sortedImages) {
                images!!.add(image)
            }
        }
        val sortedMasks = masks?.sortedBy {
            it.substringAfterLast("/").substringBeforeLast(".png").toIntOrNull() ?: Int.MAX_VALUE
        }
        masks!!.clear()
        if (sortedMasks != null) {
            for (mask in sortedMasks) {
                masks!!.add(mask)
            }
        }

        // Mode 0 is MODE_PRIVATE. Each setting of the selected entry is stored as an Int under its
        // own key.
        val editor = getSharedPreferences("settingsData", 0).edit()
        editor.putInt("effect", settingsWallpaper?.get(setPosition!!)?.fourdEffect!!.toInt())
        editor.putInt(
            "intensity",
            settingsWallpaper!![setPosition!!].bgZoomIntensity.toInt()
        )
        editor.putInt("zoom", settingsWallpaper!![setPosition!!].bgZoomSpeed.toInt())
        editor.putInt(
            "rotationx",
            settingsWallpaper!![setPosition!!].backgroundRotationXAxis.toInt()
        )
        editor.putInt(
            "rotationy",
            settingsWallpaper!![setPosition!!].backgroundRotationYAxis.toInt()
        )

        // apply() writes to disk in the background, but the new values are visible to other reads
        // of these preferences in this process at once.
        editor.apply()
        // The extra names this app's GLWallpaperService, so the system shows that service's
        // preview instead of a general wallpaper list.
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(this, GLWallpaperService::class.java)
        )

        // If no activity can handle the intent, a toast appears instead of a crash.
        try {
            Log.d("PreviewLoading", "before starting activity directory")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Error", Toast.LENGTH_LONG).show()
        }
    } else {

        // With no connection, nothing is loaded and only a toast is shown.
        if (isOnline(this)) {
            // The callback reads from the same imagesDir and masksDir, so the download must write into
            // those folders.
            downloadImageForPreviewScreen(
                this@loadPreviewData,
                imagesDir,
                masksDir,
                wallpapers!![setPosition!!].images,
                wallpapers!![setPosition!!].masks,
                coinCounter, binding.coinAdCount,
            ) {
                // This runs when the download reports completion. It repeats the local branch step
                // for step: it rebuilds and sorts both lists, stores the settings and opens the
                // preview, so a change to one branch needs the same change in the other.
                images?.clear()
                masks?.clear()
                images = ArrayList()
                masks = ArrayList()
                for (j in 0 until imagesDir.listFiles().size) {
                    images!!.add(imagesDir.listFiles()[j].absolutePath)
                }
                for (k in 0 until masksDir.listFiles().size) {
                    masks!!.add(masksDir.listFiles()[k].absolutePath)
                }
                // Sorting images
                val sortedImages = images?.sortedBy {
                    // This uses the same numeric key as the local branch: unparsable names go
                    // last.
                    it.substringAfterLast("/").substringBeforeLast(".png").toIntOrNull()
                        ?: Int.MAX_VALUE
                }
                images!!.clear()
                if (sortedImages != null) {
                    for (image in sortedImages) {
                        images!!.add(image)
                    }
                }
                val sortedMasks = masks?.sortedBy {
                    it.substringAfterLast("/").substringBeforeLast(".png").toIntOrNull()
                        ?: Int.MAX_VALUE
                }
                masks!!.clear()
                if (sortedMasks != null) {
                    for (mask in sortedMasks) {
                        masks!!.add(mask)
                    }
                }

                val editor = getSharedPreferences("settingsData", 0).edit()
                editor.putInt("effect", settingsWallpaper?.get(setPosition!!)?.fourdEffect!!.toInt())
                editor.putInt(
                    "intensity",
                    settingsWallpaper!![setPosition!!].bgZoomIntensity.toInt()
                )
                editor.putInt("zoom", settingsWallpaper!![setPosition!!].bgZoomSpeed.toInt())
                editor.putInt(
                    "rotationx",
                    settingsWallpaper!![setPosition!!].backgroundRotationXAxis.toInt()
                )
                editor.putInt(
                    "rotationy",
                    settingsWallpaper!![setPosition!!].backgroundRotationYAxis.toInt()
                )

                editor.apply()
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(this@loadPreviewData, GLWallpaperService::class.java)
                )

                try {
                    Log.d("PreviewLoading", "before starting activity directory")
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@loadPreviewData, "Error", Toast.LENGTH_LONG).show()
                }
            }
        } else {
            Toast.makeText(this, "No Internet!", Toast.LENGTH_LONG).show()
        }
    }
}
