/*
 * Caches a second Retrofit instance rooted one level deeper, at the apis directory, so the
 * relative like and download paths of LiveJsonPlaceHolderApiInterface resolve under it.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object LiveApiClientForDownAndLikes {
    var BASE_URL: String = "https://wallpaper-api.example/3d-live-wallpaper/apis/"
    private var retrofit: Retrofit? = null
    /**
     * Lenient mode lets Gson accept slightly malformed JSON instead of throwing.
     */
    var gson: Gson? = GsonBuilder()
        .setLenient()
        .create()

    fun get(): Retrofit? {
        val client: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        // Built only once, so later BASE_URL changes are ignored.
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
