/*
 * Shows the wallpapers of one category in a three-column grid. onCreateView reads the category id
 * from the arguments and starts a background coroutine that waits on APIData, which turns an
 * enqueued Retrofit call into a suspending result. When the list arrives, the main thread hides
 * the loading view and attaches the grid and its adapter, but only while the fragment is still
 * added. The response callback also asks for a banner ad once at least four wallpapers arrive, and
 * a failure shows a timeout toast and yields an empty list.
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
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.Wallpaper
import com.rensavex.live.wallpapers.MainScreen.isOnline
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.SingleCategory.Adapter.StaticSingleCategoryAdapter
import com.rensavex.live.wallpapers.databinding.SingleCategoryBinding

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SingleStaticCategory : Fragment() {
    /**
     * Set in onCreateView and read later by the coroutine and by loadBannerAdInsideFragment, so
     * both must run after onCreateView.
     */
    lateinit var binding: SingleCategoryBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SingleCategoryBinding.inflate(layoutInflater)
        // The "id" argument is placed as-is into the request URL's id query parameter.
        val catID = arguments?.getString("id")

        // hide progressbar if device is offline
        if (isAdded && !isOnline(requireContext())) {
            // Only the spinner is hidden here; the request below still starts while offline and
            // ends through onFailure.
            binding.loading.visibility = View.GONE
        }

        // Call the suspending APIData() function to fetch data
        CoroutineScope(Dispatchers.IO).launch {
            // Suspends this IO coroutine until one of the callbacks resumes the continuation.
            val data = APIData(catID!!)

            // Switch to the main thread to update the UI
            withContext(Dispatchers.Main) {
                // hide progrssbar
                if (isAdded) {
                    // The response may come after the fragment is detached, and requireContext
                    // would then throw, so the grid is only built while added.
                    binding.loading.visibility = View.GONE

                    // Set up the RecyclerView and adapter with the fetched data
                    val layoutManager = GridLayoutManager(requireContext(), 3)
                    val adapter = StaticSingleCategoryAdapter(requireContext(), data)
                    binding.recycler.layoutManager = layoutManager
                    binding.recycler.adapter = adapter
                }
            }
        }

        return binding.root
    }

    /**
     * Suspends until the enqueued call answers: a successful response's non-null body as received,
     * else an empty list, so the grid stops loading.
     */
    private suspend fun APIData(catID: String): ArrayList<Wallpaper> {
        return suspendCancellableCoroutine { continuation ->
            val retrofit = StaticApiClient.get()
            val jsonPlaceHolderApi =
                retrofit?.create(StaticJsonPlaceHolderApiInterface::class.java)
            val call =
                jsonPlaceHolderApi?.categoryWallpapersStatic("${StaticApiClient.BASE_URL}3d-live-wallpaper/apis/single_static_categ.php?id=${catID}")

            call?.enqueue(object : Callback<ArrayList<Wallpaper>> {
                override fun onResponse(
                    call: Call<ArrayList<Wallpaper>>,
                    response: Response<ArrayList<Wallpaper>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {

                            // For example, a body of 3 items skips the ad, while 4 or more
                            // requests it.
                            loadBannerAdInsideFragment(body.size)
                            continuation.resume(body) // Resume the coroutine with the result
                            // Returning here keeps the empty-list resume below from running as a
                            // second resume, which the continuation rejects.
                            return
                        }
                    }
                    // Reached on an unsuccessful status or a null body.
                    continuation.resume(ArrayList())
                }

                override fun onFailure(call: Call<ArrayList<Wallpaper>>, t: Throwable) {
                    // requireActivity and resources throw once the fragment is detached.
                    if(isAdded){
                        Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.TimeOut),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    // Resumes even when the toast was skipped, so the waiting coroutine still goes
                    // on to hide the spinner.
                    continuation.resume(ArrayList())
                }
            })
        }
    }

    fun loadBannerAdInsideFragment(getDataSize: Int) {
        // Both a large enough list and an attached fragment are needed, since requireActivity and
        // getString throw when the fragment is detached.
        if (getDataSize >= 4 && isAdded) {
            loadBannerAd(
                requireActivity(),
                binding.singleCatBannerAd,
                getString(R.string.banner_id)
            )
        }
    }
}
