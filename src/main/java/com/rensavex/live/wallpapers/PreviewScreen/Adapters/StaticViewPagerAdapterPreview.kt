/*
 * Backs a paged preview of static wallpapers: a RecyclerView adapter binds each wallpaper
 * thumbnail with a like toggle, and puts a native ad in the slot three past the focused position.
 * Binding runs loadFavoriteState and loadWallpaperState inside runBlocking, caches the favorites
 * table in entities and loads the thumbnail with Coil. A heart tap decides between like and unlike
 * by comparing the icon's PNG bytes with ic_like, posts the matching server call and then runs
 * updateLikeCount. The apply path starts in showBottomSheetDialogStatic, which downloads the image
 * into a Deferred bitmap for showSheetActions. setHomeScreen, setLockScreen and setBothScreen each
 * log an analytics event, show an interstitial and set the wallpaper from its callback, so the
 * context must be an Activity.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.example.ads.loadShowInterstitialAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.Application
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.ViewModel.FavouriteViewModel
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.Enum.PreviewScreenEnum
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticApiClientForDownloadAndLike
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.MainScreen.isOnline
import com.rensavex.live.wallpapers.MainScreen.showAdForBackPressed
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite
import com.rensavex.live.wallpapers.R
import java.io.ByteArrayOutputStream
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * dataList must be non-null before the pager asks for its size, because getItemCount dereferences
 * it with !!. currentFocusedPosition fixes which position becomes the ad slot. context is cast to
 * Activity for ads, the interstitial and the review prompt.
 */
