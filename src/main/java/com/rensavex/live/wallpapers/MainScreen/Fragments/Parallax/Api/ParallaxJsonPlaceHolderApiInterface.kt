/*
 * Declares the Retrofit endpoints for the parallax section. These are a fixed GET for the grouped
 * wallpaper feed, a GET whose URL the caller supplies, and PUT calls that report likes and
 * downloads for a wallpaper id.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api

import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.ParallaxWallpaperData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.Wallpaper
import java.util.ArrayList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface ParallaxJsonPlaceHolderApiInterface {
    @GET("3d-live-wallpaper/apis/3d_4d_unified.php")
    fun getParallaxWallpapers() : Call<ParallaxWallpaperData>

    /**
     * The url argument is resolved against the client's base URL, so it may be absolute or
     * relative.
     */
    @GET
    fun categoryWallpapersParallax(@Url url: String): Call<ArrayList<Wallpaper>>


    @PUT("likes_3d_wp.php")
    fun updateLikesIncrement(
        @Query("id"  ) id: Int,
        @Query("likes"     ) likes: Int
    ): Call<Void>

    @PUT("likes_3d_wp.php")
    fun updateLikesDecrement(
        @Query("id"  ) id: Int
    ): Call<Void>

    @PUT("downloads_3d_wp.php")
    fun downloadFileIncrement(
        @Query("id"        ) id: Int,
        @Query("down"      ) down: Int
    ): Call<Void>
}
