/*
 * Builds the search API base URL once from the splash client's BASE_URL plus a fixed path; each
 * getRetrofitObject call creates a new Gson-backed Retrofit instance for it.
 */
package com.rensavex.live.wallpapers.Searchview.SearchApi

import retrofit2.Retrofit
import com.rensavex.live.wallpapers.Splash.Api.SplashApiClientForApis
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitObject {
    private val baseUrl: String = SplashApiClientForApis.BASE_URL + "3d-live-wallpaper/apis/"

    fun getBaseUrl(): String {
        return baseUrl
    }

      fun getRetrofitObject() : Retrofit{
           val api: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return api

    }

}