class StaticViewPagerAdapterPreview(

    val dataList: ArrayList<ParcelableWallpaper>?,
    var context: Context,
    var type: Int,
    private val favouriteViewModel: FavouriteViewModel,
    var currentFocusedPosition: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Fetched again each time an apply method runs, just before it logs its event, and null until
     * then.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Snapshot of the favorites table, loaded once on an IO thread by the first bind that finds it
     * null. It is then kept for the adapter's lifetime and is not refreshed when favorites change.
     */
    var entities: List<TableFavorite>? = null


    /**
     * Created in showRateApp and read again inside its completion callback to launch the review
     * flow.
     */
    var reviewManager: ReviewManager? = null

    var emptyList = ArrayList<String>()


    /**
     * The view type comes from getItemViewType as a PreviewScreenEnum ordinal. The data layout and
     * the ad container are inflated without attaching them, which RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            PreviewScreenEnum.data.ordinal -> {

                ImageViewHolder(
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.preview_view_pager_prototype,
                            parent,
                            false
                        )
                )
            }

            PreviewScreenEnum.nativeAd.ordinal -> {
                ViewHolderNativeAd(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.native_ad_viewpager_container, parent, false)
                )

            }

            else -> {
                // Fallback for any other type: a bare View whose holder matches neither branch in
                // onBindViewHolder, so it is never bound.
                object : RecyclerView.ViewHolder(View(parent.context)) {}
            }
        }
    }

    /**
     * The ad slot takes the place of a wallpaper rather than being added, so the count is just the
     * list size.
     */
    override fun getItemCount(): Int {
        return dataList!!.size
    }


    override fun getItemViewType(position: Int): Int {

        // Only one position shows an ad. For example, with currentFocusedPosition 5 and ten
        // wallpapers, position 8 is the ad slot and wallpaper 8 is not shown there. If the focus
        // plus 3 is past the end, no ad appears.
        return if (position == currentFocusedPosition + 3) {
            return PreviewScreenEnum.nativeAd.ordinal
        } else {
            PreviewScreenEnum.data.ordinal
        }
    }


    /**
     * Native ad holders request a fresh ad on every bind. Image holders restore their favorite and
     * wallpaper state, wire the heart click and start the thumbnail load.
     */
    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {

        if (holder1 is ViewHolderNativeAd) {

            holder1.bindAdData((context as Activity))

        } else if (holder1 is ImageViewHolder) {

            // runBlocking waits for the launched child, so the main thread blocks until
            // loadFavoriteState returns and the favorite icon is set before the rest of the bind
            // runs.
            runBlocking {
                launch {
                    loadFavoriteState(this@StaticViewPagerAdapterPreview, position, holder1)
                }
            }

            val data = dataList?.get(position)

            // Same pattern: binding waits for loadWallpaperState on the item at this position
            // before going on.
            runBlocking {
                launch {
                    loadWallpaperState(this@StaticViewPagerAdapterPreview, data, holder1)
                }
            }


            // The null check is the only guard, so the query runs on IO only while the cache is
            // still empty. The bind does not wait for it.
            CoroutineScope(Dispatchers.IO).launch {
                if (entities == null) {
                    entities = Application.database.operations().getAllEntities()
                }
            }

            // The like state is read from the icon's pixels at tap time rather than from a stored
            // flag, so it follows whatever drawable the icon currently shows.
            holder1.favIcon.setOnClickListener {
                val bitmap: Bitmap? = ContextCompat.getDrawable(context, R.drawable.ic_like)?.toBitmap()
                val currentIcon = holder1.favIcon.drawable.toBitmap()
                var call: Call<Void?>? = null
                // Both icons go through bitmapToByteArray as lossless PNG, so matching pixels and
                // size give matching bytes. If either array is empty, the loop below never runs,
                // isLiked stays false and the tap counts as a like.
                val likedIconBytes: ByteArray? = bitmap?.let(::bitmapToByteArray)
                val currentIconBytes = currentIcon.let(::bitmapToByteArray)
                var isLiked = false
                val sizeDrawableFill = likedIconBytes!!.size
                val sizeThumb = currentIconBytes.size
                // isLiked stays true only while every byte of the shorter array matches. True is
                // taken to mean the icon currently shows the filled ic_like drawable.
                for (i in 0 until min(sizeDrawableFill, sizeThumb)) {
                    if (likedIconBytes[i] != currentIconBytes[i]) {
                        isLiked = false
                        break
                    } else {
                        isLiked = true
                    }
                }
                // Shadows the dataList property with the single wallpaper at this position for the
                // rest of the handler.
                val dataList = dataList?.get(position)
                // When isLiked is true, the click is treated as an unlike and the server count is
                // decremented. Otherwise it is incremented by 1. Both calls are fire-and-forget,
                // and the UI does not wait for them.
                if (isLiked) {
                    val apiInterface = StaticApiClientForDownloadAndLike.get()
                        ?.create(StaticJsonPlaceHolderApiInterface::class.java)
                    val wallpaperId = dataList?.id
                    // The id is converted with toInt(), which throws NumberFormatException if it
                    // is not a decimal number.
                    call = apiInterface?.updateLikesDecrement(wallpaperId!!.toInt())
                    call!!.enqueue(object : Callback<Void?> {
                        override fun onResponse(
                            call: Call<Void?>,
                            response: Response<Void?>
                        ) {
                        }

                        override fun onFailure(call: Call<Void?>, t: Throwable) {
                            Log.d("StaticViewPagerAdapterPreview", t.message!!)
                        }
                    })
                } else {
                    val apiInterface = StaticApiClientForDownloadAndLike.get()
                        ?.create(StaticJsonPlaceHolderApiInterface::class.java)
                    val wallpaperId = dataList?.id
                    // The second argument is the step to add, here always 1.
                    call = apiInterface?.updateLikesIncrement(wallpaperId!!.toInt(), 1)
                    call!!.enqueue(object : Callback<Void?> {
                        override fun onResponse(
                            call: Call<Void?>,
                            response: Response<Void?>
                        ) {
                        }

                        override fun onFailure(call: Call<Void?>, t: Throwable) {
                            Log.d("StaticViewPagerAdapterPreview", t.message!!)
                        }
                    })
                }

                // Starts at 0 and is handed to updateLikeCount together with the holder and
                // position.
                var count = 0

                // Runs on an IO thread and does not wait for the like or unlike request queued
                // above.
                CoroutineScope(Dispatchers.IO).launch {
                    updateLikeCount(this@StaticViewPagerAdapterPreview, position, holder1, count)
                }


            }

            val imageView = holder1.imageView
            // enqueue returns at once. Coil decodes thumbPath off the main thread and sets the
            // result on imageView when it is ready.
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(dataList?.get(position)?.thumbPath)
                .target(imageView)
                .build()
            imageLoader.enqueue(request)
        }
    }

    /**
     * Scans every favorite row and returns true at the first id equal to itemId. An empty table
     * gives false. Each call reads the whole table again instead of using entities.
     */
    suspend fun isItemFavorited(itemId: String): Boolean {
        val list = Application.database.operations().getAllEntities()
        for (item in list) {
            if (item.id.equals(itemId)) return true
        }
        return false
    }


    // View holder class for the item/ad view.
    inner class ViewHolderNativeAd(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        // The frameLayout is where we will be loading the ad.
        val frameLayout: FrameLayout = itemView.findViewById(R.id.fl_adplaceholder1)

        /**
         * Each call builds a new AdLoader with the native_id unit and sends one request, so
         * rebinding the same holder requests another ad.
         */
        @SuppressLint("InflateParams")
        fun bindAdData(context: Activity) {

            val adLoader: AdLoader.Builder =
                AdLoader.Builder(context, context.resources.getString(R.string.native_id))

            adLoader.forNativeAd { nativeAd ->

                val adView = context.layoutInflater
                    .inflate(R.layout.native_ad_view_pager, null) as NativeAdView
                // The ad view is fully populated before it is attached to the frame.
                populateNativeADView(nativeAd, adView)
                // Clearing first means a rebind replaces the earlier ad view instead of stacking a
                // second one in the frame.
                frameLayout.removeAllViews()
                frameLayout.addView(adView)

            }

            // The listener overrides nothing. If the load fails, forNativeAd is not called and the
            // frame keeps whatever it held before.
            val adLoaderListener: AdLoader = adLoader.withAdListener(object : AdListener() {}).build()
            adLoaderListener.loadAd(AdRequest.Builder().build())

        }
    }


    /**
     * Registers every asset view on the NativeAdView, fills the ones the ad provides and hides the
     * rest. The ad object is attached last, once all views are in place.
     */
    private fun populateNativeADView(nativeAd: NativeAd, adView: NativeAdView) {

        Log.d("StaticViewPagerAdapterPreview", "native ad is $nativeAd")

        // Set the media view.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)

        // These must be registered on adView before nativeAd is assigned below, so each view is
        // tied to its asset.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // Set text content for the views.
        (adView.headlineView as TextView).text = nativeAd.headline

        adView.mediaView!!.mediaContent = nativeAd.mediaContent

        // The headline and mediaContent are guaranteed to be in every UnifiedNativeAd.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the view's space, so the layout does not shift when an ad has no
            // body. The same holds for price, store, rating and advertiser.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            // The icon alone uses GONE, so a missing icon frees its space in the layout.
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        // Assigned after the asset views are filled, so the view shows the finished ad when it is
        // attached.
        adView.nativeAd = nativeAd
    }

    /**
     * PNG is lossless and ignores the quality value, so equal pixels in the same bitmap config
     * encode to equal bytes. The like test in onBindViewHolder relies on that.
     */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val favIcon: ImageView = itemView.findViewById(R.id.fav_icon)
    }


    /**
     * Shows the progress sheet at once, then defers the work to the interstitial callback. The
     * adDismissed and adNotLoaded branches set the home wallpaper and dismiss the sheet.
     * ratingDialog opens the review prompt and shows the applied toast.
     */
    fun setHomeScreen(bitmap: Bitmap) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("static_preview_activity", "static_home_screen_clicked")

        mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)

        val sheetDialog = BottomSheetDialog(context)
        sheetDialog.setContentView(R.layout.download_bottom_sheet_dialog)
        val bgColorBottomSheet =
            sheetDialog.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
        bgColorBottomSheet?.setBackgroundColor(ContextCompat.getColor(context, R.color.background_app))
        val bar = sheetDialog.findViewById<ProgressBar>(R.id.progress)
        if (bar != null) {
            bar.visibility = View.VISIBLE
        }
        sheetDialog.show()


        loadShowInterstitialAd(
            context as Activity,
            context.getString(R.string.interstitial_id)

        ) { adLoaded, adNotLoaded, adDismissed, ratingDialog ->

            if (adDismissed) {

                // Reset to 0 on both home-screen branches. The no-ad branches of the lock and
                // both-screen paths set it to 1 instead.
                showAdForBackPressed = 0

                val wallpaperManager = WallpaperManager.getInstance(context)

                // From API 24, FLAG_SYSTEM limits the change to the home screen, with the whole
                // image used because the crop hint is null. Older releases have only the
                // single-argument setBitmap, which sets the one shared wallpaper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                } else {
                    wallpaperManager.setBitmap(bitmap)
                }

                sheetDialog.dismiss()
            }


            if (adNotLoaded) {

                showAdForBackPressed = 0

                // Any failure here is caught and printed, so the sheet is still dismissed below.
                try {
                    val wallpaperManager = WallpaperManager.getInstance(context)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(
                            bitmap,
                            null,
                            true,
                            WallpaperManager.FLAG_SYSTEM
                        )
                    } else {
                        wallpaperManager.setBitmap(bitmap)
                    }
                    // Told only once the wallpaper is really set.
                    val msg = context.getString(R.string.applied)
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                } catch (ioe: Exception) {
                    ioe.printStackTrace()
                }

                sheetDialog.dismiss()


            }

            if (ratingDialog) {
                showRateApp(context as Activity)
                val msg = context.getString(R.string.applied)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }

        }

    }


    /**
     * Same flow as setHomeScreen but with FLAG_LOCK. Below API 24 there is no lock-screen call, so
     * nothing is set.
     */
    fun setLockScreen(bitmap: Bitmap) {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("static_preview_activity", "static_lock_screen_clicked")

        mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)

        val bottomSheet = BottomSheetDialog(context)
        bottomSheet.setContentView(R.layout.download_bottom_sheet_dialog)
        val bar = bottomSheet.findViewById<ProgressBar>(R.id.progress)
        val bgColorBottomSheet = bottomSheet.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
        bgColorBottomSheet?.setBackgroundColor(ContextCompat.getColor(context, R.color.background_app))
        if (bar != null) {
            bar.visibility = View.VISIBLE
        }

        bottomSheet.show()

        loadShowInterstitialAd(
            context as Activity,
            context.getString(R.string.interstitial_id)

        ) { adLoaded, adNotLoaded, adDismissed, ratingDialog ->


            if (adDismissed) {

                showAdForBackPressed = 0

                try {
                    val manager = WallpaperManager.getInstance(context)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Wrapped in try so a failed set still reaches the dismiss below.
                        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bottomSheet.dismiss()
            }


            if (adNotLoaded) {

                showAdForBackPressed = 1

                try {
                    val manager: WallpaperManager = WallpaperManager.getInstance(context)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Shown after the try, so this toast appears even when setBitmap failed or was
                // skipped below API 24.
                val msg = context.getString(R.string.applied)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

                bottomSheet.dismiss()
            }


            if (ratingDialog) {
                showRateApp(context as Activity)
                val msg = context.getString(R.string.applied)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }

        }

    }

    /**
     * Applies the same bitmap twice, to the home screen and then to the lock screen. Below API 24
     * only the single shared-wallpaper call runs.
     */
    fun setBothScreen(
        bitmap: Bitmap
    ) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("static_preview_activity", "static_both_screen_clicked")

        mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)

        val bottomSheet = BottomSheetDialog(context)
        bottomSheet.setContentView(R.layout.download_bottom_sheet_dialog)
        val bar = bottomSheet.findViewById<ProgressBar>(R.id.progress)
        val bgColorBottomSheet = bottomSheet.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
        bgColorBottomSheet?.setBackgroundColor(ContextCompat.getColor(context, R.color.background_app))
        if (bar != null) {
            bar.visibility = View.VISIBLE
        }


        bottomSheet.show()


        loadShowInterstitialAd(
            context as Activity,
            context.getString(R.string.interstitial_id)

        ) { adLoaded, adNotLoaded, adDismissed, ratingDialog ->

            if (adDismissed) {

                try {
                    // Inside the try, so a failure in the first setBitmap skips the lock-screen
                    // call but still reaches the dismiss below.
                    showAdForBackPressed = 0
                    val wallpaperManager = WallpaperManager.getInstance(context)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)

                    } else {
                        wallpaperManager.setBitmap(bitmap)

                    }

                    // The second call on API 24 and above sets the lock screen. It runs only if
                    // the home-screen call returned normally.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bottomSheet.dismiss()
            }


            if (adNotLoaded) {

                showAdForBackPressed = 1

                try {
                    val wallpaperManager = WallpaperManager.getInstance(context)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(
                            bitmap,
                            null,
                            true,
                            WallpaperManager.FLAG_SYSTEM
                        )

                    } else {
                        wallpaperManager.setBitmap(bitmap)

                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    }

                } catch (io: Exception) {
                    io.printStackTrace()
                }

                // Shown whether or not the calls above succeeded.
                val msg = context.getString(R.string.applied)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

                bottomSheet.dismiss()
            }

            if (ratingDialog) {
                showRateApp(context as Activity)
                val msg = context.getString(R.string.applied)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }


        }

    }

    /**
     * Requests a ReviewInfo and launches the in-app review flow only if that request succeeds. A
     * failed request is dropped without any message. ctx must be non-null, because
     * ReviewManagerFactory.create receives it through !!.
     */
    fun showRateApp(ctx: Activity?) {

        reviewManager = ReviewManagerFactory.create(ctx!!)
        val flow: Task<ReviewInfo?> = reviewManager!!.requestReviewFlow()
        flow.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo: ReviewInfo? = task.result
                val flow_launch: Task<Void?> =
                    reviewManager!!.launchReviewFlow(ctx, reviewInfo!!)
                flow_launch.addOnCompleteListener { task1: Task<Void?>? ->
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                }
            }
        }
    }


    /**
     * Offline, it only shows a toast. Online, it logs the apply event, opens the option sheet and
     * starts downloading imgPath. It then always queues a download increment for wallpapersId,
     * whichever option the user picks.
     */
    fun showBottomSheetDialogStatic(
        imgPath: String,
        index: Int,
        wallpapersId: Int, setPosition: Int
    ) {

        // Check if device is connected
        if (isOnline(context)) {

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("static_preview_activity", "static_apply_clicked")

            mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)


            // Init the dialog view now
            val sheetDialog = BottomSheetDialog(context)

            sheetDialog.setContentView(R.layout.download_bottom_sheet_dialog)
            val bgColorBottomSheet =
                sheetDialog.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
            val bar = sheetDialog.findViewById<ProgressBar>(R.id.progress)

            val bgColorSheet = sheetDialog.findViewById<LinearLayout>(R.id.content)

            val home = sheetDialog.findViewById<LinearLayout>(R.id.home)
            val lock = sheetDialog.findViewById<LinearLayout>(R.id.lock)
            val both = sheetDialog.findViewById<LinearLayout>(R.id.both)
            val cancel = sheetDialog.findViewById<LinearLayout>(R.id.adjust)
            bgColorBottomSheet?.setBackgroundColor(ContextCompat.getColor(context, R.color.background_app))
            // Below API 24 the lock and both options are hidden, which matches the setters above
            // that need FLAG_LOCK.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                lock?.visibility = View.GONE
                both?.visibility = View.GONE
            }


            try {
                sheetDialog.show() // show dialog
                // async starts the download at once. The Deferred goes to showSheetActions, so the
                // sheet is already open and its actions can wait for the bitmap.
                val bitmap =
                    CoroutineScope(Dispatchers.IO).async { downloadWallpaper(imgPath) }

                // Runs on the main dispatcher, because showSheetActions receives the sheet's
                // views.
                CoroutineScope(Dispatchers.Main).launch {
                    showSheetActions(
                        bitmap,
                        bar,
                        bgColorSheet,
                        home,
                        lock,
                        both,
                        cancel,
                        this@StaticViewPagerAdapterPreview,
                        sheetDialog,
                    )
                }

                // Cancelling stops a download still in progress when the sheet closes. Cancelling
                // a Deferred that has already completed has no effect.
                sheetDialog.setOnDismissListener {
                    bitmap.cancel()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Builds a separate Retrofit instance with a Gson converter against the same BASE_URL,
            // used here only for the download counter.
            val retrofitData = StaticApiClientForDownloadAndLike.BASE_URL
            val apiInterface = Retrofit.Builder()
                .baseUrl(retrofitData)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(StaticJsonPlaceHolderApiInterface::class.java)
            val call = apiInterface.downloadFileIncrement(wallpapersId, 1)
            // Both outcomes are ignored, and the sheet does not depend on this request.
            call!!.enqueue(object : Callback<Void?> {
                override fun onResponse(
                    call: Call<Void?>, response: Response<Void?>
                ) {
                }

                override fun onFailure(
                    call: Call<Void?>, t: Throwable
                ) {
                }

            })
        } else {
            // Shown only when isOnline reports no connection. No sheet opens and no counter
            // request is sent.
            Toast.makeText(context, "No Internet", Toast.LENGTH_LONG).show()
        }
    }
}
