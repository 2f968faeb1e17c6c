package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.utils

import android.content.Context
import java.io.File

/** Where the 3D wallpapers' archives are kept: <cache>/<id>.zip, unpacked beside it in <id>/. */
object StorageHelper {
    @JvmStatic
    fun getCacheFolder(context: Context): File? = context.cacheDir
}
