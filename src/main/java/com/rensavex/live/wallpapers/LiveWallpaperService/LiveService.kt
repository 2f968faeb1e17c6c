/*
 * Plays a video as a live wallpaper, drawing it through an OpenGL ES renderer fed by an ExoPlayer.
 * Each engine builds its own GL surface view when created, picks a GLES 3.0 or 2.0 renderer, and
 * sizes and places that view from dataPath. Playback starts when the surface is created or the
 * wallpaper becomes visible, and stops when it is hidden or the surface is destroyed. The
 * companion object's fields are shared by every engine in the process: startPlayer copies
 * previewId or idOld into idNew, and uses liveOrGallery and videoRotation to choose the file and
 * orient it.
 */
package com.rensavex.live.wallpapers.LiveWallpaperService

import android.app.ActivityManager
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.SurfaceHolder
import android.view.ViewGroup
import android.view.WindowManager

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.rensavex.live.wallpapers.BuildConfig

import java.io.File

class LiveService : WallpaperService() {


    /**
     * These values live on the service class, not on an engine, so a preview engine and the
     * home-screen engine read and write the same copies.
     */
    companion object {
        var previewId: String? = null
        var idNew: String? = null
        var idOld: String? = null
        var liveOrGallery = 0
        var videoRotation = 0
    }

    override fun onCreateEngine(): Engine {
        return GLWallpaperEngine(this)
    }

    override fun onDestroy() {

        super.onDestroy()


    }

    inner class GLWallpaperEngine(private val context: Context) : Engine() {
        /**
         * Offsets reach the renderer only while this is true, and hiding the wallpaper resets it
         * to false.
         */
        private var allowSlide = false
        private val videoWidth = 1080
        private val videoHeight = 1920
        /**
         * The view, renderer, player, source and selector are all owned by this engine and
         * replaced on each start or stop.
         */
        private var glSurfaceView: GLWallpaperSurfaceView? = null
        private var renderer: Renderer? = null
        private var trackSelector: DefaultTrackSelector? = null
        private var videoSource: MediaSource? = null
        private var exoPlayer: SimpleExoPlayer? = null
        public override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            createGLSurfaceView()
        }

        /**
         * The renderer learns the frame size before startPlayer runs, and any failure in either
         * step is only printed, so the engine keeps running.
         */
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            try {
                val width = holder.surfaceFrame.width()
                val height = holder.surfaceFrame.height()

                if (renderer != null) {
                    renderer!!.setScreenSize(width, height)
                }
                startPlayer()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Nothing happens until createGLSurfaceView has set a renderer. On show, GL rendering
         * resumes before the player starts. On hide, the player is released before GL rendering
         * pauses.
         */
        public override fun onVisibilityChanged(isVisible: Boolean) {
            super.onVisibilityChanged(isVisible)

            Log.d("LiveService", "visibility changed")
            if (renderer != null) {
                if (isVisible) {

                    glSurfaceView?.onResume()
                    startPlayer()

                } else {

                    stopPlayer()

                    glSurfaceView?.onPause()
                    allowSlide = false

                }
            }
        }

        public override fun onOffsetsChanged(
            xOffset: Float, yOffset: Float,
            xOffsetStep: Float, yOffsetStep: Float,
            xPixelOffset: Int, yPixelOffset: Int
        ) {
            super.onOffsetsChanged(
                xOffset, yOffset,
                xOffsetStep, yOffsetStep,
                xPixelOffset, yPixelOffset
            )
            // Centred offsets give 0: an xOffset of 0.5 sends 0, an xOffset of 0 sends 0.5 and an
            // xOffset of 1 sends -0.5.
            if (allowSlide && !isPreview) {
                if (renderer != null) {
                    renderer!!.setOffset(0.5f - xOffset, 0.5f - yOffset)
                }
            }
        }

        public override fun onSurfaceChanged(
            surfaceHolder: SurfaceHolder, format: Int,
            width: Int, height: Int
        ) {
            super.onSurfaceChanged(surfaceHolder, format, width, height)
            Log.d("LiveService", "surface changed")
            if (renderer != null) {
                renderer!!.setScreenSize(width, height)
            }
        }

        /**
         * The player is released before the GL view is torn down.
         */
        public override fun onSurfaceDestroyed(surfaceHolder: SurfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder)

            stopPlayer()


            glSurfaceView?.onDestroy()
        }

