package com.rensavex.live.wallpapers.LiveWallpaperService

import android.content.Context
import com.rensavex.live.wallpapers.R

/** The same drawing on a GLES 3 context, with the GLSL ES 3.00 shaders. */
class GLES30WallpaperRenderer(context: Context) : GLES20WallpaperRenderer(context) {
    override val vertexShader = R.raw.vertex_30
    override val fragmentShader = R.raw.fragment_30
}
