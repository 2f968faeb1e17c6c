package com.example.opengllayerscode

import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder

/**
 * The 4D live wallpaper: each engine draws Renderer4D on the wallpaper surface, with the layers
 * and masks chosen last and the "settingsData" values, moving only while visible.
 */
open class GLWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = LayersEngine()

    /** The renderer a new engine draws with. */
    protected open fun createRenderer(): Renderer4D =
        Renderer4D(this).apply { setLists(images, masks) }

    inner class LayersEngine : Engine() {
        val renderer = createRenderer()
        private var surfaceView: EngineSurfaceView? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            surfaceView = EngineSurfaceView().apply {
                setEGLContextClientVersion(2)
                preserveEGLContextOnPause = true
                setRenderer(renderer)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                renderer.start()
                surfaceView?.onResume()
            } else {
                renderer.stop()
                surfaceView?.onPause()
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            surfaceView?.onDestroy()
        }

        /** A GLSurfaceView that draws onto the engine's surface, not a window of its own. */
        inner class EngineSurfaceView : GLSurfaceView(this@GLWallpaperService) {
            override fun getHolder(): SurfaceHolder = surfaceHolder

            fun onDestroy() = super.onDetachedFromWindow()
        }
    }
}
