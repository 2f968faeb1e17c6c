package com.example.opengllayerscode

/**
 * The 4D wallpaper now chosen: absolute paths of its layer images and of their masks, back to
 * front. Mask i cuts out layer i. The preview fills them before it starts Renderer4D or opens the
 * chooser for GLWallpaperService.
 */
var images: ArrayList<String>? = ArrayList()
var masks: ArrayList<String>? = ArrayList()
