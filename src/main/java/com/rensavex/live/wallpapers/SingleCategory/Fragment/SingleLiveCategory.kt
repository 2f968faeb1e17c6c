/*
 * Shows the wallpapers of one live category in a three-column grid. onCreateView inflates the
 * layout and reads the "id" argument. It then launches an IO coroutine that suspends in APIData
 * until the Retrofit callback resumes it with a list, and fills the recycler on the main thread. A
 * response of four or more items also loads a banner ad before the list is handed back.
 */
package com.rensavex.live.wallpapers.SingleCategory.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.example.ads.loadBannerAd
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.SingleCategory.Adapter.LiveSingleCategoryAdapter
import com.rensavex.live.wallpapers.databinding.SingleCategoryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume

class SingleLiveCategory : Fragment() {

    /**
     * Assigned in onCreateView before the coroutine starts, because both the grid setup and the
     * banner load read it.
     */
    lateinit var binding : SingleCategoryBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        binding = SingleCategoryBinding.inflate(layoutInflater)
        // The fragment expects its arguments to hold the category as a String under "id", and the
        // launch below asserts it is non-null.
        val catID  = arguments?.getString("id")

        // This scope is not tied to the fragment's lifecycle, so the request can finish after the
        // view is gone. The isAdded check below covers that case.
        CoroutineScope(Dispatchers.IO).launch {
                val list = APIData(catID!!)
            withContext(Dispatchers.Main)
            {
                if (isAdded) {
                    binding.loading.visibility = View.GONE
                    // Sits inside isAdded because requireContext throws once detached. With three
                    // columns, 10 items fill four rows.
                    val manager = GridLayoutManager(requireContext(), 3)
                    val adapter = LiveSingleCategoryAdapter(requireContext(), list)
                    binding.recycler.layoutManager = manager
                    binding.recycler.adapter = adapter
                }
            }
            }
        return(binding.root)

    }
    /**
     * Turns Retrofit's callback into a suspend result: the body of a successful response, else an
     * empty list, so the grid stops loading.
     */
    private suspend fun APIData(catID: String): ArrayList<com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.Wallpaper> = suspendCancellableCoroutine { continuation ->
        val retrofit = LiveApiClient.get()
        val apiInterface = retrofit?.create(LiveJsonPlaceHolderApiInterface::class.java)
        // The id goes into the query as given, so id=7 ends the URL with ?id=7. If the client or
        // interface is null, nothing is enqueued and the suspension is never resumed, so the
        // loading view stays.
        val call = apiInterface?.categoryWallpapersLive("${LiveApiClient.BASE_URL}3d-live-wallpaper/apis/live_wallpaper_demoapi.php?id=$catID")

        call?.enqueue(object : Callback<ArrayList<com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.Wallpaper>> {
            override fun onResponse(call: Call<ArrayList<com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.Wallpaper>>, response: Response<ArrayList<com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.Wallpaper>>) {
                if (response.isSuccessful) {
                    val list = response.body()
                    if (list != null) {
                        // Runs before resume, so the ad request goes out before the grid gets its
                        // data.
                        loadBannerAdInsideFragment(list.size)
                        continuation.resume(list)
                        return
                    }
                }
                // Reached for a non-2xx response or a null body.
                continuation.resume(ArrayList())
            }

            override fun onFailure(call: Call<ArrayList<com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.Wallpaper>>, t: Throwable) {
                if (isAdded)
                {
                    // Guarded because requireActivity and resources throw once detached. The empty
                    // list is resumed either way.
                    Toast.makeText(requireActivity(), resources.getString(R.string.TimeOut), Toast.LENGTH_SHORT).show()
                }
                continuation.resume(ArrayList())
            }
        })
    }

    fun loadBannerAdInsideFragment(getDataSize : Int) {
            // Only lists of four or more load a banner: 3 items load none, and 4 load one into
            // singleCatBannerAd.
            if (getDataSize >= 4)
            {
                if (isAdded)
                loadBannerAd(requireActivity(),binding.singleCatBannerAd,getString(R.string.banner_id))
            }
    }

}
