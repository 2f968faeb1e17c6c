/*
 * Drives a ViewPager2 of live wallpaper pages, with one native ad page, and handles the actions
 * taken on a page. Tapping a page plays its video preview muted and looping in one ExoPlayer
 * shared by all pages; the preview is downloaded first when no cached copy exists. Leaving a page
 * cancels any unfinished preview download, removes its partial file, stops the player and rebinds
 * the new page. The heart icon toggles a like on the server and a favourite row in Room.
 * showBottomSheetDialogLive hands an already downloaded wallpaper to the system live wallpaper
 * picker, or unlocks it through a rewarded ad or 20 coins and then downloads it.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.imageLoader
import coil.request.ImageRequest
import com.example.ads.showRewardedAd
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.Application
import com.rensavex.live.wallpapers.LiveWallpaperService.LiveService
import com.rensavex.live.wallpapers.LiveWallpaperService.dataPath
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveApiClientForDownAndLikes
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.Enum.PreviewScreenEnum
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.closeFailedDownload
import com.rensavex.live.wallpapers.MainScreen.isOnline
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite
import com.rensavex.live.wallpapers.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/**
 * The ad page takes the place of a data item rather than being added: the item count stays
 * dataList.size, so the item at currentFocusedPosition + 3 is not shown. previewBtn is re-enabled
 * on every page change.
 */
