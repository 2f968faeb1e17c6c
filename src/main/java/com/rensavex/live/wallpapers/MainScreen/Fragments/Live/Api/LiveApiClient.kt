/*
 * Builds and caches one Retrofit instance for the wallpaper server, with a lenient Gson converter
 * and a 60-second read timeout.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object LiveApiClient {
    var BASE_URL: String = "https://wallpaper-api.example/"
    private var retrofit: Retrofit? = null
    var gson: Gson? = GsonBuilder()
        .setLenient()
        .create()

    fun get(): Retrofit? {
        val client: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        // BASE_URL, gson and the client are used only on the first call, so changing them later
        // leaves the cached instance as it was.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
        return retrofit
    }
}
