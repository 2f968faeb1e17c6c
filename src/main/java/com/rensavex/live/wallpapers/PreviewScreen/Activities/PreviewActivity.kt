/*
 * Shows a swipeable pager of wallpapers of one kind and turns the bottom button into the matching
 * set, download or preview action. onCreate reads the list, the kind (extra "data") and the tapped
 * id from the intent, builds one of four adapters and keeps the current page in setPosition. The
 * button handler uses setPosition to pick the item. For downloadable items, downloadBackground
 * asks for a rewarded ad or 20 coins (stored as "myIntKey" in "MyPrefs") unless the zip is already
 * cached. It then starts WallpaperDownloader, which reports back through the MyAsync callbacks to
 * startSetActivity. Companion fields carry the download task, progress sheet and flags across
 * calls. onActivityResult handles the results of the setter screens.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Activities

import android.annotation.SuppressLint
import kotlin.jvm.internal.Ref
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxApiClientForDownloadAndLikes
import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.ads.loadInterstitialAd
import com.example.ads.loadRewardedAd
import com.example.ads.loadShowRewardedAd
import com.example.ads.showInterstitialAd
import com.example.ads.showRewardedAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.LiveWallpaperService.LiveService
import com.rensavex.live.wallpapers.LiveWallpaperService.dataPath
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.ViewModel.FavouriteViewModel
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.Utils
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.async.MyAsync
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.async.WallpaperDownloader
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.utils.StorageHelper
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.callForPreviewOrDownload
import com.rensavex.live.wallpapers.MainScreen.showAdForBackPressed
import com.rensavex.live.wallpapers.MainScreen.isOnline
import com.rensavex.live.wallpapers.PreviewScreen.Adapters.FourDViewPagerAdapterPreview
import com.rensavex.live.wallpapers.PreviewScreen.Adapters.GalleryViewPagerAdapterPreview
import com.rensavex.live.wallpapers.PreviewScreen.Adapters.LiveViewPagerAdapterPreview
import com.rensavex.live.wallpapers.PreviewScreen.Adapters.StaticViewPagerAdapterPreview
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableSettings
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.databinding.ActivityPreviewBinding

import java.io.File

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implements MyAsync.MyAsyncInterface because downloadBackground casts its context to that
 * interface and hands it to WallpaperDownloader. The context passed in must therefore be an
 * activity like this one, or the cast throws.
 */
class PreviewActivity : AppCompatActivity(), MyAsync.MyAsyncInterface {
    /**
     * Passed only to StaticViewPagerAdapterPreview.
     */
    private val favouriteViewModel: FavouriteViewModel by viewModels()
    lateinit var binding: ActivityPreviewBinding
    /**
     * Holds whichever adapter onCreate built for `type`. Every later use casts it to the concrete
     * class for that type: GalleryViewPagerAdapterPreview for 1, Static for 2, Live for 3, FourD
     * for 4. A cast that does not match the built adapter throws ClassCastException.
     */
    private var viewPagerAdapter: Any? = null
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Index of the item whose id equals the "itemid" extra, or 0 if none matches. onPageSelected
     * also uses it to decide which page hides the button.
     */
    var currentFocusedItemPosition: Int = 0
    /**
     * Value of the "data" extra, or -1 when absent. Stays null when onCreate takes the offline
     * branch, so the when blocks in onResume and onStop then match nothing.
     */
    var type: Int? = null
    /**
     * Must be present in the intent, because onCreate dereferences it with !! when searching for
     * the tapped item.
     */
    var wallpapers: ArrayList<ParcelableWallpaper>? = null
    private var defaultPreferences: SharedPreferences? = null
    /**
     * "MyPrefs" store that holds the coin balance under "myIntKey". It and its editor are created
     * once in onCreate and handed to the live adapter and to downloadBackground.
     */
    var sharedPreferences: SharedPreferences? = null
    var coinCountTextView: TextView? = null
    var editor: SharedPreferences.Editor? = null
    /**
     * Snapshot of the coin balance, refreshed from "myIntKey" in every onResume. Spending coins in
     * downloadBackground updates the stored value and the text, not this field.
     */
    var coinCounter = 0
    /**
     * Page that the button acts on. It is set when the tapped item is found and on every
     * onPageSelected. Each button branch reads it with !!.
     */
    var setPosition: Int? = null
    var reviewManager: ReviewManager? = null
    /**
     * Only read in a log message in onBackPressed.
     */
    var countForShowingInterAdOnBackPressed = 0
    /**
     * Read only when type is 4; the FourD adapter is built with settingsWallpaper!!, so type 4
     * needs the "settingsData" extra.
     */
    var settingsWallpaper: java.util.ArrayList<ParcelableSettings>? = null
    /**
     * Passed to showBottomSheetDialogStatic and setOnCustomComplete. No code in this class assigns
     * it, so both receive 0.
     */
    var i = 0

