/*
 * Keeps its own cached Retrofit instance and builds a service from it. Its base URL already ends
 * in the apis path, so the relative PUT paths for likes and downloads resolve directly under it.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ParallaxApiClientForDownloadAndLikes {
    var BASE_URL                = "https://parallax-wallpapers.example/3d-live-wallpaper/apis/"
    var gson                    =  GsonBuilder().setLenient().create()
    private var retrofit: Retrofit? = null
    fun get() : Retrofit? {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .readTimeout  (60, TimeUnit.SECONDS)
            .build ();
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl (BASE_URL)
                .client  (okHttpClient )
                .addConverterFactory(GsonConverterFactory.create(gson) )
                .build ()
        }
        return retrofit
    }
    @Singleton
    val apiService = get()?.create (ParallaxJsonPlaceHolderApiInterface::class.java)
}
