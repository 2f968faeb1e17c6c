/*
 * Searches wallpapers for the query passed in the "data" intent extra and shows the returned
 * groups in three horizontal rows: live, static and parallax. Rows that end up empty are hidden.
 * onCreate inflates the view binding, builds the Retrofit service and starts the first search.
 * searchWallpapers enqueues the request and does all of its UI work inside the callback. onResume
 * shows the offline panel or loads a banner, and installs the swipe-to-refresh listener. Each
 * successful response builds new row lists and new adapters. apiService and binding must be set in
 * onCreate before any search can run.
 */
package com.rensavex.live.wallpapers.Searchview

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.ads.loadBannerAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.isOnline
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Searchview.DataClass.DataSearch
import com.rensavex.live.wallpapers.Searchview.DataClass.ModelClassForData
import com.rensavex.live.wallpapers.Searchview.SearchAdapters.SearchLiveAdapter
import com.rensavex.live.wallpapers.Searchview.SearchAdapters.SearchParallaxAdapter
import com.rensavex.live.wallpapers.Searchview.SearchAdapters.SearchStaticAdapter
import com.rensavex.live.wallpapers.Searchview.SearchApi.LiveWallpaperApiService
import com.rensavex.live.wallpapers.Searchview.SearchApi.RetrofitObject
import com.rensavex.live.wallpapers.Searchview.SearchModelClass.Data
import com.rensavex.live.wallpapers.Searchview.SearchModelClass.SearchResponse
import com.rensavex.live.wallpapers.databinding.ActivitySearchviewBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Searchview : AppCompatActivity() {
    private var i=1
    /**
     * Assigned in onCreate before the first searchWallpapers call; as a lateinit property, reading
     * it any earlier throws.
     */
    lateinit var apiService: LiveWallpaperApiService
    private lateinit var binding: ActivitySearchviewBinding
    /**
     * The three row lists are assigned only inside a successful response, so nothing may read them
     * before the first successful search completes.
     */
    private lateinit var parallaxSearchList: ArrayList<Data>
    private lateinit var liveSearchList: ArrayList<Data>
    private lateinit var staticSearchList: ArrayList<Data>
    private lateinit var staggeredSearchList:ArrayList<DataSearch>
    private lateinit var namesList:ArrayList<ModelClassForData>
    /**
     * Nullable, but set in onCreate before any request is enqueued; the callbacks dereference it
     * with !! because of that order.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView, and every later view access goes through
        // it.
        binding= ActivitySearchviewBinding.inflate(layoutInflater)
        val view=binding.root
        setContentView(view)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        staggeredSearchList= ArrayList()
        namesList= ArrayList()
        apiService = RetrofitObject.getRetrofitObject().create(LiveWallpaperApiService::class.java)
        // getStringExtra returns null when the extra is missing, and Kotlin's toString on null
        // yields the text "null", which then becomes both the title and the query.
        binding.title.text=intent.getStringExtra("data").toString()
        binding.backpressedbtn.setOnClickListener { finish() }

        // The first search starts without a connectivity check; when offline, the failure callback
        // hides the progress bar and onResume shows the offline panel.
        searchWallpapers(intent.getStringExtra("data").toString())

        // Retry acts only when online; it shows the spinner again, hides the offline panel and
        // repeats the same query. While offline a tap does nothing.
        binding.noInternetHolder.retry.setOnClickListener {
            val online = isOnline(this)
            if (online){
                binding.searchProgressBar.visibility=View.VISIBLE
                binding.noInternetHolder.noInternet.visibility=View.GONE
                searchWallpapers(intent.getStringExtra("data").toString())
            }
        }
    }


    /**
     * Asynchronous: enqueue returns at once, and Retrofit on Android delivers the callbacks on the
     * main thread, which is why they can touch views directly.
     */
    fun searchWallpapers(query:String){

        apiService.searchWallpapers(query).enqueue(object : Callback<SearchResponse> {

            override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {
                // isSuccessful covers HTTP 2xx only. A successful response with a null body leaves
                // all three lists empty, so every row is hidden below.
                if (response.isSuccessful) {

                    val params = Bundle()
                    // Logs the query with an outcome suffix; for example, the query "cats"
                    // produces "search_data_cats_found".
                    params.putString(
                        "search_data", "search_data_" + intent.getStringExtra("data") +
                                "_found"
                    )
                    mFirebaseAnalytics!!.logEvent("live_wallpaper_events", params)

                    // New lists on every successful response, so a refresh never adds to the rows
                    // of an earlier result.
                    liveSearchList= ArrayList()
                    staticSearchList=ArrayList()
                    parallaxSearchList=ArrayList()

                    response.body()?.let {
                        // The body is read as an indexed list of groups, each with a name and a
                        // data list. A group whose data is null is skipped, but it still uses up
                        // its index.
                        for (i in 0 until it.size){
                            val list = it[i].data
                            if (list != null) {
                                // Groups are routed by position. At indexes 0 and 1 the name
                                // decides the row: "live" goes to live, "static" goes to static,
                                // and anything else goes to parallax. Index 2 always goes to
                                // parallax, and indexes 3 and up are ignored. For example, the
                                // groups static, live, 3d fill the static, live and parallax rows
                                // in that order.
                                when(i)
                                {
                                    0->{
                                        Log.d("Searchview", "first called")
                                        // The match is case-sensitive, so a group named "Live"
                                        // falls through to the parallax row.
                                        if (it[i].name.equals("live")) {
                                            // The row header shows the group name exactly as the
                                            // server sent it.
                                            binding.liveTitle.text=response.body()?.get(i)?.name
                                            liveSearchList.addAll(list)
                                            // A new layout manager and adapter are set on each
                                            // response, so the row always shows the list built for
                                            // this response.
                                            binding.liveRecyclerviewSearch.layoutManager =
                                                LinearLayoutManager(
                                                    this@Searchview, LinearLayoutManager.HORIZONTAL, false
                                                )
                                            // The third argument is the type tag passed to each
                                            // adapter: "live", "static" or "3d".
                                            binding.liveRecyclerviewSearch.adapter = SearchLiveAdapter(
                                                    this@Searchview, liveSearchList, "live"
                                                )
                                        }
                                        else if (it[i].name.equals("static")) {
                                            Log.d("Searchview", "first static")
                                            binding.staticTitle.text=response.body()?.get(i)?.name
                                            staticSearchList.addAll(list)
                                            binding.staticRecyclerviewSearch.layoutManager =
                                                LinearLayoutManager(
                                                    this@Searchview, LinearLayoutManager.HORIZONTAL, false
                                                )
                                            binding.staticRecyclerviewSearch.adapter = SearchStaticAdapter(
                                                    this@Searchview, staticSearchList, "static"
                                                )
                                        }
                                        else{
                                            binding.parallaxTitle.text=response.body()?.get(i)?.name
                                            Log.d("Searchview", "first else")
                                            parallaxSearchList.addAll(list)
                                            binding.parallaxRecyclerviewSearch.layoutManager =
                                                LinearLayoutManager(
                                                    this@Searchview, LinearLayoutManager.HORIZONTAL, false
                                                )
                                            binding.parallaxRecyclerviewSearch.adapter = SearchParallaxAdapter(
                                                    this@Searchview, parallaxSearchList, "3d"
                                                )
                                        }
                                    }
                                    1->{
                                        // Same name routing as index 0, applied to the second
                                        // group.
                                        if (it[i].name.equals("live")) {
                                            Log.d("Searchview", "second live")
                                            binding.liveTitle.text=response.body()?.get(i)?.name
                                            liveSearchList.addAll(list)
                                            binding.liveRecyclerviewSearch.layoutManager = LinearLayoutManager(
                                                    this@Searchview,
                                                    LinearLayoutManager.HORIZONTAL, false
                                                )
                                            binding.liveRecyclerviewSearch.adapter =
                                                SearchLiveAdapter(
                                                    this@Searchview, liveSearchList, "live"
                                                )
                                        }
                                        else if (it[i].name.equals("static")) {
                                            Log.d("Searchview", "second static")
                                            binding.staticTitle.text=response.body()?.get(i)?.name
                                            staticSearchList.addAll(list)
                                            binding.staticRecyclerviewSearch.layoutManager = LinearLayoutManager(
                                                    this@Searchview,
                                                    LinearLayoutManager.HORIZONTAL, false
                                                )
                                            binding.staticRecyclerviewSearch.adapter =
                                                SearchStaticAdapter(
                                                    this@Searchview, staticSearchList, "static"
                                                )
                                        }
                                        else{
                                            Log.d("Searchview", "second parallax")
                                            binding.parallaxTitle.text=response.body()?.get(i)?.name
                                            parallaxSearchList.addAll(list)
                                            binding.parallaxRecyclerviewSearch.layoutManager = LinearLayoutManager(
                                                    this@Searchview,
                                                    LinearLayoutManager.HORIZONTAL, false
                                                )
                                            binding.parallaxRecyclerviewSearch.adapter =
                                                SearchParallaxAdapter(
                                                    this@Searchview, parallaxSearchList, "3d"
                                                )
                                        }
                                    }
                                    // No name check at this index; the third group is always added
                                    // to the parallax row, even if it is named "live" or "static".
                                    2->{
                                        Log.d("Searchview", "third parallax")
                                        binding.parallaxTitle.text=response.body()?.get(i)?.name
                                        parallaxSearchList.addAll(list)
                                        binding.parallaxRecyclerviewSearch.layoutManager = LinearLayoutManager(
                                                this@Searchview,
                                                LinearLayoutManager.HORIZONTAL, false
                                            )
                                        binding.parallaxRecyclerviewSearch.adapter =
                                            SearchParallaxAdapter(
                                                this@Searchview, parallaxSearchList, "3d"
                                            )
                                    }
                                }

                            }
                        }
                    }
                    // An empty list hides both its title and its recycler view. Nothing in this
                    // method makes them visible again, so a later search that finds items for this
                    // row leaves it hidden.
                    if (liveSearchList.isEmpty()){
                        binding.liveTitle.visibility=View.GONE
                        binding.liveRecyclerviewSearch.visibility=View.GONE
                    }
                    if (staticSearchList.isEmpty()){
                        binding.staticTitle.visibility=View.GONE
                        binding.staticRecyclerviewSearch.visibility=View.GONE
                    }
                    if (parallaxSearchList.isEmpty()){
                        binding.parallaxTitle.visibility=View.GONE
                        binding.parallaxRecyclerviewSearch.visibility=View.GONE
                    }
                    // Relinking happens only when at least one of the live or parallax rows has
                    // items. For example, with 5 live, 0 static and 3 parallax items, the parallax
                    // title moves up under the live row.
                    if (!liveSearchList.isEmpty() || !parallaxSearchList.isEmpty()) {
                        if (staticSearchList.isEmpty()){
                            // No static row: attach the parallax section directly below the live row
                            val layoutParams = binding.parallaxTitle.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.topToBottom = binding.liveRecyclerviewSearch.id
                            binding.parallaxTitle.layoutParams = layoutParams
                        }
                    }
                    // Both the progress bar and the swipe spinner are cleared only on this path;
                    // the other two outcomes clear just the progress bar.
                    binding.searchProgressBar.visibility=View.GONE
                    binding.swipeLayoutFresher.isRefreshing=false

                }
                else {

                    // A non-2xx reply logs the same event with a "_not_found" suffix and leaves
                    // whatever rows were already on screen.
                    val params = Bundle()
                    params.putString(
                        "search_data", "search_data_" + intent.getStringExtra("data") +
                                "_not_found"
                    )
                    mFirebaseAnalytics!!.logEvent("live_wallpaper_events", params)
                    binding.searchProgressBar.visibility=View.GONE
                    Toast.makeText(this@Searchview, "No Data Found", Toast.LENGTH_SHORT).show()
                }
            }
            // Called for network or conversion errors. Only the progress bar is hidden, and a
            // toast is shown.
            override fun onFailure(call: Call<SearchResponse>, t: Throwable) {

                binding.searchProgressBar.visibility=View.GONE
                Toast.makeText(this@Searchview, "Failed to load Data", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Runs after onCreate and again every time the activity returns to the foreground, so
     * connectivity is checked again on each return.
     */
    override fun onResume() {
        super.onResume()
        val online = isOnline(this)
        // When offline, the progress bar is hidden so the offline panel and its retry button are
        // the only status shown.
        if (!online) {
            binding.searchProgressBar.visibility=View.GONE
            binding.noInternetHolder.noInternet.visibility=View.VISIBLE
            binding.noInternetHolder.retry.visibility=View.VISIBLE
        } else {
            binding.noInternetHolder.noInternet.visibility=View.GONE
            // The banner is requested only when online, and it is requested again on every resume.
            loadBannerAd(this, binding.bannercontainer, getString(R.string.banner_id))
        }

        // Each resume sets a new refresh listener, replacing the previous one.
        binding.swipeLayoutFresher.setOnRefreshListener {
            val onlineOnRefresh = isOnline(this)
            if (onlineOnRefresh) {
                // The swipe repeats the same intent query. The spinner is stopped right after the
                // request is enqueued, before the response arrives.
                searchWallpapers(intent.getStringExtra("data").toString())
                binding.swipeLayoutFresher.isRefreshing = false
            }
            else {
                binding.swipeLayoutFresher.isRefreshing=false
            }
        }
    }
}
