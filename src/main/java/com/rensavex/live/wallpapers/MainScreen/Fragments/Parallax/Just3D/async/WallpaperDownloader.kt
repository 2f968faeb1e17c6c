package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.async

import android.content.Context
import android.os.Bundle
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.utils.StorageHelper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URL

/**
 * Fetches a 3D wallpaper's archive (item.zip) into the cache as <id>.zip. The file appears only
 * once it is whole, so a cancelled or failed download leaves nothing that counts as unlocked.
 * The listener hears onPreviewComplete when the download was for the preview, onCompleted when it
 * was for setting the wallpaper, and onFailed otherwise; each gets {"item": item}.
 */
class WallpaperDownloader(context: Context, private val item: ParcelableWallpaper) :
    MyAsync(context) {

    private val target = File(StorageHelper.getCacheFolder(context), "${item.id}.zip")
    private val partial = File(target.path + ".part")

    companion object {
        var threeDId: String? = null
        var threeDIdOld: String? = null
        var threeDIdNew: String? = null
    }

    override fun doInBackground(vararg params: Any?): Int {
        return try {
            val connection = URL(item.zip).openConnection()
            connection.connectTimeout = 30_000
            connection.readTimeout = 60_000
            connection.getInputStream().use { input ->
                partial.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        if (isCancelled) throw IOException("cancelled")
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                    }
                }
            }
            if (!partial.renameTo(target)) throw IOException("cannot keep $target")
            RESULT_SUCCESS
        } catch (e: SocketTimeoutException) {
            partial.delete()
            RESULT_TIMEOUT
        } catch (e: IOException) {
            partial.delete()
            RESULT_FAIL
        }
    }

    override fun onPostExecute(result: Int) {
        super.onPostExecute(result)
        val extra = Bundle().apply { putParcelable("item", item) }
        val listener = getListener() ?: return
        when {
            result != RESULT_SUCCESS -> listener.onFailed(result, extra)
            PreviewActivity.checkWhetherDownloadForPreviewOrService ->
                listener.onPreviewComplete(result, extra)
            else -> listener.onCompleted(result, extra)
        }
    }

    override fun onCancelled(result: Int?) {
        super.onCancelled(result)
        partial.delete()
    }
}
