package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.wallpaper

import android.content.Context
import com.example.opengllayerscode.Renderer4D
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.utils.StorageHelper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.FileNumberComparatorOne
import java.io.File
import java.util.zip.ZipFile

/**
 * Draws a downloaded 3D wallpaper: the images in <cache>/<id>.zip, unpacked into <cache>/<id>/,
 * are its layers from back to front (by numeric name), moved in depth as a 4D wallpaper's are, with a
 * fixed gentle sway and zoom.
 */
class MyRenderer(context: Context, id: String) : Renderer4D(context) {

    init {
        setLists(unpack(context, id), null)
    }

    override fun readMotion(): IntArray = intArrayOf(1, 10, 5, 8, 8)

    private fun unpack(context: Context, id: String): List<String> {
        val cache = StorageHelper.getCacheFolder(context) ?: return emptyList()
        val archive = File(cache, "$id.zip")
        val folder = File(cache, id)
        if (!archive.exists()) return emptyList()
        ZipFile(archive).use { zip ->
            for (entry in zip.entries()) {
                if (entry.isDirectory) continue
                val file = File(folder, File(entry.name).name)
                file.parentFile?.mkdirs()
                zip.getInputStream(entry).use { input -> file.outputStream().use { input.copyTo(it) } }
            }
        }
        return folder.listFiles().orEmpty().map { it.absolutePath }.sortedWith(FileNumberComparatorOne())
    }
}
