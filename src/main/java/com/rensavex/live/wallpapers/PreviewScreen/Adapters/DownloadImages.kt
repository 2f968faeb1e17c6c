/*
 * Downloads every mask URL and then every image URL into files under masksPath and imagesPath, one
 * file per URL, named by its index in the list. After both loops it switches to the main thread,
 * sets the preview's check4DDownloadingCompletion to 2 and passes onComplete the last mask file
 * written. Any exception is printed and ends the work, so neither the flag nor the callback runs.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.util.Log
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadImages(
    masks: ArrayList<String>,
    masksPath: String,
    outPutFile: Ref.ObjectRef<File>,
    images: ArrayList<String>,
    imagesPath: String,
    preview: FourDViewPagerAdapterPreview,
    onComplete: (File) -> Unit
) {

    try {
        for (i in masks.indices) {

            @Suppress("BlockingMethodInNonBlockingContext") val input = URL(masks[i]).openStream()
            val inputStream = BufferedInputStream(input)
            // The extension is the text after the URL's last dot, so a second entry ending in
            // "b.webp" is saved as 1.webp.
            val local = File(masksPath, "$i.${masks[i].split(".").last()}")
            val output = FileOutputStream(local)
            val data = ByteArray(1024)
            var count: Int
            while (inputStream.read(data).also { count = it } != -1) {
                output.write(data, 0, count)
            }
            outPutFile.element = local

            output.close()
            inputStream.close()

        }
        for (i in images.indices) {

            @Suppress("BlockingMethodInNonBlockingContext") val input = URL(images[i]).openStream()
            val inputStream = BufferedInputStream(input)
            val local = File(imagesPath, "$i.${images[i].split(".").last()}")
            val output = FileOutputStream(local)
            val data = ByteArray(1024)
            var count: Int

            while (inputStream.read(data).also { count = it } != -1) {
                output.write(data, 0, count)
            }

            output.close()
            inputStream.close()

        }

        Log.d("DownloadImages", "4d completed")

        withContext(Dispatchers.Main) {
            preview.check4DDownloadingCompletion = 2
            // With an empty masks list the reference keeps whatever the caller put in it, and a
            // null there throws here.
            onComplete(outPutFile.element!!)
        }


    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
