/*
 * Declares the Retrofit endpoints: one fetches the grouped wallpaper feed, one fetches a wallpaper
 * list, and PUT calls send an id and a count.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api

import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.StaticWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.Wallpaper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface StaticJsonPlaceHolderApiInterface {

    /**
     * This path already holds the apis prefix, so it matches StaticApiClient's base URL rather
     * than the download-and-like client's.
     */
    @GET("3d-live-wallpaper/apis/static_api_tt.php")
    fun getLiveWallpapers(): Call<StaticWallpaperData>

    @GET()
    fun categoryWallpapersStatic(@Url url:String): Call<ArrayList<Wallpaper>>


    @PUT("static_download_wp.php")
    fun downloadFileIncrement(
        @Query("id") id: Int,
        @Query("down") down: Int
    ): Call<Void?>?

    @PUT("like_static_api.php")
    fun updateLikesDecrement(@Query("id") id: Int): Call<Void?>?

    @PUT("like_static_api.php")
    fun updateLikesIncrement(
        @Query("id") id: Int,
        @Query("likes") likes: Int
    ): Call<Void?>?
}
