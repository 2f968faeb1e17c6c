/*
 * A callback taking isWallpaperSet and isFavourite; invoke ignores both flags and does nothing.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Activities

internal object OnCreateCallbackOne : Function2<@ParameterName(name = "isWallpaperSet") Boolean, @ParameterName(name = "isFavourite") Boolean, Unit> {
    override fun invoke(isWallpaperSet: Boolean, isFavourite: Boolean) {

    }
}
