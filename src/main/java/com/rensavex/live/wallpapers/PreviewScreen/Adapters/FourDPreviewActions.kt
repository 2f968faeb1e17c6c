package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import androidx.recyclerview.widget.RecyclerView
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.R
import java.io.File

/**
 * The in-page 4D demo: the layers and masks are fetched into <external files>/4d/<id>/demo/
 * {images,masks} unless both folders are there already, then OnFourDFileReady draws them. The
 * demo keeps its own folders, apart from the "preview" ones that count as unlocked for setting.
 */
suspend fun previewWallpaper4D(
    dataList: ArrayList<ParcelableWallpaper>,
    pos: Int,
    adapter: FourDViewPagerAdapterPreview,
    holder: RecyclerView.ViewHolder
) {
    val wallpaper = dataList[pos]
    val home = adapter.context.getExternalFilesDir("4d/${wallpaper.id}/demo/")
    val images = File(home, "images")
    val masks = File(home, "masks")
    adapter.imgFilepathFor4D = images
    adapter.maskFilepathFor4D = masks
    val onReady = OnFourDFileReady(holder, adapter, pos)
    if (images.exists() && masks.exists()) {
        onReady(masks)
        return
    }
    images.mkdirs()
    masks.mkdirs()
    adapter.downloadImage(images.path, masks.path, wallpaper.images, wallpaper.masks, "adapter", onReady)
}

/** The 3D demo: the wallpaper's archive is fetched, and its completion starts the preview. */
fun prepare3DPreview(adapter: FourDViewPagerAdapterPreview, position: Int) {
    adapter.downloadBackground(adapter.dataList[position], adapter.context)
}

/** Shows the filled heart when the page's wallpaper is among the favourites. */
suspend fun FourDViewPagerAdapterPreview.bindCurrentItem(
    wallpaper: ParcelableWallpaper,
    holder: FourDViewPagerAdapterPreview.ImageViewHolder
) {
    holder.favIcon.setImageResource(
        if (isItemFavorited(wallpaper.id)) R.drawable.ic_like else R.drawable.ic_unlike
    )
}
