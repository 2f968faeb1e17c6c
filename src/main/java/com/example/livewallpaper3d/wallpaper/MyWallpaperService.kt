package com.example.livewallpaper3d.wallpaper

import android.preference.PreferenceManager
import com.example.opengllayerscode.GLWallpaperService
import com.example.opengllayerscode.Renderer4D
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.wallpaper.MyRenderer

/** The 3D live wallpaper: it draws the wallpaper whose id the preview stored as "background". */
class MyWallpaperService : GLWallpaperService() {
    override fun createRenderer(): Renderer4D = MyRenderer(
        this,
        PreferenceManager.getDefaultSharedPreferences(this).getString("background", "") ?: ""
    )
}
