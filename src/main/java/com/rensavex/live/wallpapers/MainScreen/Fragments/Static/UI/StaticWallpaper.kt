/*
 * A fragment that shows a list of static wallpapers from StaticWallpaperViewModel in a
 * RecyclerView. Swipe-to-refresh and the no-internet retry button each call refreshData only when
 * the device reports being online. Every emission of viewModel.wallpapers replaces the adapter and
 * hides both the loading view and the refresh spinner. The host activity must implement
 * onStaticFragmentVisible: it is cast in onAttach and told the screen title on every onResume.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.Adapters.StaticWallpaperAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.ViewModel.StaticWallpaperViewModel
import com.rensavex.live.wallpapers.MainScreen.isOnline
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.getAllCatResponse
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.staticArrayList
import com.rensavex.live.wallpapers.databinding.FragmentStaticBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StaticWallpaper : Hilt_StaticWallpaper(), StaticWallpaperAdapter.ClickListener {

    private val viewModel: StaticWallpaperViewModel by viewModels()
    private var scrollListener: OnScrollListener? = null
    private var staticFragment: onStaticFragmentVisible? = null

    private lateinit var binding: FragmentStaticBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned before checkInternet runs below, since checkInternet reads this
        // lateinit property.
        binding = FragmentStaticBinding.inflate(layoutInflater)

        binding.swipeRefreshLayout.setOnRefreshListener {
            if (requireContext().isOnline()) {
                viewModel.refreshData()
                binding.noInternetHolder.noInternet.visibility = View.GONE
            } else {

                // Offline, only the spinner is stopped; the no-internet view is left as it was.
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        // The first call sets either the loading view or the no-internet view; its result is not
        // used here.
        checkInternet()
        binding.apply {
            noInternetHolder.retry.setOnClickListener {
                if (checkInternet()) {
                    viewModel.refreshData()
                }
            }
        }

        // Each emission builds a new layout manager and adapter rather than updating the old one;
        // data!! throws if a null list is emitted.
        viewModel.wallpapers.observe(viewLifecycleOwner, Observer { data ->
            if (isAdded) {
                binding.loading.visibility = View.GONE

                binding.recyclerview.layoutManager = LinearLayoutManager(context)
                adapter = StaticWallpaperAdapter(requireActivity(), data!!, this)
                binding.recyclerview.adapter = adapter
                binding.swipeRefreshLayout.isRefreshing = false

            }
        })
        // The category load is started only when the shared staticArrayList is still empty.
        if(staticArrayList.isEmpty()){
            getAllCatResponse(requireContext())
        }

        return binding.root
    }

    interface OnScrollListener {
        fun onScroll(dy: Int)
    }
    interface onStaticFragmentVisible {
        fun onStaticFragmentVisible(text: String)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the host context does not implement
        // onStaticFragmentVisible.
        staticFragment=context as onStaticFragmentVisible
    }

    override fun onResume() {
        super.onResume()
        // The !! depends on onAttach having already set staticFragment.
        staticFragment!!.onStaticFragmentVisible(getString(R.string.home_wallpapers))
    }


    fun checkInternet(): Boolean {
        if (requireContext().isOnline()) {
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


    /**
     * This is assigned only inside the wallpapers observer, so reading it before the first
     * emission throws.
     */
    lateinit var adapter :StaticWallpaperAdapter
}