class LiveViewPagerAdapterPreview(private val dataList:ArrayList<ParcelableWallpaper>?, var context: Context, var type:Int, var currentFocusedPosition:Int, var viewPager2: ViewPager2, var previewBtn: Button) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One player is shared by every page. A tap rebuilds it only when it is not playing, and
     * stopPlayer releases it.
     */
    var exoPlayer: SimpleExoPlayer?=null
    /**
     * False from the start of a preview download until its onComplete runs. While it is false and
     * a job exists, a page change treats the download as unfinished and cancels it.
     */
    var isLiveWallpaperPreviewDownloadingCompleted = false
    /**
     * The page view of the most recent preview download. It is disabled while that download runs
     * and re-enabled on completion, failure or page change.
     */
    var previewItemViewSecond: View?= null
    /**
     * Spinner of the most recent preview download. The failure handler and the page-change
     * callback hide it.
     */
    var livePreviewProgressBar: ProgressBar?=null
    /**
     * Becomes 1 once a coin-unlocked download completes. The dismiss listener set in the
     * dialog-taking downloadFile deletes the file only while this is not 1. A page change resets
     * it to 0.
     */
    var checkLiveFileDownloading = 0
    /**
     * Holds the PlayerView of the last page that was tapped.
     */
    var outsideVideoPreview : PlayerView? = null
    /**
     * Destination of the current preview download. It is assigned before any bytes are copied, so
     * a cancelled download can still be found and deleted.
     */
    var outPutFileForLivePreview : File? = null
    /**
     * Job of the preview download. The page-change callback sets it back to null after cancelling
     * it.
     */
    var resultForPreviewLive: Job? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * The file of the latest download of either kind. The dismiss listener of an unlock download
     * deletes it unless that download completed.
     */
    var fileSourceOfLiveWallpaper:File? = null
    var isUserCancelledRewardedAd = true
    var entities: List<TableFavorite>? = null
    /**
     * Job of the unlock download. It is cancelled when its progress dialog is dismissed.
     */
    var result: Job? = null
    var emptyList: ArrayList<String> = ArrayList()

    /**
     * Registers the page-change callback once, when the adapter is built, so it stays attached to
     * the pager for the adapter's whole lifetime.
     */
    init {
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only a preview download that has started and not finished is cleaned up. A
                // completed file stays as the cache for its page.
                if (!isLiveWallpaperPreviewDownloadingCompleted && resultForPreviewLive != null){
                    // The partial file must go, because a tap treats any existing file under
                    // preview/<id> as a complete cached video.
                    resultForPreviewLive!!.cancel()
                    if (outPutFileForLivePreview!=null ) {

                        outPutFileForLivePreview!!.delete()
                    }
                    // Cleared so that later page changes do not cancel the same job again.
                    resultForPreviewLive = null
                    // Both were set when this download started, so they are non-null whenever the
                    // job is non-null.
                    livePreviewProgressBar!!.visibility = View.INVISIBLE
                    previewItemViewSecond!!.isEnabled = true
                }
                // The shared player belongs to the page left behind; a tap on this page builds its own.
                stopPlayer()
                try {
                        previewBtn.isEnabled = true
                        checkLiveFileDownloading=0
                        // Rebinding the newly selected page hides its PlayerView and reloads its
                        // thumbnail, so it starts from the still image.
                        notifyItemChanged(position)
                } catch (e:Exception){
                    e.printStackTrace()
                }
            }

        })
    }


    /**
     * Maps view types to holders. Data pages use the preview layout and the ad page uses the ad
     * container. Any other type gets a holder around an empty View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == PreviewScreenEnum.data.ordinal){
            val view = LayoutInflater.from(context).inflate(R.layout.preview_view_pager_prototype, parent, false)
            LiveImageViewHolder(view)
        } else if (viewType == PreviewScreenEnum.nativeAd.ordinal){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_viewpager_container, parent, false)

            ViewHolderNativeAd(view)
        }
        else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }

    }

    /**
     * Reads every favourite row and checks for a matching id, so the cost grows with the number of
     * favourites. A null result from the query throws.
     */
    private suspend fun isItemFavorited(itemId: String): Boolean {
        val allEntities = Application.database.operations().getAllEntities()
        return allEntities!!.any { entity ->
            entity.id == itemId
        }
    }


    /**
     * Caches the four views each data page uses: the thumbnail, the spinner, the video surface and
     * the heart icon.
     */
    inner class LiveImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
        val videoPreview: PlayerView = itemView.findViewById(R.id.video_preview)
        val favIcon: ImageView = itemView.findViewById(R.id.fav_icon)


    }



    /**
     * Binds each asset view and hides any asset the ad lacks. A missing icon is GONE and collapses
     * its space; the other missing assets are INVISIBLE and keep their space. setNativeAd is
     * called last, after every view is filled.
     */
    private fun populateNativeADView(nativeAd: NativeAd, adView: NativeAdView) {
        Log.d("LiveViewPagerAdapterPreview", "native ad is $nativeAd")
        // Find the views in your layout
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // Set the headline and the media content.
        (adView.headlineView as TextView).text = nativeAd.headline
        // The inflated ad layout must contain ad_media, or this throws.
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent)
        // Set other ad assets.
        if (nativeAd.body == null) {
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
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.getPrice()
        }
        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.getStore()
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * The frame is filled asynchronously once an ad loads.
     */
    inner class ViewHolderNativeAd(ItemView: View): RecyclerView.ViewHolder(ItemView){
        val frameLayout: FrameLayout = itemView.findViewById(R.id.fl_adplaceholder1)

        /**
         * Every bind builds a new AdLoader and sends a new request, so rebinding the ad page
         * fetches another ad. A failed load is ignored, and the frame keeps whatever it already
         * showed.
         */
        fun bindAdData(context: Activity){


            // The ad unit id comes from the native_id string resource. context must be an
            // Activity, because the ad view is inflated with its layoutInflater.
            val adLoader = AdLoader.Builder(context, context.resources.getString(R.string.native_id)).forNativeAd { ad -> // Show the ad.
                val adView = context.layoutInflater.inflate(R.layout.native_ad_view_pager, null) as NativeAdView
                populateNativeADView(ad, adView)
                // Clearing the frame first keeps a rebind from stacking several ad views in it.
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: com.google.android.gms.ads.LoadAdError) {}
            }).build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }


    /**
     * Throws when dataList is null. The ad position counts as one of these items.
     */
    override fun getItemCount(): Int {
        return dataList!!.size
    }

    /**
     * Binds the ad page with the hosting Activity. A data page gets its thumbnail, a tap handler
     * for the preview and the favourite toggle.
     */
    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {



        if (holder is ViewHolderNativeAd) {
            // The adapter's context must be an Activity here, or the cast throws.
            holder.bindAdData(context as Activity)
        }else if (holder is LiveImageViewHolder) {

            // A recycled or rebound page starts with the video surface hidden, so the thumbnail
            // shows until a tap starts playback.
            holder.videoPreview.visibility = View.GONE
            val imageView = holder.imageView
            val imgPath = dataList?.get(position)?.thumbPath
            val imageLoader = imageView.context.imageLoader
            // Coil loads the thumbnail asynchronously straight into the ImageView.
            imageLoader.enqueue(ImageRequest.Builder(imageView.context).data(imgPath).target(imageView).build())


            // On a tap the page plays from the cache file preview/<id> when it exists, and
            // otherwise downloads that file first and plays it once the download completes.
            holder.itemView.setOnClickListener {

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                bundle.putString("live_preview_activity_demo","live_preview_activity_demo_show")
                mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)

                val thumbPath = dataList?.get(position)?.thumbPath
                Log.d("LiveViewPagerAdapterPreview","thumb is $thumbPath")

                val img_path = dataList?.get(position)?.img_path
                Log.d("LiveViewPagerAdapterPreview","image is $img_path")

                outsideVideoPreview = holder.videoPreview
                Log.d("LiveViewPagerAdapterPreview","yes img view")

                // Removes a file named unmute from the app files directory with a shell rm.
                // filesDir.toPath needs the java.nio Path API, which exists only from API 26, so
                // older devices use a fixed path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
                    Runtime.getRuntime().exec("rm ${context.filesDir.toPath()}/unmute")
                }else{
                    Runtime.getRuntime().exec("rm /data/data/com.rensavex.live.wallpapers/files/unmute")
                }
                // Preview videos are kept under live/preview in the app's external files
                // directory. The directory is created on first use.
                val externalFilesDir = context.getExternalFilesDir("live")
                val previewAbsolutePath = externalFilesDir?.absolutePath
                val previewDirectory = File(previewAbsolutePath, "preview")
                if (!previewDirectory.exists()) {
                    previewDirectory.mkdirs()
                }

                // The cache file is named after the item id. For example, id "42" is cached as
                // preview/42.
                val outSideId = dataList!![position].id
                val previewCheck = File(previewDirectory, outSideId)
                if (previewCheck.exists()) {
                    holder.itemView.isEnabled = true
                    Log.d("LiveViewPagerAdapterPreview","path exist")
                    // A new player is built only when none is playing. While any preview plays, a
                    // tap on a cached page does nothing.
                    if (exoPlayer?.isPlaying != true) {
                        holder.progress.visibility = View.VISIBLE
                        // The old player is released before a new one is built, so one player at
                        // most holds decoder resources.
                        exoPlayer?.release()
                        exoPlayer = SimpleExoPlayer.Builder(context).build()

                        holder.videoPreview.player = exoPlayer
                        // A cached preview is stretched to FILL the view, while a freshly
                        // downloaded one uses ZOOM and crops instead.
                        holder.videoPreview.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                        exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
                        val userAgent = Util.getUserAgent(context, "com.rensavex.live.wallpapers")
                        val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)

                        // A plain path with no scheme, which DefaultDataSource reads as a local
                        // file.
                        val mediaItem = MediaItem.fromUri(Uri.parse(previewCheck.toString()))
                        Log.d("LiveViewPagerAdapterPreview","source is $previewCheck")
                        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(mediaItem)
                        exoPlayer?.prepare(mediaSource)
                        exoPlayer?.playWhenReady = true

                        // The spinner is swapped for the video after a fixed 1000 ms, whether or
                        // not the player has buffered by then.
                        val player = Looper.getMainLooper()
                        val handler = Handler(player)
                        handler.postDelayed(Runnable {
                            holder.progress.visibility = View.GONE
                            holder.videoPreview.visibility = View.VISIBLE
                        },1000)
                        // The preview always plays muted.
                        exoPlayer?.volume = 0f

                    }
                } else {

                    // Records this page as the active download, so a page change can cancel it and
                    // restore its controls. Disabling the page blocks a second download while this
                    // one runs.
                    isLiveWallpaperPreviewDownloadingCompleted = false
                    holder.itemView.isEnabled = false
                    holder.progress.visibility = View.VISIBLE
                    livePreviewProgressBar = holder.progress
                    previewItemViewSecond = holder.itemView
                    val fileUrl = dataList?.get(position)?.img_path
                    val destinationPath = previewCheck.toString()
                    // img_path must be set or this throws. The callback runs on the main thread
                    // only after the whole file is written.
                    downloadFile(fileUrl!!, destinationPath){file ->
                        holder.progress.visibility = View.GONE
                        holder.itemView.isEnabled=true
                        fileSourceOfLiveWallpaper = file
                        outPutFileForLivePreview = file
                        isLiveWallpaperPreviewDownloadingCompleted=true
                        holder.itemView.isEnabled = true
                        // If another preview started playing during the download, this one is not
                        // played. Its file stays cached for the next tap.
                        if (exoPlayer?.isPlaying != true) {

                            Log.d("LiveViewPagerAdapterPreview","downloading $previewCheck")
                            holder.progress.visibility = View.VISIBLE
                            exoPlayer?.release()
                            exoPlayer = SimpleExoPlayer.Builder(context).build()
                            holder.videoPreview.player = exoPlayer
                            // Freshly downloaded previews use ZOOM, while cached ones use FILL.
                            holder.videoPreview.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
                            val userAgent = Util.getUserAgent(context, "com.rensavex.live.wallpapers")
                            val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)

                            val mediaItem = MediaItem.fromUri(Uri.parse(outPutFileForLivePreview.toString()))
                            Log.d("LiveViewPagerAdapterPreview","playing $outPutFileForLivePreview")
                            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                            exoPlayer?.prepare(mediaSource)
                            exoPlayer?.playWhenReady = true

                            val player = Looper.getMainLooper()
                            val handler = Handler(player)
                            handler.postDelayed(Runnable {
                                holder.progress.visibility = View.GONE
                                holder.videoPreview.visibility = View.VISIBLE
                            },1000)
                            exoPlayer?.volume = 0f


                        }
                        Log.d("LiveViewPagerAdapterPreview","Completed $file")
                    }


                }
            }


            // like and dislike functionality
            val currentItem = dataList?.get(position)
            // Keeps a reference to the adapter for the lambdas below. Inside a coroutine builder,
            // this refers to the CoroutineScope.
            val preview = this
            // The bind blocks until the favourite lookup finishes, so the icon is correct before
            // the page is drawn, at the cost of a database read during each bind.
            runBlocking {
                launch {
                    if (currentItem?.id?.let { isItemFavorited(it) } == true) {
                        holder.favIcon.setImageResource(R.drawable.ic_like)
                    } else {
                        holder.favIcon.setImageResource(R.drawable.ic_unlike)
                    }
                }
            }
            // The current state is read from the icon itself, not from Room. If the icon shows
            // ic_like, a tap unlikes; otherwise it likes.
            holder.favIcon.setOnClickListener {
                // Set to 1 when Room holds this id after the update. It picks the icon drawn at
                // the end.
                var ref = 0

                // Both the liked drawable and the icon's current drawable are turned into bitmaps
                // and PNG-encoded, so their bytes can be compared.
                val redDrawable = ContextCompat.getDrawable(preview.context, R.drawable.ic_like)
                val bitmapRed = redDrawable?.toBitmap()

                val imageView = holder.favIcon
                val imageViewDrawable = imageView.getDrawable()
                val imageViewBitmap = imageViewDrawable.toBitmap()

                val byteArray1 = bitmapRed?.let { bitmapToByteArray(it) }
                val byteArray2 = bitmapToByteArray(imageViewBitmap)

                // Compares bytes up to the length of the shorter array and stops at the first
                // mismatch. Bytes beyond that length are never checked, and two empty arrays count
                // as unequal. For example, a mismatch at byte 40 leaves the result false and the
                // tap counts as a like.
                val minLength = minOf(byteArray1!!.size, byteArray2!!.size)
                var areArraysEqual = false
                for (i in 0 until minLength) {
                    areArraysEqual = byteArray1[i] == byteArray2[i]
                    if (!areArraysEqual) break
                }

                // The server count is changed without waiting: the response and any failure are
                // ignored, and nothing is retried.
                if (areArraysEqual) {
                    val apiInterface = LiveApiClientForDownAndLikes.get()?.create(
                        LiveJsonPlaceHolderApiInterface::class.java
                    )
                    val idForLiveWallpapers = preview.dataList?.get(position)?.id
                    // The id is parsed as an Int, so a non-numeric id throws
                    // NumberFormatException.
                    val decrementLikes = apiInterface?.updateLikesDecrement(idForLiveWallpapers!!.toInt())
                    decrementLikes!!.enqueue(object : Callback<Void> {
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {}
                        override fun onFailure(call: Call<Void>, t: Throwable) {}
                    })

                }else {
                    val apiInterface = LiveApiClientForDownAndLikes.get()?.create(
                        LiveJsonPlaceHolderApiInterface::class.java
                    )

                    val idForLiveWallpapers = preview.dataList?.get(position)?.id
                    Log.d("LiveViewPagerAdapterPreview","like sent")
                    // Adds 1 to the server's like count for this id.
                    val updateLikes = apiInterface?.updateLikesIncrement(idForLiveWallpapers!!.toInt(),1)
                    updateLikes!!.enqueue(object : Callback<Void> {
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {}
                        override fun onFailure(call: Call<Void>, t: Throwable) {}
                    })
                }


                // The favourite row follows the like: a "live" row is stored on a like and removed
                // on an unlike. The icon then shows whether Room holds this id.
                CoroutineScope(Dispatchers.IO).launch {
                    val wallpaper = preview.dataList?.get(position)
                    if (wallpaper != null) {
                        val row = TableFavorite(wallpaper.id, 0, wallpaper.thumbPath, wallpaper.img_path,
                            wallpaper.likes, wallpaper.downloads, "live", "", arrayListOf(), arrayListOf())
                        if (areArraysEqual) Application.database.operations().delete(row)
                        else Application.database.operations().insert(row)
                    }
                    val idForLiveWallpapers = wallpaper?.id
                    // ref is decided by querying Room again after the write, not from the branch
                    // that was taken.
                    if (idForLiveWallpapers != null && preview.isItemFavorited(idForLiveWallpapers)) {
                        ref = 1
                    }
                    // The icon must be set on the main thread; the database work above runs on IO.
                    withContext(Dispatchers.Main) {
                        holder.favIcon.setImageResource(if (ref == 1) R.drawable.ic_like else R.drawable.ic_unlike)
                    }
                }

            }



        }

    }

    /**
     * Copies the URL's stream to destinationPath in an IO coroutine, keeping the job in
     * resultForPreviewLive. onComplete runs on the main thread only after the whole copy succeeds.
     */
    fun downloadFile(fileUrl: String, destinationPath: String, onComplete: (File) -> Unit) {
        resultForPreviewLive = CoroutineScope(Dispatchers.IO).launch {
            try {
                val outputFile = File(destinationPath)
                // Assigned before copying, so the page-change callback can delete a partly written
                // file.
                outPutFileForLivePreview = outputFile
                URL(fileUrl).openStream().use { input ->
                    outputFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                withContext(Dispatchers.Main) {
                    onComplete(outputFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // No partial file may pass for a cached preview, and the page can be tapped again.
                File(destinationPath).delete()
                withContext(Dispatchers.Main) {
                    // These fields point at the page of the most recent download, so its spinner
                    // and tap handling are restored.
                    livePreviewProgressBar?.visibility = View.GONE
                    previewItemViewSecond?.isEnabled = true
                }
            }
        }
    }

    /**
     * Pauses and releases the player only when it is playing. A paused or idle player is left as
     * it is, and the field keeps its reference either way.
     */
    fun stopPlayer(){
        if(this.exoPlayer?.isPlaying == true) {
            this.exoPlayer?.pause()
            this.exoPlayer?.release()
        }

    }


    /**
     * Exactly one position is the ad page: currentFocusedPosition + 3. For example, focus 2 puts
     * the ad at 5. If that position is past the end of the list, no ad appears.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == currentFocusedPosition + 3) {
            return PreviewScreenEnum.nativeAd.ordinal
        } else PreviewScreenEnum.data.ordinal
    }

    /**
     * Pauses without releasing, so resumePlayer can continue the same player.
     */
    fun pausePlayer() {
        if(this.exoPlayer?.isPlaying == true)this.exoPlayer?.pause()
    }

    /**
     * Resumes whatever player the field holds. Nothing happens when it is null.
     */
    fun resumePlayer() {
        this.exoPlayer?.play()
    }


    /**
     * PNG encoding is lossless, so equal bitmaps give equal bytes. The quality argument has no
     * effect for PNG.
     */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray? {

        val stream = ByteArrayOutputStream()

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * Sets the wallpaper with id when it is already downloaded. Otherwise it offers an unlock by
     * rewarded ad or by 20 coins, and the coin path downloads the file. Nothing happens beyond a
     * toast when offline.
     */
    fun showBottomSheetDialogLive(id: String,
                                  imgPath: String, downloadBtn: Button,
                                  coinCounter: Int,
                                  coinAdCount: TextView,
                                  idOfDownloadedLiveWallpaper: Int,
                                  editor: SharedPreferences.Editor,
                                  filesDir: File
    ) {

        // Set on every call, before the online check.
        LiveService.liveOrGallery = 0
        if (isOnline(context)) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("live_preview_activity_preview","live_preview_activity_preview_clicked")
            mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
                Runtime.getRuntime().exec("rm ${filesDir.toPath()}/unmute")
            }else{
                Runtime.getRuntime().exec("rm /data/data/com.rensavex.live.wallpapers/files/unmute")
            }
            // The full wallpaper is stored as live/<id>, next to the preview directory rather than
            // inside it.
            val liveWallpaperFile = File("${context.getExternalFilesDir("live")?.absolutePath}/$id")
            if (liveWallpaperFile.exists()){
                // The service reads dataPath, and idNew is the file name. For example,
                // ".../live/42" gives "42".
                dataPath = liveWallpaperFile.toString()
                LiveService.idNew = dataPath!!.substringAfterLast("/")
                try {
                    // Opens the system picker focused on LiveService, with request code 100, so
                    // the result goes back to the hosting Activity. A failure to launch, for
                    // example when no app handles the intent, only shows a toast.
                    val parameters = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    parameters.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(context, LiveService::class.java))
                    ActivityCompat.startActivityForResult(context as Activity, parameters, 100, null)
                } catch (e: Exception) {
                    Toast.makeText(context, "Live Wallpaper Unsupported", Toast.LENGTH_SHORT).show()
                }

            } else {
                val bottomSheetDialog = BottomSheetDialog(context)
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_for_watch_ad)
                val bottomSheet = bottomSheetDialog.findViewById<LinearLayout>(R.id.bottomSheetWatchAd)
                val titleText = bottomSheetDialog.findViewById<TextView>(R.id.titleTextView)
                val watchButton = bottomSheetDialog.findViewById<Button>(R.id.watchAdButton)
                val useCoins = bottomSheetDialog.findViewById<Button>(R.id.btnUseCoinsss)

                // 20 coins are needed to offer the coin button. For example, 19 coins leave only
                // the ad option.
                if (coinCounter < 20) {
                    useCoins!!.visibility = View.GONE
                    titleText!!.text = "Watch Ad to Unlock Wallpaper"
                } else {
                    useCoins!!.visibility = View.VISIBLE
                    titleText!!.text = "Watch Ad or Use Credit to Unlock Wallpaper"
                }


                bottomSheetDialog.show()
                // However the sheet closes, the download button becomes usable again.
                bottomSheetDialog.setOnDismissListener {
                    downloadBtn.isEnabled = true
                }
                if (bottomSheet != null) {
                    bottomSheet.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.background_app
                        )
                    )
                }

                // The handler receives the sheet, this adapter and the target file, so it can run
                // the download itself.
                watchButton?.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("live_preview_activity_preview_ad","live_preview_activity_preview_watch_ad_clicked")
                    mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)
                    downloadBtn.isEnabled = true
                    // Downloading starts only once the ad has rewarded the user, or when no ad can
                    // be shown.
                    showRewardedAd(
                        context as Activity,
                        RewardedAdResultHandler(bottomSheetDialog, this, idOfDownloadedLiveWallpaper, imgPath, liveWallpaperFile)
                    )
                }


                // useCoins was asserted non-null above, so it is used here without a null check.
                useCoins.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("live_preview_activity_preview_ad","live_preview_activity_preview_use_coin_clicked")
                    mFirebaseAnalytics!!.logEvent("live_wallpaper_events", bundle)
                    downloadBtn.isEnabled = true
                    // coinCounter is the count passed in when the sheet opened; it is not read
                    // again here.
                    if (coinCounter>= 20){
                        val updatedValue = coinCounter - 20
                        // The choice sheet closes before the progress sheet opens, so one sheet at
                        // most is on screen.
                        bottomSheetDialog.dismiss()

                        val bottomSheetDialog1  = BottomSheetDialog(
                            context
                        )
                        bottomSheetDialog1.setContentView(R.layout.download_bottom_sheet_dialog)
                        val bottomSheet1 = bottomSheetDialog1.findViewById<RelativeLayout>(R.id.bottomsheetdialogbgcolor)
                        val progress = bottomSheetDialog1.findViewById<ProgressBar>(R.id.progress)

                        progress?.visibility = View.VISIBLE
                        bottomSheetDialog1.show()
                        if (bottomSheet1 != null) {
                            bottomSheet1.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.background_app
                                )
                            )
                        }
                        // The file is downloaded to live/<id>, the same path checked above, so the
                        // next call finds it and goes straight to the picker.
                        downloadFile(idOfDownloadedLiveWallpaper,
                            imgPath,
                            liveWallpaperFile.toString(),
                            bottomSheetDialog1
                        ){file->
                            progress?.visibility = View.GONE
                            // Coins are taken only once the file is written, so a failed download
                            // costs nothing. Example: 35 coins become 15. The new total is saved
                            // under "myIntKey" and shown in coinAdCount.
                            editor.putInt("myIntKey", updatedValue)
                            editor.apply()
                            coinAdCount.text = updatedValue.toString()
                            // Closing the progress sheet fires the dismiss listener attached by
                            // downloadFile.
                            bottomSheetDialog1.cancel()
                            fileSourceOfLiveWallpaper = file
                            // Marks the download as kept. That dismiss listener deletes the file
                            // only while this flag is not 1.
                            checkLiveFileDownloading = 1
                        }

                    }else{

                        Toast.makeText(context,"You do not have enough coins.", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        } else {
            Toast.makeText(
                context, "No Internet",
                Toast.LENGTH_SHORT
            ).show()

        }

    }

    /**
     * Same copy as the preview download, but the job goes into result and failures are handed to
     * closeFailedDownload with the dialog. Dismissing the dialog cancels the job.
     */
    fun downloadFile(idOfDownloadedLiveWallpapers: Int, fileUrl: String, destinationPath: String, bottomSheetDialog: BottomSheetDialog, onComplete: (File) -> Unit) {
        result =CoroutineScope(Dispatchers.IO).launch {
            try {
                val outputFile = File(destinationPath)
                // Assigned before copying, so the dismiss listener can delete a partly written
                // file.
                fileSourceOfLiveWallpaper = outputFile
                URL(fileUrl).openStream().use { input ->
                    outputFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                withContext(Dispatchers.Main) {
                    onComplete(outputFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                closeFailedDownload(context, bottomSheetDialog)
            }
        }
        // Replaces any earlier dismiss listener on this dialog. A dismiss before completion
        // cancels the job, deletes the file and resets the flag.
        bottomSheetDialog.setOnDismissListener {
            // result was assigned just above, so it is non-null here.
            result!!.cancel()
            if (checkLiveFileDownloading != 1){
                fileSourceOfLiveWallpaper?.delete()
                checkLiveFileDownloading = 0
            }



        }
    }

}
