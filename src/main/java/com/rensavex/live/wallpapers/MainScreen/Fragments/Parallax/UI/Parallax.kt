/*
 * Shows a list of parallax wallpapers from a view model in a RecyclerView, with pull-to-refresh
 * and a retry button that reload only when the device is online. The hosting activity must
 * implement onParallaxFragmentVisible: onAttach casts the context to it, and onResume sends it the
 * parallax title string. Each emission of the wallpaper LiveData hides the loading indicator,
 * builds a new adapter and stops the refresh spinner. When the view is created and the shared
 * threeDArrayList is empty, getAllCatResponse is called.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI.Adapters.ParallaxAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.ViewModel.ParallaxViewModel
import com.rensavex.live.wallpapers.MainScreen.isOnline
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.getAllCatResponse
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.threeDArrayList
import com.rensavex.live.wallpapers.databinding.FragmentParallaxBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Parallax : Hilt_Parallax(),ParallaxAdapter.ClickListener {

    private lateinit var binding: FragmentParallaxBinding
    lateinit var adapter: ParallaxAdapter


    private val viewModel: ParallaxViewModel by viewModels()
    private var parallaxFragment: onParallaxFragmentVisible? = null
    private var scrollListener: OnScrollListener? = null


    interface onParallaxFragmentVisible {
        fun onLiveFragmentVisible(text: String)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        binding = FragmentParallaxBinding.inflate(layoutInflater)
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (requireContext().isOnline()) {
                viewModel.refreshData()
                binding.noInternetHolder.noInternet.visibility=View.GONE
            } else {
                // Offline, the pull only stops the spinner; the no-internet view is left as it is.
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        // Runs before the observer is set, so when online the loading indicator stays visible
        // until the first wallpaper emission hides it.
        checkInternet()
        binding.noInternetHolder.retry.setOnClickListener {
            if (checkInternet()){
                viewModel.refreshData()
            }
        }

        // Tied to the view lifecycle; each response replaces the layout manager and adapter, so
        // the list restarts from the top on every refresh.
        viewModel.wallpapers.observe(viewLifecycleOwner) { response ->
            if (isAdded) {
                Log.d("Parallax", "response is ${response.response}")
                binding.loading.visibility = View.GONE
                binding.recyclerview.layoutManager = LinearLayoutManager(context)
                adapter =
                    ParallaxAdapter(requireActivity(), response, this)
                binding.recyclerview.adapter = adapter
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        if (threeDArrayList.isEmpty()) {
            getAllCatResponse(requireContext())
        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // onParallaxFragmentVisible.
        parallaxFragment = context as onParallaxFragmentVisible
    }

    override fun onResume() {
        super.onResume()
        val fragmentTitle = getString(R.string.parallax_wallpaper)
        // The non-null assertion depends on onAttach, which always runs before onResume, having
        // set this field.
        parallaxFragment!!.onLiveFragmentVisible(fragmentTitle)
    }


    // Shows the loading indicator when online, otherwise the no-internet view
    fun checkInternet():Boolean{
        // The returned flag lets the retry handler refresh only when online.
        return if (requireContext().isOnline()){
            binding.noInternetHolder.noInternet.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE
           true
        }else{
            binding.noInternetHolder.noInternet.visibility = View.VISIBLE
            binding.loading.visibility = View.GONE
            false
        }
    }
    override fun clicked() {

    }

    interface OnScrollListener {
        fun onScroll(dy: Int)
    }

}
