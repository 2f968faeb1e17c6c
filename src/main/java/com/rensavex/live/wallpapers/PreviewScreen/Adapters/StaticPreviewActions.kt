package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavex.live.wallpapers.Application
import com.rensavex.live.wallpapers.PreviewScreen.GenericFunctions.imgBitmap
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.StaticAdjustImageScreen.AdjustImageActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL

/** Shows the filled heart when the page's wallpaper is among the favourites. */
suspend fun loadFavoriteState(
    adapter: StaticViewPagerAdapterPreview,
    position: Int,
    holder: StaticViewPagerAdapterPreview.ImageViewHolder
) {
    val id = adapter.dataList?.get(position)?.id ?: return
    holder.favIcon.setImageResource(
        if (adapter.isItemFavorited(id)) R.drawable.ic_like else R.drawable.ic_unlike
    )
}

/** A static page always shows its still image. */
suspend fun loadWallpaperState(
    adapter: StaticViewPagerAdapterPreview,
    data: ParcelableWallpaper?,
    holder: StaticViewPagerAdapterPreview.ImageViewHolder
) {
    holder.imageView.visibility = if (data != null) View.VISIBLE else View.INVISIBLE
}

/**
 * Turns the page's favourite on or off: a wallpaper not yet stored becomes a "static" row of
 * favouritetable, a stored one is removed. The heart then shows the new state.
 */
suspend fun updateLikeCount(
    adapter: StaticViewPagerAdapterPreview,
    position: Int,
    holder: StaticViewPagerAdapterPreview.ImageViewHolder,
    count: Int
) {
    val wallpaper = adapter.dataList?.get(position) ?: return
    val operations = Application.database.operations()
    val row = TableFavorite(
        id = wallpaper.id, type = count, thumbPath = wallpaper.thumbPath,
        imgPAth = wallpaper.img_path, likes = wallpaper.likes, downloads = wallpaper.downloads,
        layout_name = "static", zip = "", imagesFourDList = arrayListOf(),
        masksFourDList = arrayListOf()
    )
    val liked = !adapter.isItemFavorited(wallpaper.id)
    if (liked) operations.insert(row) else operations.delete(row)
    adapter.entities = operations.getAllEntities()
    withContext(Dispatchers.Main) {
        holder.favIcon.setImageResource(if (liked) R.drawable.ic_like else R.drawable.ic_unlike)
    }
}

/** Fetches the full-size image; null when it can't be had. */
suspend fun downloadWallpaper(imgPath: String): Bitmap? = withContext(Dispatchers.IO) {
    try {
        URL(imgPath).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        null
    }
}

/**
 * Waits for the image under the sheet's spinner, then offers home, lock, both and adjust. Home,
 * lock and both go on to the adapter's setters (behind the interstitial); adjust hands the image
 * to AdjustImageActivity.
 */
suspend fun showSheetActions(
    bitmap: Deferred<Bitmap?>,
    bar: ProgressBar?,
    content: LinearLayout?,
    home: LinearLayout?,
    lock: LinearLayout?,
    both: LinearLayout?,
    adjust: LinearLayout?,
    adapter: StaticViewPagerAdapterPreview,
    sheet: BottomSheetDialog
) {
    val image = try {
        bitmap.await()
    } catch (e: kotlinx.coroutines.CancellationException) {
        return
    }
    if (image == null) {
        sheet.dismiss()
        Toast.makeText(adapter.context, R.string.TimeOut, Toast.LENGTH_SHORT).show()
        return
    }
    bar?.visibility = View.GONE
    content?.visibility = View.VISIBLE
    home?.setOnClickListener {
        adapter.setHomeScreen(image)
        sheet.dismiss()
    }
    lock?.setOnClickListener {
        adapter.setLockScreen(image)
        sheet.dismiss()
    }
    both?.setOnClickListener {
        adapter.setBothScreen(image)
        sheet.dismiss()
    }
    adjust?.setOnClickListener {
        imgBitmap = image
        adapter.context.startActivity(Intent(adapter.context, AdjustImageActivity::class.java))
        sheet.dismiss()
    }
}