        /**
         * A view left over from an earlier call is destroyed before a new one is made, so each
         * engine has one view.
         */
        private fun createGLSurfaceView() {
            if (glSurfaceView != null) {
                glSurfaceView?.onDestroy()
                glSurfaceView = null
            }
            glSurfaceView = GLWallpaperSurfaceView()
            glSurfaceView!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            val activityManager =
                getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val info = activityManager.deviceConfigurationInfo
            // Prefer a GLES 3.0 renderer, fall back to GLES 2.0
            if (info.reqGlEsVersion >= 0x30000) {
                glSurfaceView!!.setEGLContextClientVersion( 3 )
                renderer = GLES30WallpaperRenderer(context)
            } else if (info.reqGlEsVersion >= 0x20000) {
                glSurfaceView!!.setEGLContextClientVersion( 2 )
                renderer = GLES20WallpaperRenderer(context)
            } else {
                throw RuntimeException("Needs GLESv2 or higher")
            }

            // Keeping the EGL context across pauses lets textures survive hide and show. Both
            // calls must come after setEGLContextClientVersion. The renderer is attached even with
            // dataPath null, so the view always has a GL thread to resume and pause.
            glSurfaceView!!.preserveEGLContextOnPause = true
            glSurfaceView!!.setRenderer(renderer)
            glSurfaceView!!.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY

            if (dataPath != null) {

                val videoSize = getVideoSize(dataPath!!)
                val displayWidth = getScreenWidth(context)
                val displayHeight = getScreenHeight(context)
                val originalHeight = videoSize.height

                val screenWidth = displayWidth.toFloat()


                // Multiplying and then dividing by the same width leaves the video's own height,
                // so a 1920-pixel video gives a view 1920 pixels high.
                val actualHeight = (originalHeight * screenWidth / screenWidth).toInt()

                Log.d("LiveService", "gl surface is $glSurfaceView")
                val params = glSurfaceView?.layoutParams
                params?.width = displayWidth
                params?.height = actualHeight
                glSurfaceView?.layoutParams = params
                // The x position works out to 0, and the view is centred vertically: on a
                // 1080x2340 display with a 1920-high video, y is (2340 - 1920) / 2 = 210.
                glSurfaceView?.animate()?.x((displayWidth - displayWidth) / 2f)
                    ?.y((displayHeight - actualHeight) / 2f)?.duration = 0
            }
        }


        /**
         * Any existing player is released first, so at most one player exists per engine. Preview
         * engines take previewId, others take idOld. If that is null, idNew keeps its earlier value.
         */
        private fun startPlayer() {

            if (exoPlayer != null) {
                stopPlayer()
            }
            if (isPreview) {
                if (previewId != null) {
                    idNew = previewId
                }
            } else {
                if (idOld != null) {
                    idNew = idOld
                }
            }

            Log.d("LiveService", "start player")

            trackSelector = DefaultTrackSelector(context)

            // One source of sound, marker file or not, decides the volume for each new player.
            exoPlayer = SimpleExoPlayer.Builder(context).build()


            // Sound is on only when an "unmute" marker file exists
            if (File("${this@LiveService.filesDir}/unmute").exists()) {
                exoPlayer?.volume = 1f
            } else {
                exoPlayer?.volume = 0f
            }


            // For each renderer that handles audio, its disabled flag is cleared in
            // trackSelector's parameters.
            for (index in 0 until exoPlayer!!.rendererCount) {
                if (exoPlayer!!.getRendererType(index) == C.TRACK_TYPE_AUDIO) {
                    trackSelector!!.parameters = trackSelector!!.buildUponParameters()
                        .setRendererDisabled(index, false).build()
                }
            }
            // The video loops without end.
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
                context, Util.getUserAgent(
                    context,
                    BuildConfig.APPLICATION_ID
                )
            )


