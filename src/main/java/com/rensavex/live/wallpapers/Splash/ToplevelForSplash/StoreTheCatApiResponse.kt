/*
 * Fetches the wallpaper category lists asynchronously with Retrofit and publishes them through
 * three top-level mutable lists that other code reads later. The lists start empty and are
 * replaced only by a successful response. Failed calls show a short toast, and HTTP error codes
 * are only logged.
 */
package com.rensavex.live.wallpapers.Splash.ToplevelForSplash

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Splash.Api.ApisCalledOnSplash
import com.rensavex.live.wallpapers.Splash.Api.SplashApiClientForApis
import com.rensavex.live.wallpapers.Splash.DataClasses.D4d
import com.rensavex.live.wallpapers.Splash.DataClasses.AllCategoriesResponse
import com.rensavex.live.wallpapers.Splash.DataClasses.Live
import com.rensavex.live.wallpapers.Splash.DataClasses.Static
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//store api response by all 3 arrays & use this in any activity as we want to show data
var staticArrayList : List<Static> = listOf()
var liveArrayList : List<Live> = listOf()
var threeDArrayList : List<D4d> = listOf()


fun getAllCatResponse(context :Context){
    // If the client or the created service is null, no request is made and no callback or toast
    // follows.
    val getAllCats = SplashApiClientForApis.get()?.create(ApisCalledOnSplash:: class.java)?.getCategoriesOfWallpapers()
    if (getAllCats != null) {
        // The request is enqueued asynchronously, so the function returns before the lists are
        // filled.
        getAllCats.enqueue(object : Callback<AllCategoriesResponse> {
            override fun onResponse(
                call: Call<AllCategoriesResponse>,
                response: Response<AllCategoriesResponse>
            ) {
                if(response.isSuccessful){

                    Log.d("StoreTheCatApiResponse", "response "+ response)
                    val getResponse = response.body()!!
                    // Each list is replaced whole rather than merged, so a later successful call
                    // overwrites the previous lists.
                    staticArrayList = getResponse.static
                    liveArrayList = getResponse.live
                    threeDArrayList = getResponse.three_Dee
                    Log.d("StoreTheCatApiResponse", "static is "+ getResponse.static)
                    Log.d("StoreTheCatApiResponse", "live is "+ getResponse.live)

                }else{
                    // On a non-success code the lists keep their earlier values.
                    Log.d("StoreTheCatApiResponse", "response is "+ response.code() + " and " + response.body())
                }
            }
            override fun onFailure(call: Call<AllCategoriesResponse>, t: Throwable) {
                Log.d("StoreTheCatApiResponse", "failed " + t.message)
                // The toast uses the caller's context, captured when the request was made.
                Toast.makeText(context, R.string.TimeOut, Toast.LENGTH_SHORT).show()
            }

        })
    }
}
