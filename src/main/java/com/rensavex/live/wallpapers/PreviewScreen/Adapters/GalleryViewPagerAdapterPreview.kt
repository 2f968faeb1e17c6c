/*
 * Backs a ViewPager2 of wallpaper previews. Each page shows a thumbnail loaded by Glide, plays the
 * same path as a silent looping video when tapped, and has a favorite icon stored through the
 * app's Room database. The page three positions after the focused one shows a native ad instead.
 * One ExoPlayer is shared by every page: a tap builds it for the tapped page, while a page change,
 * stopPlayer or backToThumbNail pause and release it. The tapped page's video view and black
 * overlay are kept in fields so those methods can hide them later.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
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
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.rensavex.live.wallpapers.Application
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.Enum.PreviewScreenEnum
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite
import com.rensavex.live.wallpapers.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class GalleryViewPagerAdapterPreview(private val dataList: ArrayList<ParcelableWallpaper>?, var context: Context, type: Int, var viewPager2: ViewPager2, var currentFocusedPosition: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The single player shared by every page. A tap on a page that is not playing releases the old
     * instance and builds a new one, so at most one video is bound at a time.
     */
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * Bind overwrites this every time, so it may point at a neighbouring page that RecyclerView
     * bound ahead of the visible one, until a layout pass after a tap sets it again.
     */
    var imageViewForBlackImg: ImageView? = null
    /**
     * Set on each tap, so backToThumbNail can hide the video view of the page last touched.
     */
    var outsideVideoPreviewGallery: PlayerView? = null

    /**
     * Passed as both the image list and the mask list when a gallery favorite is built, so these
     * rows carry no entries there.
     */
    var emptyList = ArrayList<String>()

    init {
        // Registered once per adapter. The player is stopped before the newly selected page is
        // rebound, so no video keeps playing behind a swipe.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (exoPlayer != null) {
                    exoPlayer!!.pause()
                    exoPlayer!!.release()
                }
                imageViewForBlackImg?.visibility = View.GONE

                // Rebinding resets the selected page: bind hides its video view and reloads its
                // thumbnail, so it always opens as a still.
                notifyItemChanged(position)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == PreviewScreenEnum.data.ordinal) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.preview_view_pager_prototype, parent, false)
            return ImageViewHolder(view)
        } else if (viewType == PreviewScreenEnum.nativeAd.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.native_ad_viewpager_container, parent, false)
            return ViewHolderNativeAd(view)
        }

        // getItemViewType returns only the data or nativeAd ordinals, so this blank holder is
        // reached only if some other view type is requested.
        return object : RecyclerView.ViewHolder(View(parent.context)) {}

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderNativeAd) {
            // The cast requires the adapter's context to be an Activity, since the ad layout is
            // inflated through its layout inflater.
            holder.bindAdData(context as Activity)
        } else if (holder is ImageViewHolder) {

            // Every bind starts with the video hidden, so a recycled or re-notified page shows
            // only the thumbnail until it is tapped.
            holder.videoPreview.visibility = View.GONE




            imageViewForBlackImg = holder.changeBlackBg

            val id = dataList?.get(position)?.id
            Log.d("GalleryViewPagerAdapterPreview","gallery id is "+id)


            Glide.with(context)
                .asBitmap()
                .load(dataList?.get(position)?.thumbPath)
                .into(holder.imageView)

            holder.itemView.setOnClickListener {
                outsideVideoPreviewGallery = holder.videoPreview

                    // Creates an empty file named unmute in the app's files directory with a shell
                    // touch. File.toPath needs API 26, so older devices get the directory written
                    // out from the package name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Runtime.getRuntime()
                            .exec("touch "+ context.filesDir.toPath() +"/unmute")
                    }else{
                        Runtime.getRuntime()
                            .exec("touch /data/data/com.rensavex.live.wallpapers/files/unmute")
                    }


                // A tap on a page whose video is playing stops it and returns to the thumbnail.
                // Any other tap, including one where the player was released by a page change,
                // starts playback.
                if (exoPlayer != null && exoPlayer!!.isPlaying) {

                    holder.changeBlackBg.visibility = View.GONE
                    exoPlayer!!.pause()
                    exoPlayer!!.release()
                    holder.videoPreview.visibility = View.GONE
                } else {



                    // Sizing waits for a layout pass so the card reports real dimensions. The
                    // listener removes itself after its first call, so each tap resizes once.
                    holder.cardView.viewTreeObserver
                        .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {

                                val width = holder.cardView.width
                                val height = holder.cardView.height

                                Log.d("GalleryViewPagerAdapterPreview","width is "+width)
                                Log.d("GalleryViewPagerAdapterPreview","height is "+height)


                                // Reads the video's dimensions from the same path that the player
                                // streams. A failed read gives 1x1, which makes the view as tall
                                // as the card is wide.
                                val videoDimensions = getVideoSize(dataList?.get(position)?.thumbPath!!)



                                val widthVideo = videoDimensions.width
                                val heightVideo = videoDimensions.height


                                Log.d("GalleryViewPagerAdapterPreview"," width is "+widthVideo)
                                Log.d("GalleryViewPagerAdapterPreview"," height is "+heightVideo)


                                // Scales the video to the card width while keeping its aspect
                                // ratio. For example, a 720x1280 video in a 540 px wide card gives
                                // 1280 * 540 / 720 = 960.
                                val newHeight = (heightVideo.toFloat()* width.toFloat() / widthVideo.toFloat()).toInt()

                                val layoutParams = holder.videoPreview.layoutParams
                                layoutParams.width = width
                                layoutParams.height = newHeight
                                holder.videoPreview.layoutParams = layoutParams
                                holder.changeBlackBg.visibility = View.VISIBLE

                                // The x term always comes to 0, and y centres the view vertically.
                                // With a card height of 1200 and a newHeight of 960, y is 120. A
                                // duration of 0 moves the view at once.
                                holder.videoPreview
                                    .animate()
                                    .x(
                                        (width - width) / 2f
                                    )
                                    .y(
                                        (height - newHeight) / 2f
                                    )
                                    .setDuration(0)
                                imageViewForBlackImg = holder.changeBlackBg

                                holder.cardView.viewTreeObserver
                                    .removeOnGlobalLayoutListener(this)
                            }
                        })


                    // Taps are ignored for 500 ms, until the handler below re-enables the item, so
                    // a quick second tap cannot stop or rebuild the player while it is starting.
                    holder.itemView.setEnabled(false);
                    // Releases any earlier instance before the field is replaced, so no
                    // unreferenced player keeps decoding.
                    exoPlayer?.release()
                    exoPlayer = SimpleExoPlayer.Builder(context).build()
                    holder.videoPreview.player = exoPlayer
                    holder.videoPreview.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                    exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
                    val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "com.rensavex.live.wallpapers"))
                    // The video is read from thumbPath, the same path Glide loaded as the still
                    // image.
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(dataList?.get(position)?.thumbPath)))
                    exoPlayer?.prepare(mediaSource)
                    // Playback is muted, repeats forever, and starts as soon as the source is
                    // prepared.
                    exoPlayer?.volume = 0f
                    exoPlayer?.playWhenReady = true

                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        holder.itemView.setEnabled(true)
                    }, 500)

                    holder.videoPreview.visibility = View.VISIBLE
                }
            }

            val wallpaper = dataList?.get(position)

            // runBlocking makes bind wait on the calling thread until the lookup returns, so the
            // icon shows the stored state before the page is displayed.
            runBlocking {
                launch() {
                    // This lookup matches on id, while the click toggle below matches on
                    // thumbPath.
                    if (isItemFavorited(wallpaper?.id)) {
                        holder.favIcon.setImageResource(R.drawable.ic_like)
                    } else {
                        holder.favIcon.setImageResource(R.drawable.ic_unlike)
                    }
                }
            }



            holder.favIcon.setOnClickListener {


                // On the main thread, as the icon is changed here; Room runs the queries off it.
                CoroutineScope(Dispatchers.Main).launch {






                    // Reloaded on every tap, so the toggle also sees rows written from other
                    // pages.
                    val entities = Application.database.operations().getAllEntities()

                    // With an empty table there is nothing to remove, so the tap only adds, and
                    // only when both the thumb and image paths are set.
                    if (entities.isEmpty()) {
                        var tableFavorite: TableFavorite? = null
                        // Add the clicked item to the favorites table
                        val thumbPath = dataList?.get(position)?.thumbPath
                        val imgPath = dataList?.get(position)?.img_path
                        if (dataList != null && thumbPath != null && imgPath != null) {
                            Log.d("GalleryViewPagerAdapterPreview","zip is "+dataList[position].zip)
                            tableFavorite = TableFavorite(dataList[position].id!!, 0, thumbPath = thumbPath, imgPAth = imgPath, likes = dataList[position].likes, downloads = dataList[position].downloads, layout_name = "gallery", zip = dataList[position].zip, imagesFourDList = emptyList,masksFourDList = emptyList)
                        }
                        if (tableFavorite != null) {
                            Application.database.operations().insert(tableFavorite)
                            holder.favIcon.setImageResource(R.drawable.ic_like)
                        }
                    } else {
                        // Example: rows [A, B] and a tap on B. At i=0 A differs but B exists, so
                        // nothing happens; at i=1 B matches and is deleted. A tap on C instead
                        // inserts C at i=0 and breaks.
                        for (i in 0 until entities.size) {
                            if (entities[i].thumbPath ==  dataList?.get(position)?.thumbPath) {
                                // Remove the item from the favorites table using the DAO
                                var tableFavorite: TableFavorite? = null
                                if (dataList?.get(position)?.thumbPath != null && dataList?.get(position)?.img_path != null) {
                                    Log.d("GalleryViewPagerAdapterPreview","zip is "+dataList[position].zip)
                                    // This object is only handed to delete, so apart from id and
                                    // thumbPath its fields are left blank.
                                    tableFavorite = TableFavorite(dataList[position].id!!, 0, thumbPath = dataList[position].thumbPath!!, imgPAth = "", likes = "", downloads = "", layout_name = "gallery", zip = "", imagesFourDList = emptyList,masksFourDList = emptyList)
                                }
                                if (tableFavorite != null) {
                                    Application.database.operations().delete(tableFavorite)
                                    holder.favIcon.setImageResource(R.drawable.ic_unlike)
                                    break
                                }
                            } else if (entities.none { it.thumbPath == dataList?.get(position)?.thumbPath }) {
                                // Add the clicked item to the favorites table, once
                                var tableFavorite: TableFavorite? = null
                                if (dataList?.get(position)?.thumbPath != null && dataList?.get(position)?.img_path != null)
                                    tableFavorite = TableFavorite(dataList[position].id!!, 0, thumbPath = dataList[position].thumbPath!!, imgPAth = dataList[position].img_path!!, likes = dataList[position].likes, downloads = dataList[position].downloads, layout_name = "gallery", zip = dataList[position].zip, imagesFourDList = emptyList,masksFourDList = emptyList)
                                if (tableFavorite != null) {
                                    Application.database.operations().insert(tableFavorite)
                                    holder.favIcon.setImageResource(R.drawable.ic_like) // set the image view to liked
                                    break
                                }
                            }
                        }
                    }
                }

            }
        }
    }


    /**
     * Scans every row and returns true on the first id match. A null itemId matches only a row
     * whose id is also null.
     */
    suspend fun isItemFavorited(itemId: String?): Boolean {
        Log.d("GalleryViewPagerAdapterPreview","gallery id is "+itemId)

        val entities = Application.database.operations().getAllEntities()


        for (i in entities) {
            if (i.id == itemId) {
                return true
            }
        }

        return false
    }


    override fun getItemCount(): Int {
        // Only dataList is counted, so the ad page takes the slot of the wallpaper at that index
        // rather than adding an extra page.
        return dataList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Exactly one position gets the ad. With a focused position of 5, page 8 is the ad.
        if (position == currentFocusedPosition + 3) {
            return PreviewScreenEnum.nativeAd.ordinal
        } else {
            return PreviewScreenEnum.data.ordinal
        }

    }


    /**
     * Releases only while playing. A paused player stays alive and keeps its field.
     */
    fun stopPlayer() {
        exoPlayer?.run {
            if (isPlaying) {
                pause()
                release()
            }
        }
    }

    /**
     * Keeps the player so resumePlayer can continue from the same position.
     */
    fun pausePlayer() {
        exoPlayer?.run {
            if (isPlaying) {
                pause()
            }
        }
    }

    fun resumePlayer() {
        exoPlayer?.play()
    }


    inner class ViewHolderNativeAd(view: View) : RecyclerView.ViewHolder(view) {


        val frameLayout: FrameLayout = itemView.findViewById(R.id.fl_adplaceholder1)



        /**
         * Requests a new ad on every bind. A loaded ad replaces the placeholder's contents; on
         * failure only super runs, so the placeholder keeps whatever it already shows.
         */
        fun bindAdData(context: Activity) {

            // The ad unit id comes from the native_id string resource.
            val builder = AdLoader.Builder(context, context.getResources().getString(R.string.native_id))
                .forNativeAd { ad: NativeAd ->
                    val adView = context.getLayoutInflater().inflate(R.layout.native_ad_view_pager, null) as NativeAdView
                    populateNativeADView(ad, adView)
                    frameLayout.removeAllViews()
                    frameLayout.addView(adView)
                }
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                }
            }).build()
            adLoader.loadAd(AdRequest.Builder().build())

        }
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView
        val changeBlackBg: ImageView
        val videoPreview: PlayerView
        val favIcon: ImageView
        val cardView: CardView


        init {
            imageView = itemView.findViewById(R.id.image)
            changeBlackBg = itemView.findViewById(R.id.changeBlackBg)
            videoPreview = itemView.findViewById(R.id.video_preview)
            favIcon = itemView.findViewById(R.id.fav_icon)
            cardView = itemView.findViewById(R.id.cardviewpager)



        }

    }


    /**
     * Registers each asset view with the NativeAdView, then fills or hides it depending on whether
     * the ad supplies that asset. Headline and media are assumed to be present. Missing optional
     * assets become INVISIBLE and keep their space, except the icon, which is GONE and collapses.
     */
    private fun populateNativeADView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
        adView.bodyView = adView.findViewById<View>(R.id.ad_body)
        adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
        adView.priceView = adView.findViewById<View>(R.id.ad_price)
        adView.starRatingView = adView.findViewById<View>(R.id.ad_stars)
        adView.storeView = adView.findViewById<View>(R.id.ad_store)
        adView.advertiserView = adView.findViewById<View>(R.id.ad_advertiser)
        (adView.headlineView as TextView?)!!.text = nativeAd.headline
        adView.mediaView!!.mediaContent = nativeAd.mediaContent
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView?)!!.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE

            (adView.callToActionView as Button?)!!.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView?)!!.setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView?)!!.text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView?)!!.text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar?)!!.rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView?)!!.text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }



    /**
     * Returns the display width and height. Missing metadata parses as -1. Any RuntimeException
     * from setDataSource or the parse yields 1x1.
     */
    fun getVideoSize(videoPath: String): Size {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            val width: Int
            val height: Int
            // A 90 degree rotation swaps the stored width and height
            if (Integer.parseInt(retriever.extractMetadata(24) ?: "-1") == 90) {
                width = Integer.parseInt(retriever.extractMetadata(19) ?: "-1")
                height = Integer.parseInt(retriever.extractMetadata(18) ?: "-1")
            } else {
                width = Integer.parseInt(retriever.extractMetadata(18) ?: "-1")
                height = Integer.parseInt(retriever.extractMetadata(19) ?: "-1")
            }
            Size(width, height)
        } catch (e: RuntimeException) {
            Size(1, 1)
        } finally {
            // The retriever is released whether the read succeeded or fell back.
            retriever.release()
        }
    }


   /**
    * Unlike stopPlayer, this releases whether or not the player is playing. The overlay is hidden
    * only when a player exists, but the last tapped video view is hidden either way.
    */
   fun backToThumbNail() {
           Log.d("GalleryViewPagerAdapterPreview","player released")
            exoPlayer?.run{
                pause()
                release()
                imageViewForBlackImg?.visibility = View.GONE
            }
            outsideVideoPreviewGallery?.visibility = View.GONE

    }

}
