/*
 * Blurs the bitmap with applyBlur in the calling coroutine's context, then sets the result as the
 * view pager's background on the main thread.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BlurredBackgroundApplier(
    private val activity: PreviewActivity,
    private val resource: Bitmap,
) {
    suspend fun apply(){
        val blurredBitmap = with(activity) { resource.applyBlur(activity, 25f) }
        // Views may only be changed on the main thread.
        withContext(Dispatchers.Main) {
            activity.binding.viewpagerBackground.background =
                BitmapDrawable(activity.resources, blurredBitmap)
        }
    }
}