            // The path that was picked is saved under the "datapath" key in the "MyDataPath"
            // preferences.
            val sharedPreferences = this@LiveService.getSharedPreferences(
                "MyDataPath",
                MODE_PRIVATE
            )
            val editor = sharedPreferences?.edit()
            if (dataPath != null) {


                Log.d("LiveService", "data path is $dataPath")
                try {
                    // The video to play sits next to the stored one, named by the current id
                    val outputString = dataPath!!.substringBeforeLast("/")?.let {
                        Log.d(
                            "LiveService",
                            "id is $idNew and old is $idOld"
                        )
                        val path = "$it/$idNew"
                        editor?.putString("datapath", path)
                        editor?.apply()
                        path
                    } ?: sharedPreferences?.getString("datapath", "")!!

                    // When liveOrGallery is 0, the id-named sibling file plays. Any other value
                    // plays dataPath itself.
                    if (liveOrGallery==0) {
                        val mediaItem = MediaItem.fromUri(Uri.parse(outputString))
                        videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(mediaItem)
                        // getVideoSize opens the file once for the width and again for the height.
                        // A file it cannot read gives 1x1.
                        renderer?.setVideoSizeAndRotation(
                            getVideoSize(outputString).width,
                            getVideoSize(outputString).height,
                            videoRotation
                        )
                        // The renderer is handed the player before prepare, so it is attached when
                        // playback begins.
                        renderer?.setSourcePlayer(exoPlayer!!)

                        exoPlayer?.prepare(videoSource!!)
                        exoPlayer?.playWhenReady = true
                    } else {
                        val mediaItem = MediaItem.fromUri(Uri.parse(dataPath))
                        videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(mediaItem)
                        renderer?.setVideoSizeAndRotation(
                            getVideoSize(dataPath!!).width,
                            getVideoSize(dataPath!!).height,
                            videoRotation
                        )
                        renderer?.setSourcePlayer(exoPlayer!!)

                        exoPlayer?.prepare(videoSource!!)
                        exoPlayer?.playWhenReady = true
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

        }


        /**
         * Both screen helpers read the default display's metrics in pixels. This width and the
         * height below are the only numbers used to size and place the view.
         */
        fun getScreenWidth(context: Context): Int {
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }

        fun getScreenHeight(context: Context): Int {
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }


        /**
         * Missing metadata turns into -1. A rotation of 90 swaps width and height, so a 1920x1080
         * stream tagged 90 gives Size(1080, 1920). Any RuntimeException, including a rotation
         * string that is not a number, falls through to Size(1, 1). The retriever is released on
         * every path.
         */
        fun getVideoSize(videoPath: String): Size {
            val metaRetriever = MediaMetadataRetriever()
            try {
                metaRetriever.setDataSource(videoPath)
                val rotation = metaRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                ) ?: "-1"
                val width: Int
                val height: Int
                // A video rotated by 90 degrees has width and height swapped
                if (Integer.valueOf(rotation) == 90) {
                    width = (metaRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                    ) ?: "-1").toInt()
                    height = (metaRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                    ) ?: "-1").toInt()
                } else {
                    width = (metaRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                    ) ?: "-1").toInt()
                    height = (metaRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                    ) ?: "-1").toInt()
                }
                return Size(width, height)
            } catch (ex: RuntimeException) {
            } finally {
                metaRetriever.release()
            }
            return Size(1, 1)
        }


        /**
         * This is safe to call with no player. stop runs only while playback was requested, but
         * release always runs. Any exception is swallowed, so callers such as startPlayer always
         * go on.
         */
        private fun stopPlayer() {
            try {
                Log.d("LiveService", "stopPlayer")
                if (exoPlayer != null) {
                    if (exoPlayer!!.playWhenReady) {
                        exoPlayer?.playWhenReady = false
                        exoPlayer?.stop()
                    }
                    exoPlayer?.release()
                    exoPlayer = null
                }
                videoSource = null
                trackSelector = null
            } catch (e: java.lang.Exception) {
            }

        }

        inner class GLWallpaperSurfaceView :
            GLSurfaceView(this@GLWallpaperEngine.context) {
            // Draw onto the wallpaper engine's surface
            public override fun getHolder(): SurfaceHolder {
                return surfaceHolder
            }

            /**
             * Runs GLSurfaceView's detach path, which ends the view's rendering thread. This view
             * is never attached to a window, so this stands in for detaching it.
             */
            fun onDestroy() {
                super.onDetachedFromWindow()
            }
        }

        init {
            // The engine receives no touch events.
            setTouchEventsEnabled(false)


        }
    }
}
