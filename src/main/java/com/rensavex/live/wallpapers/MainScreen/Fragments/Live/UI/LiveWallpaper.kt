/*
 * Shows the live wallpaper list in a RecyclerView and rebuilds its adapter each time the view
 * model's wallpapers emit. isOnline is checked before loading or refreshing, and checkInternet
 * switches between the loading indicator and the no-internet panel. Swipe-to-refresh and the retry
 * button both call refreshData, and the observer clears the refresh spinner once data arrives. A
 * floating button appears when the user scrolls down and scrolls the list back to the top. The
 * hosting activity must implement onLiveFragmentVisible, which receives the live wallpaper title
 * on every resume.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.LiveWallpaperAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.ViewModel.LiveWallpaperViewModel
import com.rensavex.live.wallpapers.MainScreen.isOnline
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.getAllCatResponse
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.liveArrayList
import com.rensavex.live.wallpapers.databinding.FragmentLiveBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveWallpaper : Hilt_LiveWallpaper(), LiveWallpaperAdapter.ClickListener  {

   interface OnScrollListener {
      fun onScroll(dy: Int)
   }
   private var scrollListener: OnScrollListener? = null

   private val viewModel: LiveWallpaperViewModel by viewModels()
   private lateinit var binding: FragmentLiveBinding

   /**
    * A new instance replaces this on every wallpapers emission, so it is initialized only after
    * the first emission.
    */
   lateinit var adapter: LiveWallpaperAdapter

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      binding = FragmentLiveBinding.inflate(layoutInflater)

      // When offline, the spinner is stopped at once, because no data emission will arrive to
      // clear it.
      binding.swipeRefreshLayout.setOnRefreshListener {
         if (isOnline(requireContext())) {
            viewModel.refreshData()
            binding.noInternetHolder.noInternet.visibility = View.GONE
         }else{
            binding.swipeRefreshLayout.isRefreshing = false
         }
      }

      // Sets the starting visibility: the loading indicator when online, the no-internet panel
      // otherwise.
      checkInternet()
      binding.noInternetHolder.retry.setOnClickListener {
         if (checkInternet()) {
            viewModel.refreshData()
         }
      }

      viewModel.wallpapers.observe(viewLifecycleOwner) { wallpapers ->
         if (isAdded) {
            binding.loading.visibility = View.GONE
            // A fresh layout manager and adapter on each emission means a refresh starts again at
            // the top of the list.
            binding.recyclerview.layoutManager = LinearLayoutManager(context)
            adapter = LiveWallpaperAdapter(requireActivity(), wallpapers, this)
            binding.recyclerview.adapter = adapter

            // Stop the refresh indicator after data is loaded
            binding.swipeRefreshLayout.isRefreshing = false
         }
      }

      // Show the scroll-to-top button while scrolling down, hide it while scrolling up
      binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
         override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // A positive dy means the user is scrolling down, and a dy of zero leaves the button
            // unchanged.
            if (dy > 0) {
               if (binding.flotaBtn.visibility != View.VISIBLE){
                  binding.flotaBtn.visibility = View.VISIBLE
               }
            }
            else if (dy < 0)
               if (binding.flotaBtn.visibility == View.VISIBLE) {
                  binding.flotaBtn.visibility = View.INVISIBLE
               }
         }
      })

      binding.flotaBtn.setOnClickListener {
         binding.recyclerview.smoothScrollToPosition(0)
      }
      // The shared category list is filled only when it is empty, so recreating the view does not
      // call getAllCatResponse again.
      if (liveArrayList.isEmpty()){
         getAllCatResponse(requireContext())
      }

      return binding.root
   }

   interface onLiveFragmentVisible {
      fun onLiveFragmentVisible(string: String)
   }


   private var liveFragment: onLiveFragmentVisible? = null

   override fun onAttach(context: Context) {
      super.onAttach(context)

      // Throws ClassCastException if the host context does not implement onLiveFragmentVisible.
      liveFragment = context as onLiveFragmentVisible
   }

   override fun onResume() {
      super.onResume()
      liveFragment!!.onLiveFragmentVisible(getString(R.string.live_wallpaper))
   }

   fun checkInternet(): Boolean {
      if (isOnline(requireContext())) {
         binding.noInternetHolder.noInternet.visibility = View.GONE
         binding.loading.visibility = View.VISIBLE
         return true
      } else {
         binding.noInternetHolder.noInternet.visibility = View.VISIBLE
         binding.loading.visibility = View.GONE
         return false
      }
   }

   override fun clicked() {

   }

}
