/*
 * Drives the wallpaper preview pager: each page shows a wallpaper thumbnail with a favourite
 * toggle, and one page slot is given a native ad. Tapping a thumbnail starts either a 4D preview,
 * through previewWallpaper4D, or a 3D preview, through prepare3DPreview, and the 3D preview is
 * shown later when setOnCustomComplete calls startSetActivity. The in-flight download job, the
 * downloader and the active renderers are kept in mutable fields and in the two companion fields.
 * The page-change callback registered in init reads that state, cancels or stops whatever the
 * previous page started and resets the flags, so every tap and every swipe go through this shared
 * state.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import coil.Coil
import coil.request.ImageRequest

import com.example.opengllayerscode.Renderer4D
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.Application
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.Enum.PreviewScreenEnum
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.SetActivity
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.async.MyAsync
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.async.WallpaperDownloader
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.utils.StorageHelper
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.wallpaper.GLWallpaperPreview
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.wallpaper.MyRenderer
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableSettings
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

/**
 * Pager adapter over dataList that also acts as the MyAsyncInterface listener; context is cast to
 * Activity when an ad page binds, so it must be one.
 */
class FourDViewPagerAdapterPreview(
    val dataList: ArrayList<ParcelableWallpaper>,
    val settingOfWallpaper: ArrayList<ParcelableSettings>,
    var context: Context,
    var type: Int,
    var currentFocusedPosition: Int,
    var viewPager2: ViewPager2,
    var previewButton: Button
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MyAsync.MyAsyncInterface {

    var mFirebaseAnalytics: FirebaseAnalytics? = null
    var isValueGetIncremented = false
    var isValueGetDecremented = false
    var entities: List<TableFavorite>? = null
    var completeFolder: File? = null
    /**
     * Set to 1 by startSetActivity once the 3D preview is shown, and reset to 0 on every page
     * change; while it is 0 a page change cancels the 3D downloader instead of stopping the
     * renderer.
     */
    var checkWallpaperDownloadStatus: Int = 0
    var checkIcon: Int = 0
    /**
     * Set to 1 by downloadImage when a 4D download starts; the page-change callback cancels the
     * job only while this is 1 and then resets it to 0.
     */
    var check4DDownloadingCompletion: Int = 0
    var renderer4D: Renderer4D? = null
    /**
     * Job of the current 4D download, kept so that a page change can cancel it.
     */
    var fourDDownloadingProgress: Job? = null
    var checkFor3DPreviewWallpaperDownloadCompletion: Boolean = false
    /**
     * Last 3D downloader started by downloadBackground, kept so that a page change can cancel it.
     */
    var wallpaperDownloader: WallpaperDownloader? = null
    var glSurfaceViewParent4D: GLSurfaceView? = null
    var glSurfaceViewInstanceForFourD: GLSurfaceView? = null
    var imgFilepathFor4D: File? = null
    var maskFilepathFor4D: File? = null
    /**
     * Progress bar of the page that was tapped last, shared so that page changes and completion
     * callbacks can hide it.
     */
    var outsiderProgressBar: ProgressBar? = null
    private var renderer3D: MyRenderer? = null

    /**
     * Shared by all adapter instances: the thumbnail and the 3D preview view of the page tapped
     * last, which later callbacks show, hide or re-enable.
     */
    companion object {
        var imageView1: ImageView? = null
        var lastWpPreview: GLWallpaperPreview? = null

    }

    init {

        // Each page change tears down what the previous page started: it re-enables the controls,
        // cancels a running 4D download, stops the 4D renderer, and then either cancels the 3D
        // download or stops the 3D renderer.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                imageView1?.setEnabled(true)
                previewButton.setEnabled(true)
                outsiderProgressBar?.visibility = View.GONE
                // Both conditions are needed: the flag says a 4D download was started, and the job
                // is what gets cancelled; partially written image and mask folders are deleted so
                // that no incomplete set is left on disk.
                if (check4DDownloadingCompletion == 1 && fourDDownloadingProgress != null) {
                    Log.d("FourDViewPagerAdapterPreview", "4d download cancelled")
                    imageView1!!.setEnabled(true)
                    check4DDownloadingCompletion = 0
                    outsiderProgressBar!!.visibility = View.GONE
                    fourDDownloadingProgress!!.cancel()
                    if (imgFilepathFor4D != null) {
                        imgFilepathFor4D?.deleteRecursively()
                        Log.d("FourDViewPagerAdapterPreview", "img deleted")
                    }
                    if (maskFilepathFor4D != null) {
                        maskFilepathFor4D?.deleteRecursively()
                        Log.d("FourDViewPagerAdapterPreview", "mask deleted")
                    }


                }
                // Nulling the 4D view after stopping its renderer means a second page change skips
                // this block.
                if (glSurfaceViewInstanceForFourD != null) {
                    glSurfaceViewInstanceForFourD!!.visibility = View.GONE
                    imageView1?.visibility = View.VISIBLE

                    renderer4D?.stop()
                    glSurfaceViewInstanceForFourD = null
                }
                if (glSurfaceViewParent4D != null) {
                    glSurfaceViewParent4D?.visibility = View.GONE
                    imageView1?.visibility = View.VISIBLE
                    glSurfaceViewParent4D = null
                } else {
                    // Status 0 with a downloader present means the 3D archive has not finished, so
                    // the download is cancelled and the trigger flag is reset; otherwise the
                    // preview is running and only its renderer is stopped.
                    if (wallpaperDownloader != null && checkWallpaperDownloadStatus == 0) {
                        Log.d("FourDViewPagerAdapterPreview", "cancelled")
                        PreviewActivity.check3DTriggerPlace = 0
                        wallpaperDownloader?.cancel(true)
                        outsiderProgressBar?.visibility = View.GONE
                    } else {
                        renderer3D?.stop()
                    }
                    // Reset so that the next tapped page starts in the not-yet-downloaded state.
                    checkWallpaperDownloadStatus = 0
                }


            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })


    }

    /**
     * Chooses the layout from the ordinal returned by getItemViewType, so a data page and an ad
     * page never share a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View

        when (viewType) {
            PreviewScreenEnum.data.ordinal -> {
                view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.preview_view_pager_prototype, parent, false)
                return ImageViewHolder(view)
            }

            PreviewScreenEnum.nativeAd.ordinal -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.native_ad_viewpager_container, parent, false)
                return ViewHolderNativeAd(view)
            }

            else -> {
                // Any other view type gets a bare empty view with no binding.
                view = View(parent.context)
                return object : RecyclerView.ViewHolder(view) {}
            }
        }

    }

    inner class ViewHolderNativeAd(view: View) : RecyclerView.ViewHolder(view) {
        val frameLayout: FrameLayout = itemView.findViewById(R.id.fl_adplaceholder1)


        /**
         * Starts a fresh ad load on each bind; the ad view is only inserted when the load
         * succeeds.
         */
        fun bindAdData(context: Activity) {

            // The ad unit id comes from the native_id string resource.
            val adLoader = AdLoader.Builder(context, context.resources.getString(R.string.native_id))
                .forNativeAd { ad: NativeAd ->
                    val inflater =
                        context.layoutInflater
                    val adView = inflater
                        .inflate(R.layout.native_ad_view_pager, null) as NativeAdView

                    populateNativeADView(ad, adView)


                    // Clearing first means a rebind replaces the ad instead of stacking a second
                    // one in the same frame.
                    frameLayout.removeAllViews()
                    frameLayout.addView(adView)
                }.withAdListener(object : AdListener() {})
                .build()

            // The listener is empty, so a failed load leaves the frame with whatever it held
            // before.
            adLoader.loadAd(AdRequest.Builder().build())
        }

    }

    /**
     * Binds each asset view by id, fills the assets the ad has and hides the ones it lacks, then
     * registers the view with the ad; nativeAd2 must not be null and the layout must contain every
     * id.
     */
    private fun populateNativeADView(nativeAd2: NativeAd?, adView: NativeAdView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById<View>(R.id.ad_media) as MediaView)
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // The headline and media content are always set.
        (adView.headlineView as TextView).text = nativeAd2!!.headline
        adView.mediaView!!.mediaContent = nativeAd2.mediaContent

        // The remaining assets are optional, so each one is checked before it is shown.
        if (nativeAd2.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd2.body
        }
        if (nativeAd2.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd2.callToAction
        }
        // A missing icon uses GONE, so it takes no space, while the other missing assets use
        // INVISIBLE and keep their place in the layout.
        if (nativeAd2.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd2.icon!!.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd2.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd2.price
        }
        if (nativeAd2.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd2.store
        }
        if (nativeAd2.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd2.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd2.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd2.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // Registers the populated view with the native ad.
        adView.setNativeAd(nativeAd2)
    }

    /**
     * Ad holders only load an ad; image holders get the tap handler, the 4D tag, the thumbnail,
     * their bound state and the favourite toggle.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderNativeAd) {

            // Throws ClassCastException if the adapter was built with a context that is not an
            // Activity.
            holder.bindAdData(context as Activity)
        } else if (holder is ImageViewHolder) {


            Log.d("FourDViewPagerAdapterPreview", "holder image view is " + holder.imageView)
            // The listener captures position, so the tap always acts on the wallpaper this holder
            // was bound for.
            holder.imageView.setOnClickListener { view ->
                if (dataList[position].type == "4D") {
                    try {
                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString(
                            "parallax_preview_activity_demo",
                            "FourD_preview_activity_demo_clicked"
                        )

                        mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)
                        Log.d("FourDViewPagerAdapterPreview", "wallpaper is " + dataList[position])
                        // Stores this page's progress bar and thumbnail in the shared fields that
                        // the page-change callback and later callbacks use.
                        outsiderProgressBar = (holder).progress
                        imageView1 = holder.imageView
                        holder.progress.visibility = View.VISIBLE
                        // Disabling the thumbnail blocks repeated taps until a page change or a
                        // completion re-enables it.
                        holder.imageView.setEnabled(false)
                        // previewWallpaper4D runs on the main dispatcher; the tap handler returns
                        // without waiting for it.
                        CoroutineScope(Dispatchers.Main).launch {
                            previewWallpaper4D(
                                dataList = dataList,
                                pos = position,
                                this@FourDViewPagerAdapterPreview,
                                holder
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val bundle = Bundle()
                    bundle.putString(
                        "parallax_threeD_preview_activity_demo",
                        "ThreeD_preview_activity_demo_clicked"
                    )

                    mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)
                    try {
                        // These PreviewActivity flags mark the download as a preview started from
                        // this adapter; startSetActivity later acts only when the marker is not
                        // "preview".
                        PreviewActivity.onCompleteOfWhichClass = "adapter"
                        PreviewActivity.checkWhetherDownloadForPreviewOrService = true
                        outsiderProgressBar = holder.progress
                        Log.d("FourDViewPagerAdapterPreview", "preview is " + holder.wpPreview)
                        holder.progress.visibility = View.VISIBLE

                        lastWpPreview = holder.wpPreview
                        holder.imageView.setEnabled(false)
                        Log.d(
                            "FourDViewPagerAdapterPreview",
                            "preview parent is " + holder.wpPreview.parent
                        )
                        // Builds the cache name from the last path segment of the zip URL, for
                        // example "files/42.zip" gives "42.zip".
                        val archiveName =
                            extractNumberFromUrl(dataList[position].zip) + ".zip"
                        val cacheFolder = StorageHelper.getCacheFolder(context)
                        Log.d("FourDViewPagerAdapterPreview", "cache folder is " + cacheFolder)
                        val cachedArchive =
                            File(cacheFolder!!.path, archiveName)
                        Log.d("FourDViewPagerAdapterPreview", "download is " + cachedArchive)
                        // 1 when the wallpaper archive is already cached, 2 otherwise
                        val uiPrepareResult =
                            if (cachedArchive.exists()) 1 else 2
                        Log.d("FourDViewPagerAdapterPreview", "preview is " + holder.wpPreview)
                        PreviewActivity.check3DTriggerPlace = 1

                        // Blocks the main thread until prepare3DPreview returns, so the cache
                        // check above reflects the state before the preparation.
                        runBlocking {
                            prepare3DPreview(this@FourDViewPagerAdapterPreview, position)
                        }
                        imageView1 = holder.imageView
                        // When the archive was already cached, the old GL preview is replaced by a
                        // new instance at the same child index of the same parent.
                        if (uiPrepareResult == 1) {
                            val lastPreview = lastWpPreview!!
                            val parent = lastPreview.parent as ViewGroup
                            val index = parent.indexOfChild(lastPreview)
                            parent.removeView(lastPreview)
                            var preview = GLWallpaperPreview(this@FourDViewPagerAdapterPreview.context)
                            // The new view is added on a later pass of the main looper, so
                            // holder.wpPreview and lastWpPreview point to it before it is
                            // attached.
                            Handler().postDelayed(Runnable {
                                parent.addView(preview, index)

                            }, 0)
                            // wpPreview is a var so that the holder follows the replacement view.
                            holder.wpPreview = preview

                        }
                        lastWpPreview = holder.wpPreview
                        // Tapping the running preview hides it and shows the thumbnail again.
                        holder.wpPreview.setOnClickListener { view ->
                            holder.progress.visibility = View.GONE
                            holder.imageView.visibility = View.VISIBLE
                            holder.wpPreview.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }


            // The 4D tag is shown only for items whose type is exactly "4D".
            if (dataList[position].type == "4D") {
                holder.fourDTagForViewPager.visibility = View.VISIBLE
            } else {
                holder.fourDTagForViewPager.visibility = View.GONE
            }

            val imageView = holder.imageView
            val data = dataList[position].thumbPath
            // Coil loads thumbPath into the thumbnail, with loading_thumb shown until the image
            // arrives.
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(data)
                .target(imageView)
                .apply {
                    placeholder(R.drawable.loading_thumb)
                }.build()
            imageLoader.enqueue(request)

            val wallpaper = dataList[position]
            // runBlocking waits for the launched child, so the bind does not return until
            // bindCurrentItem finishes.
            runBlocking {
                launch {
                    bindCurrentItem(wallpaper, holder)
                }
            }
            // Finds out whether the icon currently shows the "like" drawable by encoding both
            // drawables to PNG bytes and comparing them, then passes the result to
            // updateFavoriteState.
            holder.favIcon.setOnClickListener { view ->

                Log.d("FourDViewPagerAdapterPreview", dataList[position].type + " is the type")


                // If the like drawable cannot be loaded, byteArray1 stays null and the !! below
                // throws.
                val vectorDrawable1 =
                    ContextCompat.getDrawable(context, R.drawable.ic_like)
                var bitmap1: Bitmap? =
                    vectorDrawable1?.toBitmap()

                val vectorDrawable =
                    (holder as? ImageViewHolder)?.favIcon?.getDrawable()
                var bitmap2: Bitmap =
                    vectorDrawable!!.toBitmap()

                var byteArray1: ByteArray? = null
                bitmap1?.also {
                    byteArray1 = bitmapToByteArray(it)
                }
                val byteArray2: ByteArray = bitmapToByteArray(bitmap2)
                // Compares the "like" icon with the icon currently shown, over the shorter length
                val arraysEqual = AtomicBoolean(false)
                // For example, with 900 and 950 bytes only the first 900 are compared; the loop
                // stops at the first differing byte with false, and with a length of 0 the result
                // stays false.
                val compareLength = minOf(byteArray1!!.size, byteArray2.size)
                for (i in 0 until compareLength) {
                    arraysEqual.set(byteArray1!![i] == byteArray2[i])
                    if (!arraysEqual.get()) {
                        break
                    }
                }

                // Cleared before each toggle so that updateFavoriteState starts from the
                // not-incremented state.
                isValueGetIncremented = false
                // Runs on the IO dispatcher because it works on the favourites data.
                CoroutineScope(Dispatchers.IO).launch {
                    updateFavoriteState(holder, arraysEqual.get(), this@FourDViewPagerAdapterPreview, position, Ref.IntRef())

                }


            }
        }
    }

    /**
     * Exactly one slot is an ad: the one three after currentFocusedPosition, so with a focus of 2
     * the page at 5 gets the ad layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == (currentFocusedPosition + 3)) PreviewScreenEnum.nativeAd.ordinal else PreviewScreenEnum.data.ordinal
    }

    /**
     * Loads all favourite rows and scans them in order, returning true on the first id match; an
     * empty table gives false.
     */
    suspend fun isItemFavorited(itemId: String): Boolean {
        val allEntities = Application.database.operations().getAllEntities()
        for (favorite in allEntities) {
            Log.d("FourDViewPagerAdapterPreview", "ids are " + favorite.id + " and item id is " + itemId)
            if (favorite.id == itemId) {
                return true
            }
        }
        return false
    }


    override fun getItemCount(): Int {

        return dataList.size
    }


    /**
     * Holds the views of one wallpaper page.
     */
    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val favIcon: ImageView = itemView.findViewById(R.id.fav_icon)
        /**
         * A var because the tap handler can swap in a fresh GLWallpaperPreview.
         */
        var wpPreview: GLWallpaperPreview =
            itemView.findViewById<GLWallpaperPreview>(R.id.set_wppreview_preview)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
        var gl_view: GLSurfaceView = itemView.findViewById(R.id.gl_view)
        var fourDTagForViewPager: TextView = itemView.findViewById(R.id.fourDTagForViewPager)
    }

    /**
     * Shows and starts the 3D preview held in lastWpPreview, so a thumbnail tap must have set that
     * field before this runs.
     */
    private fun startSetActivity(catalogItem: ParcelableWallpaper?) {
        // Does nothing while PreviewActivity marks the download as its own ("preview"); the
        // adapter path sets the marker to "adapter".
        if (PreviewActivity.onCompleteOfWhichClass != "preview") {
            Log.d("FourDViewPagerAdapterPreview", "startSetActivity: " + lastWpPreview + " ")

            checkFor3DPreviewWallpaperDownloadCompletion = true
            imageView1!!.visibility = View.GONE
            // From now on a page change stops the renderer instead of cancelling the download.
            checkWallpaperDownloadStatus = 1
            outsiderProgressBar?.visibility = View.GONE
            lastWpPreview?.visibility = View.VISIBLE
            // The renderer is set up only once per preview view; catalogItem must not be null when
            // that happens, and start runs on every call.
            if (lastWpPreview?.isRendererSet() != true) {
                lastWpPreview?.init(
                    catalogItem!!.id,
                    lastWpPreview!!
                )
            }
            lastWpPreview?.start()
            // Kept so that a page change stops this preview's renderer.
            renderer3D = lastWpPreview?.renderer
            Log.d(
                "FourDViewPagerAdapterPreview",
                "renderer set on " + lastWpPreview!!.parent + " is the preview"
            )
            // Re-enables the preview button once the 3D preview is visible.
            previewButton.setEnabled(true)
        }
    }

    /**
     * Encodes the whole bitmap into memory, so the cost grows with the pixel size of the drawable.
     */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // Lossless PNG encoding, so bitmaps with identical pixels are compared on equal terms in
        // the favourite check.
        bitmap.compress(
            Bitmap.CompressFormat.PNG,
            100,
            stream
        )
        return stream.toByteArray()
    }

    /**
     * Marks a 4D download as running and starts it on the IO dispatcher, then returns without
     * waiting; onComplete is handed to downloadImages together with a reference cell wrapping
     * completeFolder.
     */
    suspend fun downloadImage(
        imagesPath: String,
        masksPath: String,
        images: ArrayList<String>,
        masks: ArrayList<String>,
        fromWhichPlace: String,
        onComplete: (File) -> Unit
    ) {
        var completeFolder = File("")

        // Set before the launch so that a page change occurring during the download sees it and
        // cancels the job.
        check4DDownloadingCompletion = 1
        // The Job is stored so that onPageSelected can cancel it.
        fourDDownloadingProgress = CoroutineScope(Dispatchers.IO).launch {
            downloadImages(
                masks,
                masksPath,
                Ref.ObjectRef<File>().also { it.element = completeFolder },
                images,
                imagesPath,
                this@FourDViewPagerAdapterPreview,
                onComplete
            )
        }


    }

    /**
     * Returns the text between the last '/' and the last '.', for example "files/42.zip" gives
     * "42" and "abc.zip" gives "abc"; when the last dot comes before the last slash, as in
     * "a.b/c", it returns null.
     */
    fun extractNumberFromUrl(url: String): String? {
        val startIndex = url.lastIndexOf('/') + 1
        val lastIndexOfDot = url.lastIndexOf('.')
        // lastIndexOf returns -1 when there is no slash, so startIndex is at least 0.
        return if (startIndex >= 0 && lastIndexOfDot > startIndex) {
            url.substring(startIndex, lastIndexOfDot)
        } else {
            null
        }
    }

    /**
     * Completion entry for the 3D preview: reads the wallpaper stored under "item", shows the
     * preview and re-enables the thumbnail; progressCode is not read.
     */
    fun setOnCustomComplete(progressCode: Int, extra: Bundle) {
        val wallpaper: ParcelableWallpaper? = extra.getParcelable("item")
        Intent(context, SetActivity::class.java)
        startSetActivity(wallpaper)
        imageView1?.setEnabled(true)
    }

    /**
     * This callback and the next two do nothing here; completion is handled through
     * setOnCustomComplete.
     */
    override fun onCompleted(progressCode: Int, extra: Bundle) {
    }

    override fun onPreviewComplete(progressCode: Int, extra: Bundle) {
    }

    override fun onFailed(progressCode: Int, extra: Bundle) {
    }

    /**
     * Starts a 3D wallpaper download and keeps the downloader so that a page change can cancel it.
     */
    fun downloadBackground(item: ParcelableWallpaper, context: Context) {
        Log.d("FourDViewPagerAdapterPreview", "3d download started")
        // The listener is the passed context, not this adapter, so that context must implement
        // MyAsyncInterface, or the cast throws.
        wallpaperDownloader =
            WallpaperDownloader(context, item).setListener(context as MyAsync.MyAsyncInterface)
                .execute() as WallpaperDownloader
    }

}
