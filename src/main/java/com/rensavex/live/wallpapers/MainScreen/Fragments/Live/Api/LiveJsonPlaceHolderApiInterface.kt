/*
 * Declares the Retrofit endpoints for live wallpapers: a category listing, a per-category list
 * fetched by URL, and PUT calls that change like and download counts by wallpaper id.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api

import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.LiveWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.Wallpaper

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface LiveJsonPlaceHolderApiInterface {
    @GET("3d-live-wallpaper/apis/category_api_wall.php")
    fun getLiveWallpapers(): Call<LiveWallpaperData>

    @GET
    fun categoryWallpapersLive( @Url dynamicPath: String): Call<ArrayList<Wallpaper>>


    @PUT("likes_live_wp.php")
    fun updateLikesIncrement(@Query("id") wpId: Int, @Query("likes") likes: Int): Call<Void>

    @PUT("likes_live_wp.php")
    fun updateLikesDecrement(@Query("id") wpId: Int): Call<Void>

    @PUT("downloads_live_wp.php")
    fun downloadFileIncrement(@Query("id") adId: Int, @Query("down") downloads: Int): Call<Void>
}
