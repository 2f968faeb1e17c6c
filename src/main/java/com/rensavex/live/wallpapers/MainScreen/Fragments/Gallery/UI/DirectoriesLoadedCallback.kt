/*
 * Rebuilds the gallery list of a GalleryWallpaper fragment when a list of directories arrives:
 * invoked as a function value, it sets observeOnGrant to 1, hides the loading view, installs a new
 * LinearLayoutManager and GalleryAdapter, and stops the swipe-refresh spinner.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.DirectoriesData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.Adapters.GalleryAdapter

internal class DirectoriesLoadedCallback(
    private val wallpaper: GalleryWallpaper,
    private val context: Context
) : (List<DirectoriesData>) -> Unit {
    override fun invoke(directories: List<DirectoriesData>) {
        wallpaper.observeOnGrant = 1
        wallpaper.binding.loading.visibility = View.GONE
        wallpaper.binding.recyclerview.layoutManager = LinearLayoutManager(context)
        // The adapter gets a reversed copy, so input [A, B, C] is listed as C, B, A, and the
        // fragment serves as its click listener.
        wallpaper.adapter = GalleryAdapter(wallpaper.requireContext(), directories.reversed(), wallpaper)
        wallpaper.binding.recyclerview.adapter = wallpaper.adapter
        wallpaper.binding.swipeRefreshLayout.isRefreshing = false
    }
}
