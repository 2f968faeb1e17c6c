package com.rensavex.live.wallpapers.Splash.ToplevelForSplash

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Splash.Api.ApisCalledOnSplash
import com.rensavex.live.wallpapers.Splash.Api.SplashApiClientForApis
import com.rensavex.live.wallpapers.Splash.DataClasses.D4d
import com.rensavex.live.wallpapers.Splash.DataClasses.GeGetneratedCategoryWallpaper
import com.rensavex.live.wallpapers.Splash.DataClasses.Live
import com.rensavex.live.wallpapers.Splash.DataClasses.Static
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//store api response by all 3 arrays & use this in any activity as we want to show data
var staticArrayList : List<Static> = listOf()
var liveArrayList : List<Live> = listOf()
var threeDArrayList : List<D4d> = listOf()


/**
 * Fires the request asynchronously and returns at once, so the three lists still hold their old
 * values (empty on first run) until onResponse runs.
 */
fun getAllCatResponse(context :Context){
    var getAllCats : Call<GeGetneratedCategoryWallpaper>? = null
    getAllCats = SplashApiClientForApis.get()?.create(ApisCalledOnSplash:: class.java)?.getCategoriesOfWallpapers()
    // If no client or service is available, no request is sent and the lists stay as they were.
    if (getAllCats != null) {
        getAllCats.enqueue(object : Callback<GeGetneratedCategoryWallpaper> {
            override fun onResponse(
                call: Call<GeGetneratedCategoryWallpaper>,
                response: Response<GeGetneratedCategoryWallpaper>
            ) {
                if(response.isSuccessful){

                    Log.d("cascahsdjawwww", "asdasdasds "+ response)
                    val getResponse = response.body()!!
                    // The lists are replaced only on a successful response; an error code or
                    // failure leaves the earlier data in place.
                    staticArrayList = getResponse.static
                    liveArrayList = getResponse.live
                    threeDArrayList = getResponse.three_Dee
                    Log.d("checkresponseeeeee", "response is "+ getResponse.static)
                    Log.d("checkresponseeeeee", "response is "+ getResponse.live)

                }else{
                    Log.d("checkresponseeeeee", "response is "+ response.code() + " and " + response.body()+" asss")
                }
            }
            override fun onFailure(call: Call<GeGetneratedCategoryWallpaper>, t: Throwable) {
                Log.d("casdsadasdas", "Assaasdas " + t.message)
                // Retrofit on Android delivers callbacks on the main thread, so the Toast can be
                // shown here directly.
                Toast.makeText(context, R.string.TimeOut, Toast.LENGTH_SHORT).show()
            }

        })
    }
}
