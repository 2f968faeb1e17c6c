package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D

import androidx.appcompat.app.AppCompatActivity

/** The 3D wallpaper's setting screen, named by the preview but never started. */
class SetActivity : AppCompatActivity()
