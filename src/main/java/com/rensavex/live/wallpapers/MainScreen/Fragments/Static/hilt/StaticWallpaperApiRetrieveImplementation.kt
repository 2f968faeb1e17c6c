/*
 * Fetches the static wallpaper payload with Retrofit and returns it as LiveData that starts empty.
 * retrieveApiData launches an IO coroutine that suspends in APIData until the enqueued call's
 * callback resumes or cancels it. On success it switches to Main and sets the value. On a network
 * failure it shows a toast using the application context. If the response is unsuccessful or the
 * call fails, the coroutine is cancelled and the returned LiveData is never set.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.hilt

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Api.StaticJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.Data.StaticWallpaperData
import com.rensavex.live.wallpapers.R

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class StaticWallpaperApiRetrieveImplementation @Inject constructor(
    @ApplicationContext private val context: Context
) : StaticWallpaperApiRetrieveInterface {
    override fun retrieveApiData(): LiveData<StaticWallpaperData?> {
        val wallpapers = MutableLiveData<StaticWallpaperData?>()
        // Each call builds its own scope and LiveData, so every call runs a separate request.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val result = APIData()
            // LiveData.value may only be set on the main thread, hence the switch away from the IO
            // dispatcher.
            withContext(Dispatchers.Main) {
                wallpapers.value = result
            }
        }
        return wallpapers
    }

    // Resumes only on a successful response; otherwise the coroutine is cancelled.
    private suspend fun APIData(): StaticWallpaperData? = suspendCancellableCoroutine { cont ->

        val retrofit = StaticApiClient.get()
        val apiInterface = retrofit?.create(StaticJsonPlaceHolderApiInterface::class.java)
        val call:Call<StaticWallpaperData>? = apiInterface?.getLiveWallpapers()
        call?.enqueue(object : Callback<StaticWallpaperData> {
            override fun onResponse(
                call: Call<StaticWallpaperData>,
                response: Response<StaticWallpaperData>
            ) {
                // isSuccessful covers 2xx codes only, and a successful response can still have a
                // null body, which is passed on as the result.
                if (response.isSuccessful) {
                    val data = response.body()
                    cont.resume(data)
                } else {
                    Log.d("StaticWallpaperApiRetrieveImplementation", "data is ${response.body()}")
                    // Cancelling makes the suspended APIData throw CancellationException in the
                    // launched coroutine, so the withContext assignment is skipped.
                    cont.cancel()
                }
            }


            override fun onFailure(call: Call<StaticWallpaperData>, t: Throwable) {
                Log.d("StaticWallpaperApiRetrieveImplementation", "data is ${t.message}")
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.TimeOut),
                    Toast.LENGTH_SHORT
                ).show()
                cont.cancel()
            }
        })

    }
}