    /**
     * Static state shared with the adapters and other screens. It outlives any single
     * PreviewActivity, which is why onDestroy clears the download task and the progress sheet.
     */
    companion object {
        /**
         * Set to false here just before the 3D download is started from the button.
         */
        var checkWhetherDownloadForPreviewOrService: Boolean = false
        /**
         * Task started by the ad or coin paths of downloadBackground, kept so the progress sheet's
         * dismiss listener can cancel it. The cached-zip path does not store its task here.
         */
        var wallpaperDownloader: WallpaperDownloader? = null
        var galleryScanStarted = 0
        /**
         * Set to "preview" before this screen starts a 3D download.
         */
        var onCompleteOfWhichClass: String = "preview"

        /**
         * Starts a downloadable wallpaper. If offline, it only shows a toast. If the zip is
         * cached, it starts WallpaperDownloader at once. Otherwise it shows a sheet that unlocks
         * the item with a rewarded ad or 20 coins. context must be an Activity implementing
         * MyAsync.MyAsyncInterface, since it is cast to both. The coinCounter argument only
         * decides whether the coin button is shown. The coin handler also re-reads the stored
         * balance before spending.
         */
        @SuppressLint("SuspiciousIndentation", "SetTextI18n")
        fun downloadBackground(
            item: ParcelableWallpaper,
            context: Context,
            coinTextView: TextView,
            coinCounter: Int,
            editor: SharedPreferences.Editor?,
            downLoadButton: Button
        ) {

            if (isOnline(context)) {

                // Assigned inside the watch-ad click handler before it is used, so it is never
                // read uninitialised.
                lateinit var mFirebaseAnalytics: FirebaseAnalytics

                // An already downloaded archive is applied directly, otherwise the user has to unlock it
                val zipName = item.id + ".zip"
                val cacheFolder = StorageHelper.getCacheFolder(context)
                // With a null cache folder, File(null, name) falls back to the bare file name as a
                // relative path, so the check still runs instead of throwing.
                if (!File(cacheFolder?.path, zipName).exists()) {
                    val bottomSheetDialog = BottomSheetDialog(context)
                    bottomSheetDialog.setContentView(R.layout.bottom_sheet_for_watch_ad)

                    val bottomSheetLayout =
                        bottomSheetDialog.findViewById<LinearLayout>(R.id.bottomSheetWatchAd)
                    val textView = bottomSheetDialog.findViewById<TextView>(R.id.titleTextView)
                    val watchAdButton = bottomSheetDialog.findViewById<Button>(R.id.watchAdButton)

                    val btnUseCoins = bottomSheetDialog.findViewById<Button>(R.id.btnUseCoinsss)

                    // Sets the threshold for the coin option. With 19 coins only the ad option and
                    // its title are offered; with 20 or more both buttons appear.
                    if (coinCounter < 20) {
                        btnUseCoins!!.visibility = View.GONE
                        textView!!.text = "Watch Ad to Unlock Wallpaper"
                    } else {
                        btnUseCoins!!.visibility = View.VISIBLE
                        textView!!.text = "Watch Ad or Use Credit to Unlock Wallpaper"
                    }

                    bottomSheetDialog.show()

                    // startSetActivity skips applying when this flag is 1. Resetting it when the
                    // sheet opens lets a download started from this sheet reach
                    // setThreeDWallpaper.
                    check3DTriggerPlace = 0

                    bottomSheetLayout?.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.background_app
                        )
                    )

                    // Logs the click, then shows the rewarded ad. Only when rewardEarned is true
                    // does it close the sheet, disable the button and start the download. Closing
                    // the ad without a reward leaves the sheet open.
                    watchAdButton?.setOnClickListener {


                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString(
                            "set_threeD_ad_wallpaper",
                            "threeD_wallpaper_watch_ad_clicked"
                        )
                        mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                        showRewardedAd(context as Activity) { _, rewardEarned, _, _ ->
                            if (rewardEarned) {
                                bottomSheetDialog.dismiss()
                                // Re-enabled by startSetActivity when the download completes, or
                                // by onPageSelected when the user swipes.
                                downLoadButton.isEnabled = false
                                // The task returned by execute is stored so the progress sheet's
                                // dismiss listener can cancel it.
                                wallpaperDownloader = (context as MyAsync.MyAsyncInterface).let {
                                    WallpaperDownloader(context, item).setListener(it)
                                }.execute() as WallpaperDownloader
                            }
                        }
                    }
                    // Spends coins only if both the caller's snapshot and the freshly read
                    // "myIntKey" are at least 20. For example, a snapshot of 25 with a stored 15
                    // still ends with the toast and no charge.
                    btnUseCoins.setOnClickListener {
                        if (coinCounter >= 20) {
                            bottomSheetDialog.dismiss()
                            bottomSheetDialog.cancel()

                            val sharedPreferences =
                                context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                            val editor = sharedPreferences.edit()

                            val myIntKey = sharedPreferences.getInt("myIntKey", 0)


                            if (myIntKey >= 20) {

                                // Progress sheet for the coin path. It is stored in
                                // bottomSheetDialogForFourD so startSetActivity can dismiss it
                                // when the download completes.
                                val downloadDialog = BottomSheetDialog(context)
                                downloadDialog.setContentView(R.layout.download_bottom_sheet_dialog)
                                val downloadLayout =
                                    downloadDialog.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
                                val progressBar =
                                    downloadDialog.findViewById<ProgressBar>(R.id.progress)
                                progressBar?.visibility = View.VISIBLE
                                downloadLayout?.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.background_app
                                    )
                                )
                                downloadDialog.show()
                                bottomSheetDialogForFourD = downloadDialog

                                // Worked example: 35 stored coins become 15, written with apply()
                                // and shown at once in coinTextView. The activity's coinCounter
                                // catches up on the next onResume.
                                val newMyIntKey = myIntKey - 20
                                editor.putInt("myIntKey", newMyIntKey)
                                editor.apply()

                                coinTextView.text = "${newMyIntKey}"

                                wallpaperDownloader = (context as MyAsync.MyAsyncInterface).let {
                                    WallpaperDownloader(context, item).setListener(it)
                                }.execute() as WallpaperDownloader
                                // Any dismissal of the progress sheet, by the user or by
                                // startSetActivity, re-enables the button and cancels the stored
                                // task.
                                downloadDialog.setOnDismissListener {
                                    downLoadButton.isEnabled = true
                                    wallpaperDownloader?.cancel(true)
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    "You don't have enough coins",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                context,
                                "You don't have enough coins",
                                Toast.LENGTH_SHORT
                            ).show()

                        }

                    }

                } else {

                    (context as MyAsync.MyAsyncInterface).let {
                        // A cached zip skips both the unlock and the progress sheet. The task is
                        // not stored in wallpaperDownloader and the button stays enabled.
                        WallpaperDownloader(context, item).setListener(it).execute()
                    }


                }
            } else {
                Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show()
            }


        }


        /**
         * Progress sheet from the coin path. startSetActivity dismisses it and onDestroy drops the
         * reference.
         */
        var bottomSheetDialogForFourD: BottomSheetDialog? = null
        /**
         * Checked by startSetActivity. When it is 1, that call only resets it to 0 and returns
         * without applying anything. This class only ever writes 0 to it.
         */
        var check3DTriggerPlace = 0
    }

    /**
     * When offline, only the no-internet view is shown. The pager, the button and the editor are
     * then never set up.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        var internetChecker = isOnline(this)
        if (internetChecker) {
            binding.noInternetHolder.noInternet.visibility = View.GONE

            wallpapers = intent.getParcelableArrayListExtra<ParcelableWallpaper>("wallpapers")


            // for back press interstial ad

            showAdForBackPressed = 1

            // Preloads the rewarded and interstitial ads with empty callbacks so they are ready
            // later. The rewarded ad serves the coin dialog and the unlock sheet, the interstitial
            // serves onBackPressed. The line above arms that back-press ad.
            loadRewardedAd(
                this, getString(R.string.rewarded_id)
            ) { _, _ -> }
            loadInterstitialAd(
                this,
                getString(R.string.video_interstitial_id)
            ) { _, _ -> }


            // Forwarded to the adapters as is. The activity's own starting page comes from the
            // "itemid" search below.
            var currentFocusItemPosition = intent.getIntExtra("currentFocusItemPosition", 0)

            (intent.getIntExtra("data", -1)).also { type = it }

            if (type == 4) {

                settingsWallpaper =
                    intent.getParcelableArrayListExtra<ParcelableSettings>("settingsData")
            }


            coinCountTextView = binding.coinAdCount

            sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            editor = sharedPreferences?.edit()

            // The coin counter in the header opens the earn-coins dialog.
            binding.constCoins1.setOnClickListener {

                openDialogForShowingAd()
            }

            Log.d("PreviewActivity", "settings are ${settingsWallpaper}")

            // For types 3 and 4 the button first opens a preview or sheet instead of applying
            // directly.
            if (type == 4 || type == 3) {
                binding.download.text = "Preview"
            }

            // The when has no else branch, so any other type leaves viewPagerAdapter null and the
            // pager empty.
            when (type) {
                1 -> viewPagerAdapter = GalleryViewPagerAdapterPreview(
                    wallpapers,
                    this,
                    type = 1,
                    binding.viewPager,
                    currentFocusItemPosition
                )

                2 -> viewPagerAdapter =
                    StaticViewPagerAdapterPreview(
                        wallpapers,
                        this,
                        type = 2,
                        favouriteViewModel = favouriteViewModel,
                        currentFocusItemPosition
                    )

                3 -> viewPagerAdapter =
                    LiveViewPagerAdapterPreview(
                        wallpapers,
                        this,
                        type = 3,
                        currentFocusItemPosition,
                        binding.viewPager,
                        binding.download
                    )

                4 -> viewPagerAdapter = wallpapers?.let {
                    FourDViewPagerAdapterPreview(
                        it, settingsWallpaper!!, this, type = 4, currentFocusItemPosition,
                        binding.viewPager,
                        binding.download
                    )
                }

            }
            // For a list of 5, lastIndex is 4 and ids 0..4 are compared. An empty list gives
            // 0..-1, so the loop body never runs.
            val lastIndex = wallpapers!!.size - 1
            for (i in 0..lastIndex) {

                // The first match is the tapped item: the ad placeholder, whose id is its index,
                // always comes after it. If none matches, page 0 is shown and setPosition stays
                // null until a page is selected.
                if (wallpapers?.get(i)?.id.equals(
                        intent.getStringExtra("itemid"),
                        ignoreCase = false
                    )
                ) {
                    currentFocusedItemPosition = i
                    setPosition = i
                    break
                }
            }

            // The null adapter of an unknown type is allowed by the nullable cast. The pager then
            // jumps to the found item.
            binding.viewPager.adapter = viewPagerAdapter as RecyclerView.Adapter<*>?
            binding.viewPager.setCurrentItem(currentFocusedItemPosition)
            // A 100 px side padding with clipping disabled lets the neighbouring pages show at the
            // edges.
            binding.viewPager.setPadding(100, 0, 100, 0)

            // Keeps three pages on each side laid out, so the partly visible neighbours are
            // already drawn.
            binding.viewPager.offscreenPageLimit = 3
            binding.viewPager.setClipToPadding(false)
            binding.viewPager.setClipChildren(false)

            // ViewPager2's only child is its internal RecyclerView. This removes the overscroll
            // glow at the ends.
            binding.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

            binding.viewPager.setPageTransformer(transformPage())
            // Each branch acts on wallpapers[setPosition]. Unknown types fall through the when and
            // the click does nothing.
            binding.download.setOnClickListener {
                when (type) {
                    1 -> {
                        var bundle = Bundle()
                        bundle.putString(
                            "set_gallery_wallpaper",
                            "set_galleryimg_as_wallpaper_clicked"
                        )
                        mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)

                        // Gallery items are applied through the app's own live wallpaper service,
                        // with thumbPath as the media path.
                        LaunchServiceForGallery(wallpapers!![setPosition!!].thumbPath)
                    }

                    // The static sheet receives the image path, i, the id parsed as an Int and the
                    // page index. A non-numeric id makes parseInt throw NumberFormatException.
                    2 -> {

                        var bundle = Bundle()
                        bundle.putString(
                            "set_static_wallpaper",
                            "set_staticimg_as_wallpaper_clicked"
                        )
                        mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                        (viewPagerAdapter as StaticViewPagerAdapterPreview).showBottomSheetDialogStatic(
                            wallpapers!![setPosition!!].img_path,
                            i,
                            Integer.parseInt(wallpapers?.get(setPosition!!)?.id!!),
                            setPosition!!
                        )
                    }

                    3 -> {
                        // Recorded before the sheet opens. onActivityResult copies it to
                        // LiveService.idOld only when request 100 returns OK.
                        LiveService.previewId = wallpapers!![setPosition!!].id
                        var bundle = Bundle()
                        bundle.putString(
                            "set_live_wallpaper",
                            "set_liveimg_as_wallpaper_clicked"
                        )
                        mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                        (viewPagerAdapter as LiveViewPagerAdapterPreview).showBottomSheetDialogLive(
                            wallpapers!![setPosition!!].id,
                            wallpapers!![setPosition!!].img_path,
                            binding.download,
                            coinCounter,
                            binding.coinAdCount,
                            Integer.parseInt(wallpapers!![setPosition!!].id),
                            editor!!, filesDir
                        )
                    }

                    4 -> {
                        // Records the chosen id before branching. onActivityResult later copies
                        // threeDId to threeDIdOld when request 5 returns OK.
                        callForPreviewOrDownload = 1
                        WallpaperDownloader.threeDId = wallpapers!![setPosition!!].id
                        // Items whose type is exactly "4D" go to loadPreviewData. Every other item
                        // of this kind goes through downloadBackground with this activity as the
                        // context that it casts.
                        if (wallpapers!![setPosition!!].type.equals("4D")) {

                            var bundle = Bundle()
                            bundle.putString(
                                "set_fourd_wallpaper",
                                "fourD_wallpaper_preview_clicked"
                            )
                            mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                            CoroutineScope(Dispatchers.Main).launch {
                                loadPreviewData()
                            }
                        } else {
                            var bundle = Bundle()
                            bundle.putString(
                                "set_threed_wallpaper",
                                "set_threed_preview_clicked"
                            )
                            mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                            // Both companion flags are set before downloadBackground so they are
                            // in place when the download starts.
                            checkWhetherDownloadForPreviewOrService = false
                            onCompleteOfWhichClass = "preview"
                            wallpapers?.let { wallpapers ->
                                wallpapers[setPosition!!]?.let { it ->
                                    downloadBackground(
                                        it, this,
                                        binding.coinAdCount, coinCounter, editor, binding.download
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Keeps setPosition in step with the visible page and resets per-page state on every
            // selection.
            binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Undoes the disable from the rewarded-ad path, so a swipe always makes the
                    // button clickable again.
                    binding.download.isEnabled = true;
                    // Only the page three after the initially focused item hides the button. For
                    // example, a start at 4 hides it on page 7, and every other page shows it.
                    if (position == currentFocusedItemPosition + 3) {
                        binding.download.visibility = View.INVISIBLE
                    } else {
                        binding.download.visibility = View.VISIBLE
                    }
                    setPosition = position
                    // Resets the FourD adapter's shared views on every page change, for every
                    // type. The safe calls make this a no-op when they are null.
                    FourDViewPagerAdapterPreview.imageView1?.setVisibility(View.VISIBLE);
                    FourDViewPagerAdapterPreview.lastWpPreview?.setVisibility(View.GONE);
                    // Stops the video player of the previous page for the two kinds that play
                    // video.
                    when (type) {
                        1 -> (viewPagerAdapter as GalleryViewPagerAdapterPreview).stopPlayer()
                        3 -> (viewPagerAdapter as LiveViewPagerAdapterPreview).stopPlayer()
                    }

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPx: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })


        }
        else
            {
                binding.noInternetHolder.noInternet.visibility=View.VISIBLE
            }
        }

    /**
     * Combines a 40 px page margin with a vertical scale of 0.85 + (1 − |position|) × 0.14. The
     * centred page (0) gets 0.99, a half-swiped page (±0.5) gets 0.92, and an adjacent page (±1)
     * gets 0.85. A page two away gets 0.71.
     */
    fun transformPage(): CompositePageTransformer {
        val compositeTransformer = CompositePageTransformer()
        compositeTransformer.addTransformer(MarginPageTransformer(40))
        compositeTransformer.addTransformer { page, position ->
            val scaleValue = 0.85f + (1 - abs(position)) * 0.14f
            page.scaleY = scaleValue
        }
        return compositeTransformer
    }

    /**
     * Loads the thumbnail of the given page as a bitmap, blurs it at radius 25 and sets it as the
     * root view's background.
     */
    fun blurEffectOnBackground(position: Int) {
        Glide.with(this)
            .asBitmap()
            .load(wallpapers!![position].thumbPath)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {

                    GlobalScope.launch(Dispatchers.Main) {
                        binding.root.background = BitmapDrawable(
                            resources,
                            resource.applyBlur(this@PreviewActivity, 25f)
                        )
                    }
                }
            })
    }

    /**
     * Blurs a mutable ARGB_8888 copy, so the receiver bitmap is left unchanged. The U8_4 element
     * matches that 4-byte pixel format. The result is copied back into the same copy and the
     * RenderScript context is destroyed on every call. ScriptIntrinsicBlur accepts radii above 0
     * up to 25, and setRadius throws outside that range.
     */
    fun Bitmap.applyBlur(context: Context, radius: Float): Bitmap {
        val inputBitmap = copy(Bitmap.Config.ARGB_8888, true)
        val renderScript = RenderScript.create(context)
        val input = Allocation.createFromBitmap(renderScript, inputBitmap)
        val output = Allocation.createTyped(renderScript, input.type)
        val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        blur.setRadius(radius)
        blur.setInput(input)
        blur.forEach(output)
        output.copyTo(inputBitmap)
        renderScript.destroy()
        return inputBitmap
    }

    /**
     * Sets LiveService to gallery mode and gives it the media path, then opens the system live
     * wallpaper picker for LiveService with request code 100. onActivityResult handles the result.
     * If building or starting that intent throws, an error toast is shown instead.
     */
    fun LaunchServiceForGallery(Path: String) {
        LiveService.liveOrGallery = 1
        // marker file read by the wallpaper service
        if (Build.VERSION.SDK_INT >= 26) {
            // Path-based filesDir.toPath() needs API 26, so older devices use the fixed app files
            // path.
            Runtime.getRuntime().exec("touch " + filesDir.toPath() + "/unmute")
        } else {
            Runtime.getRuntime().exec("touch /data/data/com.rensavex.live.wallpapers/files/unmute")
        }
        // Must be set before the picker starts so the service finds the path when it is previewed.
        dataPath = Path
        try {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(this, LiveService::class.java)
            )
            (viewPagerAdapter as GalleryViewPagerAdapterPreview).backToThumbNail()
            ActivityCompat.startActivityForResult(this, intent, 100, null)
        } catch (e: Exception) {
            Toast.makeText(this, R.string.error_wpsetter, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called by WallpaperDownloader; on success the Bundle carries the finished item under "item".
     */
    override fun onCompleted(type: Int, extra: Bundle) {
        // Only successful completions apply the wallpaper. Other types and onFailed do nothing.
        if (type == MyAsync.RESULT_SUCCESS) {

            startSetActivity(extra.getParcelable("item"))
        }
    }

    /**
     * Hands the finished preview download to the FourD adapter and clears the skip flag. The cast
     * assumes this screen was opened with type 4.
     */
    override fun onPreviewComplete(type: Int, extra: Bundle) {
        if (type == MyAsync.RESULT_SUCCESS) {
            (viewPagerAdapter as FourDViewPagerAdapterPreview).setOnCustomComplete(
                this.i,
                extra
            )
            check3DTriggerPlace = 0
        }
    }

    override fun onFailed(type: Int, extra: Bundle) {


    }

    /**
     * Pauses the video of the current page for the two video kinds; onResume resumes it.
     */
    override fun onStop() {
        super.onStop()
        when (type) {
            1 -> (viewPagerAdapter as GalleryViewPagerAdapterPreview).pausePlayer()
            3 -> (viewPagerAdapter as LiveViewPagerAdapterPreview).pausePlayer()
        }

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The companion would otherwise keep this screen's sheet and download task alive.
        bottomSheetDialogForFourD = null
        wallpaperDownloader = null
    }

    /**
     * Resumes the page's player for the video kinds. It then releases any existing exoPlayer and
     * hides the outer video preview. Finally it reloads the coin balance into the header and
     * coinCounter.
     */
    @SuppressLint("CutPasteId")
    override fun onResume() {
        super.onResume()
        Log.d("PreviewActivity", "onresume called")
        Log.d("PreviewActivity", "ad is ${showAdForBackPressed}")
        when (type) {

            1 -> {
                (viewPagerAdapter as GalleryViewPagerAdapterPreview).resumePlayer()


                if ((viewPagerAdapter as GalleryViewPagerAdapterPreview).exoPlayer != null) {

                    (viewPagerAdapter as GalleryViewPagerAdapterPreview).exoPlayer?.release()

                    (viewPagerAdapter as GalleryViewPagerAdapterPreview).outsideVideoPreviewGallery?.visibility =
                        View.GONE

                }
            }

            3 -> {
                (viewPagerAdapter as LiveViewPagerAdapterPreview).resumePlayer()

                if ((viewPagerAdapter as LiveViewPagerAdapterPreview).exoPlayer != null) {

                    (viewPagerAdapter as LiveViewPagerAdapterPreview).exoPlayer?.release()

                    (viewPagerAdapter as LiveViewPagerAdapterPreview).outsideVideoPreview?.visibility =
                        View.GONE

                }
            }

        }
        // sharedPreferences is null when onCreate took the offline branch, so "MyPrefs" is then
        // opened directly.
        val myPrefs: SharedPreferences? =
            sharedPreferences ?: getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val myIntKey: Int? = myPrefs?.getInt("myIntKey", 0)
        binding.coinAdCount.setText(myIntKey.toString())
        if (myIntKey != null) {
            coinCounter = myIntKey
        }
    }

    /**
     * Handles three request codes. For 5, OK runs downloadBackground for any returned "item" and
     * commits threeDId as threeDIdOld; any other result copies threeDIdOld into threeDIdNew. For
     * 112, OK shows a toast and asks for a review. For 100, OK commits LiveService.previewId as
     * idOld, while RESULT_CANCELED copies idOld into idNew.
     */
    @SuppressLint("CommitPrefEdits")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val item: ParcelableWallpaper? =
                    it.getParcelableExtra("item")
                // coinCountTextView is non-null only if onCreate took the online branch.
                item?.let { downloadBackground(it,this,coinCountTextView!!,coinCounter,editor,binding.download) }
            }
            WallpaperDownloader.threeDIdOld = WallpaperDownloader.threeDId
            Toast.makeText(this, "Applied Successfully", Toast.LENGTH_SHORT).show()
            showRateApp(this)
        } else if (requestCode == 5) {
            WallpaperDownloader.threeDIdNew = WallpaperDownloader.threeDIdOld
        }

        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, "Applied Successfully", Toast.LENGTH_SHORT).show()
            showRateApp(this)
        }

        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The result is OK, indicating that the wallpaper setting was successful

            Log.d("PreviewActivity", "activity result called")
            LiveService.idOld = LiveService.previewId
            Toast.makeText(this, "Applied Successfully", Toast.LENGTH_SHORT).show()
            showRateApp(this)
        } else if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            // The user cancelled the wallpaper setting process
            LiveService.idNew = LiveService.idOld
        }
    }


    /**
     * Runs after a successful download. It re-enables the button, then stops early if
     * check3DTriggerPlace is 1. Otherwise it closes the progress sheet, applies the item and
     * reports one download to the server. The report is fire-and-forget: both callbacks are empty,
     * so a network error does not affect applying. The id must parse as an Int.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun startSetActivity(catalogItem: ParcelableWallpaper?) {
        binding.download.isEnabled = true
        if (check3DTriggerPlace == 1) {
            check3DTriggerPlace = 0
            return
        }
        bottomSheetDialogForFourD?.dismiss()
        catalogItem?.let { setThreeDWallpaper(it) }

        val retrofit = Retrofit.Builder()
            .baseUrl(ParallaxApiClientForDownloadAndLikes.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val apiInterface = retrofit.create(
            ParallaxJsonPlaceHolderApiInterface::class.java
        )

        // Local generic factory for a Callback that ignores both the response and the failure.
        fun <T> downloadIncrementCallback() = object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
            }
        }
        apiInterface.downloadFileIncrement(catalogItem!!.id.toInt(), 1)
            .enqueue(downloadIncrementCallback())
    }

    /**
     * Saves the item id as "background" in the default preferences. If no live wallpaper is active
     * (wallpaperInfo is null) or a different service is active, it opens the setter via
     * Utils.openLWSetter. Otherwise it only shows the set_alert_changed message.
     */
    private fun setThreeDWallpaper(catalogItem: ParcelableWallpaper) {
        Log.d("PreviewActivity", "data says ${catalogItem}")
        var wallpaperInfo =
            WallpaperManager.getInstance(this).wallpaperInfo
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val defaultEditor = defaultPreferences!!.edit()
        defaultEditor.putString("background", catalogItem.id).apply()
        if (wallpaperInfo == null || wallpaperInfo.serviceName != "com.example.livewallpaper3d.wallpaper.MyWallpaperService") {
            Utils.openLWSetter(this)
        } else {
            Toast.makeText(
                this,
                R.string.set_alert_changed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows the earn-coins dialog. Cancel closes it and logs the event. Claim logs two events,
     * shows a loading dialog and starts a rewarded ad through AdResultHandler. The handler gets
     * the loading dialog wrapped in a Ref.ObjectRef, this dialog and the activity.
     */
    fun openDialogForShowingAd() {
        var bundle = Bundle()
        bundle.putString(
            "preview_activity_coins_dialog",
            "preview_activity_coins_dialog_clicked"
        )
        mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false) // Set to false to prevent dismissing when clicking outside the dialog

        val window = dialog.window
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.setContentView(R.layout.dialog_box_for_coins)

        val animationView = dialog.findViewById<LottieAnimationView>(R.id.animationView)

        animationView.loop(true)
        // The explicit cast is redundant with the typed findViewById but makes claimButton
        // non-null.
        val claimButton = dialog.findViewById<Button>(R.id.watchAdButton) as Button
        val cancelButton = dialog.findViewById<ImageView>(R.id.dialog_cancel_btn)

        dialog.show()

        cancelButton.setOnClickListener {
            dialog.dismiss() // Dismiss the dialog when the cancel button is clicked
            dialog.cancel()
            var bundle = Bundle()
            bundle.putString(
                "coins_dialog_preview",
                "coins_dialog_cancelled_preview"
            )
            mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
        }

        claimButton.setOnClickListener {

            var bundle = Bundle()
            bundle.putString(
                "coins_dialog_preivew_ad",
                "coins_dialog_preview_ad_claim_clicked"
            )
            mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)

            var loadingDialog = createLoadingDialog()
            loadingDialog.show()
            var bundle2 = Bundle()
            bundle2.putString(
                "watch_reward_ad",
                "watch_ad_for_morecoins"
            )
            mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle2)
            // The loading dialog closes once the ad loads; a reward adds 20 coins.
            loadShowRewardedAd(
                this, getString(R.string.rewarded_id),
                AdResultHandler(Ref.ObjectRef<Dialog>().also { it.element = loadingDialog }, dialog, this)
            )

        }

        // Overrides the earlier setCancelable(false), so the shown dialog can still be cancelled
        // with the back key.
        dialog.setCancelable(true)
    }

    /**
     * Requests review info and, only if that request succeeds, launches the in-app review flow.
     * Failures and the final result are ignored. It is called after each confirmed apply.
     */
    fun showRateApp(ctx: Activity?) {


        reviewManager = ReviewManagerFactory.create(ctx!!)
        val requestReviewFlow = reviewManager!!.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo? = request.result

                val flow = reviewManager!!.launchReviewFlow(ctx, reviewInfo!!)
                flow.addOnCompleteListener { task ->
                }
            }
        }
    }

    /**
     * The loading dialog cannot be cancelled, so the user cannot close it while the ad is loading.
     */
    private fun createLoadingDialog(): Dialog {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.ad_loading_dialog)

        dialog.setCancelable(false) // Set to false to prevent dismissing the dialog

        return dialog
    }

    /**
     * The interstitial is shown on the first back press after onCreate armed it. The flag is then
     * reset to 0, so later presses skip the ad. super.onBackPressed runs right after
     * showInterstitialAd returns, not from its callback.
     */
    override fun onBackPressed() {
        Log.d("PreviewActivity", "ad is ${showAdForBackPressed}")
        if (showAdForBackPressed == 1) {
            Log.d(
                "PreviewActivity", "back press count is $countForShowingInterAdOnBackPressed" +
                        " ad is ${showAdForBackPressed}"
            )

            showInterstitialAd(this) { Ad_Showed, AdFailedToLoad, adFailed ->

                if (adFailed) {
                    var bundle = Bundle()
                    bundle.putString(
                        "preview_backpressed_ad",
                        "preview_backpressed_ad_failed"
                    )
                    mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                }
                if (Ad_Showed) {
                    var bundle = Bundle()
                    bundle.putString(
                        "preview_backpressed_ad_showed",
                        "preview_backpressed_ad_showed_successfully"
                    )
                    mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                }
            }
            // Disarms the back-press ad whether or not it was shown.
            showAdForBackPressed = 0
        }

        super.onBackPressed()
    }


}
