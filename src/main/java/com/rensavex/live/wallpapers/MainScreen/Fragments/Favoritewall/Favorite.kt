/*
 * Shows the user's saved favorite wallpapers in four horizontal rows, one per layout type.
 * onCreateView inflates the binding, creates the empty lists and sets the no-internet banner. Each
 * onResume reloads every saved entity from the app database, sorts the entities into the live,
 * static, gallery and 3d lists, and then a second coroutine waits for that load before it builds
 * fresh adapters and hides empty rows. The host activity must implement onFavoriteFragmentVisible,
 * which receives a title string on every resume.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.ads.loadRewardedAd
import com.rensavex.live.wallpapers.Application
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.Adapters.FavGalleryAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.Adapters.FavLiveAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.Adapters.FavParallaxAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.Adapters.FavStaticAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.DataClass.Wallpaper
import com.rensavex.live.wallpapers.MainScreen.isOnline
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.databinding.FragmentFavoriteBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class Favorite :
    Hilt_Favorite() {
    /**
     * Set in onCreateView and read by the UI block in onResume; the lifecycle runs onCreateView
     * first, so the lateinit fields are always set by then.
     */
    lateinit var binding: FragmentFavoriteBinding
    /**
     * One shared list instance is passed as both the image list and the mask list of every non-3d
     * Wallpaper; this code never fills it.
     */
    lateinit var emptyList: ArrayList<String>
    /**
     * These four lists stay the same objects for the view's lifetime; onResume clears and refills
     * them rather than replacing them.
     */
    lateinit var staticList: ArrayList<Wallpaper>
    lateinit var galleryList: ArrayList<Wallpaper>
    lateinit var liveList: ArrayList<Wallpaper>
    lateinit var parallaxList: ArrayList<Wallpaper>

    /**
     * Holds the host activity, cast in onAttach; it is non-null by the time onResume uses it.
     */
    private var favFragment: onFavoriteFragmentVisible? = null
    private var favList: ArrayList<Wallpaper>? = null

        override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteBinding.inflate(layoutInflater)



        // Created fresh for each new view, so a recreated view never sees entries from an earlier
        // one.
        emptyList = ArrayList<String>()
        favList = ArrayList<Wallpaper>()
        liveList = ArrayList<Wallpaper>()
        staticList = ArrayList<Wallpaper>()
        parallaxList = ArrayList<Wallpaper>()
        galleryList = ArrayList<Wallpaper>()

        // Checks connectivity only when the view is created; the banner is not updated later, even
        // on resume.
        if (isAdded){
            if (!requireContext().isOnline()){
                binding.noInternetHolder.noInternet.visibility = View.VISIBLE
            }else{
                binding.noInternetHolder.noInternet.visibility = View.GONE
            }
        }


        return binding.root

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement onFavoriteFragmentVisible; any other host throws a
        // ClassCastException here.
        favFragment = context as onFavoriteFragmentVisible
    }


    override fun onResume() {
        super.onResume()
        // Requests a rewarded ad with the id from string resources on every resume; the callback
        // ignores both of its results.
        loadRewardedAd(
            requireActivity(),
            getString(R.string.rewarded_id)
        ) { _, _ -> }
        // The lists are rebuilt on the main thread while Room reads the table off it; the UI block
        // below waits for that job. Both end with the fragment's view.
        val loading = viewLifecycleOwner.lifecycleScope.launch {
                launch {
                    // onResume runs each time the fragment returns to the foreground; without
                    // these clears, every saved favorite would be added again on each return.
                    liveList.clear()
                    staticList.clear()
                    galleryList.clear()
                    parallaxList.clear()

                    // Reads all saved entities; their order here sets their order in each row.
                    val data = Application.database.operations().getAllEntities()
                    for (item in data.indices) {

                        // Sorts entities by layout_name; a value other than the four handled here
                        // is dropped, so it appears in no row.
                        when (data[item].layout_name) {
                            "live" -> {
                                // For live entries the ninth argument is null and zip goes in the
                                // tenth, the same as gallery entries.
                                liveList.add(
                                    Wallpaper(
                                        "", data[item].downloads,
                                        data[item].id.toString(),
                                        emptyList,
                                        data[item].likes,
                                        emptyList,
                                        "",
                                        data[item].thumbPath,
                                        null,
                                        data[item].zip,
                                        data[item].layout_name,
                                        data[item].imgPAth
                                    )
                                )
                            }

                            "static" -> {
                                // Static entries swap the two slots compared with live: zip goes
                                // in the ninth argument and null in the tenth.
                                staticList.add(
                                    Wallpaper(
                                        "", data[item].downloads,
                                        data[item].id.toString(),
                                        emptyList,
                                        data[item].likes,
                                        emptyList,
                                        "",
                                        data[item].thumbPath,
                                        data[item].zip,
                                        null,
                                        data[item].layout_name,
                                        data[item].imgPAth
                                    )
                                )
                            }

                            "gallery" -> {
                                galleryList.add(
                                    Wallpaper(
                                        "", data[item].downloads,
                                        data[item].id.toString(),
                                        emptyList,
                                        data[item].likes,
                                        emptyList,
                                        "",
                                        data[item].thumbPath,
                                        null,
                                        data[item].zip,
                                        data[item].layout_name,
                                        data[item].imgPAth
                                    )
                                )
                            }

                            "3d" -> {
                                // Logs the effect value of each 3d entry before it is added.
                                Log.d("Favorite", data[item].fourDEffect+" assets ")
                                // Only 3d entries carry their own image and mask lists, assets in
                                // the ninth argument, and the five extra fields for effect, speed,
                                // intensity and X and Y rotation.
                                parallaxList.add(
                                    Wallpaper(
                                        "", data[item].downloads,
                                        data[item].id.toString(),
                                        data[item].imagesFourDList,
                                        data[item].likes,
                                        data[item].masksFourDList,
                                        "",
                                        data[item].thumbPath,
                                        data[item].assets,
                                        data[item].zip,
                                        data[item].layout_name,
                                        data[item].imgPAth,
                                        data[item].fourDEffect,
                                        data[item].speedFourD,
                                        data[item].instensityFourD,
                                        data[item].XRotationFourD,
                                        data[item].YRotationFourD
                                    )
                                )
                            }
                        }
                }

            }
        }


        // Starts on IO only to wait; all view work happens after the switch to Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Waits for the load job, so the adapters below receive fully rebuilt lists; without
            // the join, rows could be built from lists that are still empty or only partly filled.
            loading.join()
            withContext(Dispatchers.Main) {

                val liveLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                val staticLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                val galleryLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                val parallaxLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                // New adapters and layout managers are built on every resume, each around its
                // shared list, with 4 as the third argument.
                val liveAdapter = FavLiveAdapter(liveList, requireContext(), 4)
                val staticAdapter = FavStaticAdapter(staticList, requireContext(), 4)
                val galleryAdapter = FavGalleryAdapter(galleryList, requireContext(), 4)
                val parallaxAdapter = FavParallaxAdapter(parallaxList, requireContext(), 4)
                // Both branches are needed because the views keep their visibility across resumes;
                // a row hidden when it was empty must be shown again once it has entries.
                if (liveList.isEmpty()){
                    binding.liveRecyclerview.visibility = View.GONE
                    binding.liveTitle.visibility = View.GONE
                }else{
                    binding.liveRecyclerview.visibility = View.VISIBLE
                    binding.liveTitle.visibility = View.VISIBLE
                }
                if (staticList.isEmpty()){
                    binding.staticRecyclerview.visibility = View.GONE
                    binding.staticTitle.visibility = View.GONE
                }else{
                    binding.staticRecyclerview.visibility = View.VISIBLE
                    binding.staticTitle.visibility = View.VISIBLE
                }
                if (galleryList.isEmpty()){
                    binding.galleryRecyclerview.visibility = View.GONE
                    binding.galleryTitle.visibility = View.GONE
                }else{
                    binding.galleryRecyclerview.visibility = View.VISIBLE
                    binding.galleryTitle.visibility = View.VISIBLE
                }
                if (parallaxList.isEmpty()){
                    binding.parallaxRecyclerview.visibility = View.GONE
                    binding.parallaxTitle.visibility = View.GONE
                }else{
                    binding.parallaxRecyclerview.visibility = View.VISIBLE
                    binding.parallaxTitle.visibility = View.VISIBLE
                }
                // The adapters are attached after the visibility changes, so a hidden row still
                // gets an adapter, with an empty list.
                binding.liveRecyclerview.layoutManager = liveLayoutManager
                binding.liveRecyclerview.adapter = liveAdapter
                binding.staticRecyclerview.layoutManager = staticLayoutManager
                binding.staticRecyclerview.adapter = staticAdapter
                binding.galleryRecyclerview.layoutManager = galleryLayoutManager
                binding.galleryRecyclerview.adapter = galleryAdapter
                binding.parallaxRecyclerview.layoutManager = parallaxLayoutManager
                binding.parallaxRecyclerview.adapter = parallaxAdapter

                // The toast shows only when all four lists are empty, for example after every
                // favorite has been removed. The isAdded check avoids calling requireContext on a
                // detached fragment.
                if (isAdded &&parallaxList.isEmpty() &&
                    galleryList.isEmpty() &&
                    staticList.isEmpty() &&
                    liveList.isEmpty()){
                    Toast.makeText(requireContext(),"No favorites added yet ",Toast.LENGTH_LONG).show()
                }
            }
        }


        // Runs at once on each resume and does not wait for the load; it passes the favorites
        // title string to the host.
        favFragment!!.onFavoriteFragmentVisible(getString(R.string.favorute_wallpaper))
    }

    /**
     * Implemented by the host activity so that it can receive the fragment's title each time the
     * fragment resumes.
     */
    interface onFavoriteFragmentVisible {

        fun onFavoriteFragmentVisible(text: String)

    }

}
