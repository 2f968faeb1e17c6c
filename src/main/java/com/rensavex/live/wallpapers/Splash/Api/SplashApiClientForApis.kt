/*
 * Builds one Retrofit instance on first use and caches it for later calls; it parses with lenient
 * Gson and reads with a 60-second timeout.
 */
package com.rensavex.live.wallpapers.Splash.Api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SplashApiClientForApis {


    var BASE_URL: String =  "https://wallpapers.example/"
    var gson: Gson? = GsonBuilder().setLenient().create()

    private var retrofit: Retrofit? = null

    fun get(): Retrofit? {

        val httpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        // Only the first call builds the instance, so changing BASE_URL or gson afterwards does
        // not affect it.
        if (retrofit == null)
            retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()


        return retrofit
    }


}
