package com.rensavex.live.wallpapers.Searchview.SearchApi

import com.rensavex.live.wallpapers.Searchview.DataClass.DataSearch
import com.rensavex.live.wallpapers.Searchview.SearchModelClass.SearchResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit calls against the base URL; each sends the text as the "search" query parameter. Only
 * the all-category search returns grouped results, the rest return flat lists.
 */
interface LiveWallpaperApiService {

    // Search by query for all categories
    @GET("search_all_category_api.php")
    fun searchWallpapers(@Query("search") query: String): Call<SearchResponse>

    // Search by query for live wallpapers
    @GET("lwp-search.php")
    fun searchLiveWallpapers(@Query("search") query: String): Call<List<DataSearch>>

    // Search by query for static wallpapers
    @GET("search_static.php")
    fun searchStaticWallpapers(@Query("search") query: String): Call<List<DataSearch>>

    // Search by query for 3D wallpapers
    @GET("search_3D.php")
    fun search3DWallpapers(@Query("search") query: String): Call<List<DataSearch>>
}
