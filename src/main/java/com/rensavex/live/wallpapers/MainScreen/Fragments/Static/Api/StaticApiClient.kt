/*
 * Lazily builds one shared Retrofit instance with a lenient Gson converter and a 60-second read
 * timeout, then returns that same instance on every later call.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object StaticApiClient {
    var BASE_URL = "https://wallpaper-api.example/"
    private var retrofit: Retrofit? = null
    var gson = GsonBuilder().setLenient().create()

    fun get(): Retrofit {
        val okHttpClient = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
        // Only the first call builds the instance, so changing BASE_URL or gson after that has no
        // effect.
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
