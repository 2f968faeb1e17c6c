package com.rensavex.live.wallpapers.LiveWallpaperService

/**
 * The video LiveService plays: a live wallpaper's file (<external files>/live/<id>, beside the
 * others by id) or a gallery video's own path. It is set before the chooser opens.
 */
var dataPath: String? = null
