/*
 * Abstract GL renderer that the wallpaper engine drives through setters: screen size, video size
 * with rotation, pan offset, and the ExoPlayer it is attached to.
 */
package com.rensavex.live.wallpapers.LiveWallpaperService

import android.opengl.GLSurfaceView

import com.google.android.exoplayer2.SimpleExoPlayer

abstract class Renderer() :
    GLSurfaceView.Renderer {
    abstract fun setScreenSize(screenWidth: Int, screenHeight: Int)
    abstract fun setVideoSizeAndRotation(videoWidth: Int, videoHeight: Int, rotate: Int)
    abstract fun setOffset(xOffset: Float, yOffset: Float)
    abstract fun setSourcePlayer(exoPlayer: SimpleExoPlayer)
}
