/*
 * Lets the user pan and zoom the shared bitmap imgBitmap to frame a static wallpaper, then writes
 * the framed view to the home screen, the lock screen or both. onCreate loads the bitmap into a
 * SubsamplingScaleImageView, sets its minimum zoom so the image covers the view, and paints a
 * blurred copy behind it using Glide and RenderScript. The apply button opens a bottom sheet of
 * targets. Each target logs an analytics event, shows a progress sheet and waits on
 * loadShowInterstitialAd, whose callback flags decide when the view's drawing cache goes to
 * WallpaperManager. showBottomSheetDialog must run before any set method, because it creates the
 * analytics instance they use.
 */
package com.rensavex.live.wallpapers.StaticAdjustImageScreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.app.WallpaperManager
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.example.ads.loadShowInterstitialAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.showAdForBackPressed
import com.rensavex.live.wallpapers.PreviewScreen.GenericFunctions.imgBitmap
import com.rensavex.live.wallpapers.databinding.ActivityAdjustImageBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.max

/**
 * Every step reads either imgBitmap or the resize view, so the shared bitmap must be set before
 * this activity starts.
 */
class AdjustImageActivity: AppCompatActivity() {
    // View Binding
    lateinit var binding: ActivityAdjustImageBinding

    /**
     * Stays null until showBottomSheetDialog assigns it. setHomeScreen, setLockScreen and
     * setBothScreen dereference it with !!, so they are only reachable through that dialog's
     * options.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize View Binding
        binding = ActivityAdjustImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lays content out under the status bar, and together with the transparent status bar
        // colour lets the image and the blurred background reach the top edge.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT

        // imgBitmap!! throws NullPointerException if the shared bitmap was not set before this
        // screen opened.
        binding.resize.setImage(ImageSource.bitmap(imgBitmap!!))
        // The scale setup is posted inside adjustImageScale, so it takes effect after layout, when
        // the view has a real size.
        adjustImageScale()
        blurEffectOnBackground()

        binding.apply.setOnClickListener {
            showBottomSheetDialog()
        }

    }

    /**
     * Loads the same shared bitmap through Glide, blurs the copy Glide delivers, and sets it as
     * the background drawable behind the zoomable view, so the space around the image is filled.
     */
    private fun blurEffectOnBackground() {
        Glide.with(this)
            .asBitmap()
            .load(imgBitmap)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The radius is in pixels, and 25 is the largest value ScriptIntrinsicBlur
                        // accepts.
                        val blurredBitmap = resource.applyBlur(this@AdjustImageActivity, 25f)
                        withContext(Dispatchers.Main) {
                            binding.background.background = BitmapDrawable(resources, blurredBitmap)
                        }
                    }
                }
            })
    }

    /**
     * Copies the receiver into a mutable ARGB_8888 bitmap, blurs that copy, and returns it,
     * leaving the original untouched. The RenderScript intrinsic Gaussian blur reads an allocation
     * made from the copy, writes into a temporary allocation of the same type, and the result is
     * copied back into the copy. U8_4 matches ARGB_8888's four bytes per pixel. Each call creates
     * its own RenderScript context and destroys it before returning.
     */
    fun Bitmap.applyBlur(context: Context, blurRadius: Float): Bitmap {
        val output = copy(Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, output)
        val tmp = Allocation.createTyped(rs, input.type)
        val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        blur.setRadius(blurRadius)
        blur.setInput(input)
        // forEach runs the blur over every pixel of the input into tmp, and copyTo then overwrites
        // output with the blurred pixels.
        blur.forEach(tmp)
        tmp.copyTo(output)
        rs.destroy()
        return output
    }


    /**
     * Sets a custom minimum scale equal to the larger of the two view-to-image ratios, so at its
     * smallest zoom the image still covers the whole view and the other axis is cropped. Example:
     * a 1080x2400 view and a 2000x1000 image give widthScale 0.54 and heightScale 2.4. The scale
     * is therefore 2.4, which shows the image 2400 tall and 4800 wide, so the user pans sideways.
     * The view opens at that scale around its current centre and can zoom up to 20x.
     */
    private fun adjustImageScale() {
        //automatically zoom. first set image width and height.
        val imgWidth = binding.resize.sWidth
        val imgHeight = binding.resize.sHeight.toFloat()

        // The view's width and height are zero until it is laid out, so the ratios are computed in
        // a posted runnable.
        binding.resize.post {
            try {
                //set image scale automatically according to height and width.
                val viewWidth = binding.resize.width.toFloat()
                val viewHeight = binding.resize.height.toFloat()

                val widthScale = viewWidth / imgWidth
                val heightScale = viewHeight / imgHeight
                val scale = max(widthScale, heightScale)
                binding.resize.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                binding.resize.isZoomEnabled = true
                // SCALE_TYPE_CUSTOM makes the view use the minScale set below instead of choosing
                // its own minimum.
                binding.resize.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                binding.resize.minScale = scale
                binding.resize.maxScale = (20.0f)
                binding.resize.setScaleAndCenter(scale, binding.resize.center)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Creates the analytics instance and logs the apply click. It then inflates the download sheet
     * layout, hides that layout's adjust row and spinner, and shows the target options. Each
     * option starts its set method and closes this sheet, and the set method then opens a separate
     * progress sheet of its own.
     */
    private fun showBottomSheetDialog(){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle1 = Bundle()
        bundle1.putString("static_preview_activity_adjust_apply", "static_adjust_screen_apply_clicked")
        mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle1)
        val bottomSheetDialog = this.let { BottomSheetDialog(it) }
        bottomSheetDialog.setContentView(com.rensavex.live.wallpapers.R.layout.download_bottom_sheet_dialog)

        val bg = bottomSheetDialog.findViewById<RelativeLayout>(com.rensavex.live.wallpapers.R.id.bottomsheetdialogbgcolor)
        val progressBar = bottomSheetDialog.findViewById<ProgressBar>(com.rensavex.live.wallpapers.R.id.progress)
        val content = bottomSheetDialog.findViewById<LinearLayout>(com.rensavex.live.wallpapers.R.id.content)
        val homeScreenOption = bottomSheetDialog.findViewById<LinearLayout>(com.rensavex.live.wallpapers.R.id.home)
        val lockScreenOption = bottomSheetDialog.findViewById<LinearLayout>(com.rensavex.live.wallpapers.R.id.lock)
        val bothScreensOption = bottomSheetDialog.findViewById<LinearLayout>(com.rensavex.live.wallpapers.R.id.both)
        val adjust = bottomSheetDialog.findViewById<LinearLayout>(com.rensavex.live.wallpapers.R.id.adjust)

        bg?.setBackgroundColor(this.let { ContextCompat.getColor(it, com.rensavex.live.wallpapers.R.color.background_app) })
        adjust?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        content?.visibility = View.VISIBLE

        // Before API 24, WallpaperManager has no flag that targets the lock screen, so the lock
        // and both options are hidden and only home remains.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            lockScreenOption?.visibility = View.GONE
            bothScreensOption?.visibility = View.GONE
        }

        homeScreenOption?.setOnClickListener {
            setHomeScreen()
            bottomSheetDialog.dismiss()
        }

        lockScreenOption?.setOnClickListener {
            setLockScreen()
            bottomSheetDialog.dismiss()
        }

        bothScreensOption?.setOnClickListener {
            setBothScreen()
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()

    }

    /**
     * Logs the choice, then shows a second copy of the sheet with its spinner visible while the
     * interstitial loads. When the callback reports the ad shown or the ad closed, it writes the
     * view's drawing cache as the home wallpaper and, on API 24 and above, again as the lock
     * wallpaper.
     */
    private fun setBothScreen() {
        val bundle1 = Bundle()
        bundle1.putString("static_preview_activity_adjust_both", "static_adjust_screen_apply_set_both_clicked")
        mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle1)
        val bottomSheetDialog = this.let { BottomSheetDialog(it) }
        bottomSheetDialog.setContentView(com.rensavex.live.wallpapers.R.layout.download_bottom_sheet_dialog)

        val bg = bottomSheetDialog.findViewById<RelativeLayout>(com.rensavex.live.wallpapers.R.id.bottomsheetdialogbgcolor)
        val progressBar = bottomSheetDialog.findViewById<ProgressBar>(com.rensavex.live.wallpapers.R.id.progress)

        progressBar?.visibility = View.VISIBLE
        bg?.setBackgroundColor(this.let { ContextCompat.getColor(it, com.rensavex.live.wallpapers.R.color.background_app) })
        bottomSheetDialog.show()

        val adUnit = getString(com.rensavex.live.wallpapers.R.string.interstitial_id)
        loadShowInterstitialAd(this@AdjustImageActivity,adUnit) { _, onAdClosed, onBackAdShow, onAdFailedToLoad->
            if (onBackAdShow) {
                // showAdForBackPressed is a shared value from the main screen. This path sets it
                // to 0 when the ad shows, and the close path sets it to 1.
                showAdForBackPressed = 0
                Log.d("AdjustImageActivity", "ad is shown")

                // With the drawing cache on, getDrawingCache(true) returns a bitmap of what the
                // view currently displays. The wallpaper is therefore the zoomed and panned frame
                // the user sees, not the full source bitmap.
                binding.resize.isDrawingCacheEnabled = true
                val myWallpaperManager: WallpaperManager = WallpaperManager.getInstance(this)
                // to check if device version is equal to or greater than android 7.0 and then call the set bitmap of wallpaper Manager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The arguments after the bitmap are a null visible crop hint, allowBackup
                    // true, and FLAG_SYSTEM, which limits this write to the home screen.
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true), null, true, WallpaperManager.FLAG_SYSTEM)
                } else {
                    // Below API 24, the single-argument call sets the system wallpaper only.
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true))
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    // The lock screen needs its own call with FLAG_LOCK, so each screen is written
                    // separately from the same cached frame.
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true), null, true, WallpaperManager.FLAG_LOCK)

                bottomSheetDialog.dismiss()
            }

            if (onAdClosed) {
                showAdForBackPressed = 1
                binding.resize.isDrawingCacheEnabled = true
                val myWallpaperManager: WallpaperManager = WallpaperManager.getInstance(this)

                // to check if device version is equal to or greater than android 7.0 and then call the set bitmap of wallpaper Manager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true), null, true, WallpaperManager.FLAG_SYSTEM)
                } else {
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true))
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true), null, true, WallpaperManager.FLAG_LOCK)


                // The toast and dismiss run only on the close path; the shown path above dismisses
                // without a toast.
                Toast.makeText(this,getString(com.rensavex.live.wallpapers.R.string.applied),Toast.LENGTH_SHORT).show()
                bottomSheetDialog.dismiss()
            }


            if (onAdFailedToLoad) {
                Toast.makeText(this,getString(com.rensavex.live.wallpapers.R.string.applied),Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses the same progress sheet and ad flow but writes only the home screen. Showing the ad
     * only updates showAdForBackPressed. The wallpaper is written when the ad closes or fails to
     * load, so the write never depends on the ad appearing.
     */
    private fun setHomeScreen() {
        val bundle1 = Bundle()
        bundle1.putString("static_preview_activity_adjust_home", "static_adjust_screen_apply_set_home_clicked")
        mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle1)
        val bottomSheetDialog = this.let { BottomSheetDialog(it) }
        bottomSheetDialog.setContentView(com.rensavex.live.wallpapers.R.layout.download_bottom_sheet_dialog)

        val bg = bottomSheetDialog.findViewById<RelativeLayout>(com.rensavex.live.wallpapers.R.id.bottomsheetdialogbgcolor)
        val progressBar = bottomSheetDialog.findViewById<ProgressBar>(com.rensavex.live.wallpapers.R.id.progress)

        progressBar?.visibility = View.VISIBLE
        bg?.setBackgroundColor(this.let { ContextCompat.getColor(it, com.rensavex.live.wallpapers.R.color.background_app) })
        bottomSheetDialog.show()

        val adUnit = getString(com.rensavex.live.wallpapers.R.string.interstitial_id)
        // The third callback flag is named backScreenAd here and onBackAdShow in setBothScreen;
        // the methods follow the callback by position, not by name.
        loadShowInterstitialAd(this@AdjustImageActivity,adUnit) { _, onAdClosed, backScreenAd, onAdFailedToLoad->
            if (backScreenAd) {
                showAdForBackPressed = 0
                Log.d("AdjustImageActivity", "ad is shown")
            }

            if (onAdClosed) {
                showAdForBackPressed = 1

                binding.resize.isDrawingCacheEnabled = true
                val myWallpaperManager: WallpaperManager = WallpaperManager.getInstance(this@AdjustImageActivity)

                // to check if device version is equal to or greater than android 7.0 and then call the set bitmap of wallpaper Manager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true), null, true, WallpaperManager.FLAG_SYSTEM )
                } else {
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true))
                }

                binding.resize.isDrawingCacheEnabled = false

                Toast.makeText(this,getString(com.rensavex.live.wallpapers.R.string.applied),Toast.LENGTH_SHORT).show()
                bottomSheetDialog.dismiss()
            }


            // If the interstitial fails to load, the same home-screen write runs, followed by the
            // toast and dismiss.
            if (onAdFailedToLoad) {
                binding.resize.isDrawingCacheEnabled = true
                val myWallpaperManager: WallpaperManager = WallpaperManager.getInstance(this@AdjustImageActivity)

                // to check if device version is equal to or greater than android 7.0 and then call the set bitmap of wallpaper Manager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true), null, true, WallpaperManager.FLAG_SYSTEM )
                } else {
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true))
                }
                // The cache is turned off after each write, as at the close path, so each apply
                // captures the view again from its current state.
                binding.resize.isDrawingCacheEnabled = false
                Toast.makeText(this,getString(com.rensavex.live.wallpapers.R.string.applied),Toast.LENGTH_SHORT).show()
                bottomSheetDialog.dismiss()
            }
        }
    }




    /**
     * Writes only with FLAG_LOCK, and only on API 24 and above, which matches the lock option
     * being hidden below that level. The callback's second flag, here named
     * onAdShowedFullScreenContent, sits in the position the other methods call onAdClosed.
     */
    private fun setLockScreen() {
        val bundle1 = Bundle()
        bundle1.putString("static_preview_activity_adjust_lock", "static_adjust_screen_apply_set_lock_clicked")
        mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle1)
        val bottomSheetDialog = this.let { BottomSheetDialog(it) }
        bottomSheetDialog.setContentView(com.rensavex.live.wallpapers.R.layout.download_bottom_sheet_dialog)

        val bg = bottomSheetDialog.findViewById<RelativeLayout>(com.rensavex.live.wallpapers.R.id.bottomsheetdialogbgcolor)
        val progressBar = bottomSheetDialog.findViewById<ProgressBar>(com.rensavex.live.wallpapers.R.id.progress)

        progressBar?.visibility = View.VISIBLE
        bg?.setBackgroundColor(this.let { ContextCompat.getColor(it, com.rensavex.live.wallpapers.R.color.background_app) })
        bottomSheetDialog.show()

        val adUnit = getString(com.rensavex.live.wallpapers.R.string.interstitial_id)
        loadShowInterstitialAd(this@AdjustImageActivity,adUnit) { _, onAdShowedFullScreenContent, backScreenAd, onAdFailedToLoad->
            if (backScreenAd) {
                showAdForBackPressed = 0
                Log.d("AdjustImageActivity", "ad is shown")

                binding.resize.isDrawingCacheEnabled = true
                val myWallpaperManager: WallpaperManager = WallpaperManager.getInstance(this)
                // to check if device version is equal to or greater than android 7.0 and then call the set bitmap of wallpaper Manager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true), null, true, WallpaperManager.FLAG_LOCK)
                binding.resize.isDrawingCacheEnabled = false
                bottomSheetDialog.dismiss()

            }

            if (onAdShowedFullScreenContent) {
                // When the second flag is set, showAdForBackPressed becomes 1, the lock wallpaper
                // is written again, and a toast confirms it.
                showAdForBackPressed = 1
                binding.resize.isDrawingCacheEnabled = true
                val myWallpaperManager: WallpaperManager = WallpaperManager.getInstance(this)


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    myWallpaperManager.setBitmap(binding.resize.getDrawingCache(true), null, true, WallpaperManager.FLAG_LOCK)
               binding.resize.isDrawingCacheEnabled = false
                // Uses a literal "Applied" message rather than the applied string resource used by
                // the other methods.
                Toast.makeText(this,"Applied",Toast.LENGTH_SHORT).show()
                bottomSheetDialog.dismiss()
            }


            if (onAdFailedToLoad) {
                Toast.makeText(this,"Applied",Toast.LENGTH_SHORT).show()
            }
        }
    }


}
