/*
 * Holds a second, separate Retrofit instance whose base URL already ends in the apis path, so the
 * relative endpoint paths resolve directly under it.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object StaticApiClientForDownloadAndLike {
    var BASE_URL = "https://wallpaper-api.example/3d-live-wallpaper/apis/"
    private var retrofit: Retrofit? = null
    var gson = GsonBuilder().setLenient().create()

    fun get(): Retrofit {
        val okHttpClient = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
        // Once this instance is cached, the OkHttpClient built on a later call is never used, and
        // neither is a changed BASE_URL.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
        return retrofit!!
    }
}
