/*
 * Moves a wallpaper's five 4D settings through a Parcel as plain strings, written and read back in
 * one fixed order.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Parcelable

import android.os.Parcel
import android.os.Parcelable

/** The five 4D settings of one wallpaper, in the server's order, numbers kept as text. */
data class ParcelableSettings(
    val fourdEffect: String,
    val bgZoomSpeed: String,
    val bgZoomIntensity: String,
    val backgroundRotationXAxis: String,
    val backgroundRotationYAxis: String
) : Parcelable {

    /**
     * This order must match the reads in createFromParcel; swapping two writes would silently swap
     * two settings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fourdEffect)
        parcel.writeString(bgZoomSpeed)
        parcel.writeString(bgZoomIntensity)
        parcel.writeString(backgroundRotationXAxis)
        parcel.writeString(backgroundRotationYAxis)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ParcelableSettings> {
        /**
         * readString()!! throws on a null, which never arises from writeToParcel because every
         * property is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = ParcelableSettings(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ParcelableSettings>(size)
    }
}
