package com.rensavex.live.wallpapers.PreviewScreen.Parcelable

import android.os.Parcel
import android.os.Parcelable

/**
 * One wallpaper as the preview screen pages it, whatever tab or list it came from. type tells a
 * 4D wallpaper ("4D") from a 3D one; images and masks are the 4D layers' URLs, zip the 3D archive.
 * An entry whose category is "new_category" is a native-ad placeholder; the preview shows its ad
 * on the page at the focused position + 3.
 */
data class ParcelableWallpaper(
    val id: String,
    val category: String,
    val thumbPath: String,
    val img_path: String,
    val likes: String,
    val downloads: String,
    val type: String,
    val zip: String,
    val images: ArrayList<String> = arrayListOf(),
    val masks: ArrayList<String> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(category)
        parcel.writeString(thumbPath)
        parcel.writeString(img_path)
        parcel.writeString(likes)
        parcel.writeString(downloads)
        parcel.writeString(type)
        parcel.writeString(zip)
        parcel.writeStringList(images)
        parcel.writeStringList(masks)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ParcelableWallpaper> {
        override fun createFromParcel(parcel: Parcel) = ParcelableWallpaper(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!,
            ArrayList<String>().also { parcel.readStringList(it) },
            ArrayList<String>().also { parcel.readStringList(it) }
        )

        override fun newArray(size: Int) = arrayOfNulls<ParcelableWallpaper>(size)
    }
}
