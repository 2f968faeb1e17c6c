/*
 * Fetches and shows the parallax wallpapers of one category in a three-column grid. The "id"
 * argument holds a category name that is sent as category_name. onCreateView launches an IO
 * coroutine that suspends in APIData until the Retrofit callback resumes it, then fills the
 * recycler on the main thread if the fragment is still attached. Each outcome of an enqueued call
 * resumes once: a list, a null body, a non-2xx response or a failure. The last three resume with
 * an empty list, and each outcome is logged under the tag SingleParallaxCategory.
 */
package com.rensavex.live.wallpapers.SingleCategory.Fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.SingleCategory.Adapter.ParallaxSingleCategoryAdapter
import com.rensavex.live.wallpapers.SingleCategory.SingleCatInterfaces.GetListSize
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

@Suppress("DEPRECATION")
class SingleParallaxCategory : Fragment() {

    /**
     * Assigned in onCreateView before the coroutine launches, since the main-thread block reads it
     * after the request returns.
     */
    lateinit var binding : SingleCategoryBinding
    private var getListSize: GetListSize? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View?
    {
        binding = SingleCategoryBinding.inflate(layoutInflater)
        // Must be a non-null String, because the launch below asserts it with !!.
        val catID  = arguments?.getString("id")
        // The scope outlives the view, so the result can arrive after detachment. The isAdded
        // check below stops requireContext from throwing in that case.
        CoroutineScope(Dispatchers.IO).launch {
                val list = APIData(catID!!)
                withContext(Dispatchers.Main)
            {
                if (isAdded) {
                    Log.d("SingleParallaxCategory", "data is $list")
                    binding.loading.visibility = View.GONE
                    val manager = GridLayoutManager(requireContext(), 3)
                    // The adapter gets the list as resumed, so an empty list gives an empty grid
                    // with the loading view hidden.
                    val adapter = ParallaxSingleCategoryAdapter(requireContext(), list)
                    binding.recycler.layoutManager = manager
                    binding.recycler.adapter = adapter

                }

            }
            }
        return(binding.root)

    }
    /**
     * Turns the enqueued Retrofit call into a suspend result: the list of a successful response,
     * else an empty list, so the grid stops loading.
     */
    private suspend fun APIData(catID: String): ArrayList<com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.Wallpaper> = suspendCancellableCoroutine { continuation ->
        Log.d("SingleParallaxCategory","cat id is $catID")

        val retrofit = ParallaxApiClient.get()
        val apiInterface = retrofit?.create(ParallaxJsonPlaceHolderApiInterface::class.java)
        // The category name is placed in the query as given, so a name of abc ends the URL with
        // category_name=abc. If the client or interface is null, nothing is enqueued and the
        // suspension never resumes.
        val call = apiInterface?.categoryWallpapersParallax("${ParallaxApiClient.BASE_URL}3d-live-wallpaper/apis/3d_4d_view_category.php?category_name=$catID")

        call?.enqueue(object : Callback<ArrayList<com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.Wallpaper>> {
            override fun onResponse(call: Call<ArrayList<com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.Wallpaper>>, response: Response<ArrayList<com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.Wallpaper>>) {
                if (response.isSuccessful) {
                    val list = response.body()
                    Log.d("SingleParallaxCategory", "list is $list")

                    if (list != null) {
                        // Called before resume so any banner work starts before the grid is
                        // filled.
                        loadBannerAdInsideFragment(list.size)
                        continuation.resume(list)
                    }
                    else
                    {
                        Log.d("SingleParallaxCategory", "list is null")
                        // A successful status with no parsable body still yields an empty list, so
                        // the caller never sees null.
                        continuation.resume(ArrayList())
                    }
                }
                else
                {
                    Log.d("SingleParallaxCategory", "unsuccessful")
                    // A non-2xx status, such as 404, ends the same way as a failure but shows no
                    // toast.
                    continuation.resume(ArrayList())

                }
            }

            override fun onFailure(call: Call<ArrayList<com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.Wallpaper>>, t: Throwable) {
                if (isAdded)
                {
                    Log.d("SingleParallaxCategory", "request failed ${t.message}")
                    // The toast needs an attached activity, so it is skipped after detachment,
                    // while the resume below still runs.
                    Toast.makeText(requireActivity(), resources.getString(R.string.TimeOut), Toast.LENGTH_SHORT).show()
                }
                continuation.resume(ArrayList())
            }
        })
    }

    fun loadBannerAdInsideFragment(getDataSize : Int) {
    }
}
