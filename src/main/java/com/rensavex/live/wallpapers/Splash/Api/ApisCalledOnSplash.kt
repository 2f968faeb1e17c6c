/*
 * Declares a Retrofit GET endpoint, resolved against the client's base URL, that returns a
 * deferred Call yielding an AllCategoriesResponse.
 */
package com.rensavex.live.wallpapers.Splash.Api

import com.rensavex.live.wallpapers.Splash.DataClasses.AllCategoriesResponse
import retrofit2.Call
import retrofit2.http.GET

interface ApisCalledOnSplash {

    @GET("3d-live-wallpaper/apis/all_categories_with_wlps_jk.php")
    fun getCategoriesOfWallpapers(
    ): Call<AllCategoriesResponse>
}
