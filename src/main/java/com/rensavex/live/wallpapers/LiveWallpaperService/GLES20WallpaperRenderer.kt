package com.rensavex.live.wallpapers.LiveWallpaperService

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.example.opengllayerscode.Renderer4D
import com.google.android.exoplayer2.SimpleExoPlayer
import com.rensavex.live.wallpapers.R
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.max

/**
 * Draws the player's video with GLES 2: the decoder writes into an external (OES) texture, which
 * is drawn over the whole screen, scaled to cover it without distortion (centre crop), turned by
 * the video's rotation and shifted by the wallpaper offset.
 */
open class GLES20WallpaperRenderer(private val context: Context) : Renderer() {

    protected open val vertexShader = R.raw.vertex_20
    protected open val fragmentShader = R.raw.fragment_20

    private val quad: FloatBuffer = ByteBuffer.allocateDirect(QUAD.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(QUAD).position(0) }
    private val mvpMatrix = FloatArray(16)
    private val stMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    private var program = 0
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null

    @Volatile
    private var frameAvailable = false
    private var player: SimpleExoPlayer? = null
    private var screenWidth = 1
    private var screenHeight = 1
    private var videoWidth = 1
    private var videoHeight = 1
    private var videoRotation = 0
    private var xOffset = 0f
    private var yOffset = 0f
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun setScreenSize(screenWidth: Int, screenHeight: Int) {
        this.screenWidth = max(1, screenWidth)
        this.screenHeight = max(1, screenHeight)
    }

    override fun setVideoSizeAndRotation(videoWidth: Int, videoHeight: Int, rotate: Int) {
        this.videoWidth = max(1, videoWidth)
        this.videoHeight = max(1, videoHeight)
        this.videoRotation = rotate
    }

    override fun setOffset(xOffset: Float, yOffset: Float) {
        this.xOffset = xOffset
        this.yOffset = yOffset
    }

    /**
     * The player may come before the GL surface exists, and again after each restart: it is
     * given the video surface now if there is one, else once the surface is made.
     */
    override fun setSourcePlayer(exoPlayer: SimpleExoPlayer) {
        player = exoPlayer
        surface?.let { attach(exoPlayer, it) }
    }

    private fun attach(exoPlayer: SimpleExoPlayer, target: Surface) {
        mainHandler.post {
            // A player released in the meantime is no longer ours; leave it alone.
            if (player === exoPlayer) exoPlayer.setVideoSurface(target)
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        fun source(res: Int) = context.resources.openRawResource(res).bufferedReader().readText()
        program = Renderer4D.linkProgram(source(vertexShader), source(fragmentShader))

        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        surfaceTexture?.release()
        surface?.release()
        val texture = SurfaceTexture(textures[0])
        texture.setOnFrameAvailableListener { frameAvailable = true }
        surfaceTexture = texture
        surface = Surface(texture).also { created -> player?.let { attach(it, created) } }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        if (frameAvailable) {
            frameAvailable = false
            surfaceTexture?.updateTexImage()
            surfaceTexture?.getTransformMatrix(stMatrix)
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)

        // Centre crop: the side that would fall short is stretched to cover the screen.
        val rotated = videoRotation % 180 != 0
        val videoAspect = if (rotated) videoHeight.toFloat() / videoWidth else videoWidth.toFloat() / videoHeight
        val screenAspect = screenWidth.toFloat() / screenHeight
        val scaleX = if (videoAspect > screenAspect) videoAspect / screenAspect else 1f
        val scaleY = if (videoAspect > screenAspect) 1f else screenAspect / videoAspect
        Matrix.setIdentityM(mvpMatrix, 0)
        Matrix.translateM(mvpMatrix, 0, xOffset * (scaleX - 1f) * 2f, yOffset * (scaleY - 1f) * 2f, 0f)
        Matrix.scaleM(mvpMatrix, 0, scaleX, scaleY, 1f)
        Matrix.rotateM(mvpMatrix, 0, -videoRotation.toFloat(), 0f, 0f, 1f)

        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0)
        Renderer4D.bindQuad(program, quad, "aPosition", "aTextureCoord")
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    private companion object {
        /** A full-screen strip: x, y, then the texture's u, v for each corner. */
        val QUAD = floatArrayOf(
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f
        )
    }
}
