package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.wallpaper

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

/** The in-page preview of a 3D wallpaper, drawn by MyRenderer once init has given it one. */
class GLWallpaperPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GLSurfaceView(context, attrs) {

    var renderer: MyRenderer? = null
        private set

    fun isRendererSet(): Boolean = renderer != null

    fun init(id: String, preview: GLWallpaperPreview) {
        val myRenderer = MyRenderer(context, id)
        preview.setEGLContextClientVersion(2)
        preview.setRenderer(myRenderer)
        renderer = myRenderer
    }

    fun start() {
        renderer?.start()
    }
}
