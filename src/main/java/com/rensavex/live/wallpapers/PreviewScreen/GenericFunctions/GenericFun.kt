package com.rensavex.live.wallpapers.PreviewScreen.GenericFunctions

import android.graphics.Bitmap

/**
 * The static wallpaper handed to AdjustImageActivity; it stays null until the preview's Adjust
 * option sets it.
 */
var imgBitmap: Bitmap? = null
