/*
 * Lazily builds one Retrofit instance for the feed, using BASE_URL, a lenient Gson converter and a
 * 60-second read timeout. After the first call, get returns the same instance to every caller.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ParallaxApiClient {
    var BASE_URL               = "https://parallax-wallpapers.example/"
    var gson                   = GsonBuilder().setLenient().create()
    private var retrofit: Retrofit? = null
    fun get() : Retrofit? {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .readTimeout  (60, TimeUnit.SECONDS)
            .build ();
        // Only the first call uses BASE_URL and gson, so changing either afterwards has no effect
        // on the cached instance.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl (BASE_URL)
                .client  (okHttpClient )
                .addConverterFactory(GsonConverterFactory.create(gson) )
                .build ()
        }
        return retrofit
    }
}
