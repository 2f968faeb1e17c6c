/*
 * Fetches parallax wallpaper data through Retrofit and hands it to callers as LiveData.
 * retrieveApiData launches a coroutine on the IO dispatcher that suspends in APIData until the
 * enqueued Retrofit callback resumes or cancels it, then switches to the main dispatcher to
 * publish the result. No state is shared between calls: each call builds its own LiveData, scope
 * and request. A failed request shows a toast through the application context.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.hilt

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Data.ParallaxWallpaperData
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
class ParallaxApiRetrieveImplementation @Inject constructor(@ApplicationContext val context: Context) : ParallaxApiRetrieveInterface {
    /**
     * Each call returns a new LiveData that gets one value when its request succeeds; a failed
     * request cancels the coroutine and sets nothing.
     */
    override fun retrieveApiData():LiveData<ParallaxWallpaperData> {
        val data = MutableLiveData<ParallaxWallpaperData>()
        // A new scope is made per call and kept nowhere else, so the coroutine ends only when
        // APIData resumes or cancels it.
        CoroutineScope(Dispatchers.IO).launch {

            val result = APIData()
            // LiveData.value may only be set on the main thread, hence the switch away from IO
            // before assigning.
            withContext(Dispatchers.Main) {
                // result is null when a successful response has an empty body, and that null is
                // published as the value.
                data.value =result

            }


        }

        return data
    }

    /**
     * Suspends until the Retrofit callback resumes it with the parsed body, or cancels it when the
     * request fails.
     */
    private suspend fun APIData(): ParallaxWallpaperData? = suspendCancellableCoroutine { continuation ->

		val retrofit = ParallaxApiClient.get()
        // If ParallaxApiClient.get() returns null, call is null, enqueue is skipped and the
        // continuation is never resumed, so the coroutine stays suspended.
        val apiInterface = retrofit?.create(ParallaxJsonPlaceHolderApiInterface::class.java)
        val call = apiInterface?.getParallaxWallpapers()
        Log.d("ParallaxApiRetrieveImplementation", "request is " + call)

        call?.enqueue(object : Callback<ParallaxWallpaperData> {
            override fun onResponse(call: Call<ParallaxWallpaperData>, response: Response<ParallaxWallpaperData>) {
                // isSuccessful means a status code from 200 to 299.
                if (response.isSuccessful) {
                    val data = response.body()
                    Log.d("ParallaxApiRetrieveImplementation", "response is " + response.body().toString())
                    continuation.resume(data)

                } else {
                    val data = response.body()
                    Log.d("ParallaxApiRetrieveImplementation", "response is null " + data?.response)
                    // Cancelling makes the suspended call throw CancellationException, ending the
                    // coroutine before withContext, so the LiveData gets no value.
                    continuation.cancel()
                }
            }

            override fun onFailure(call: Call<ParallaxWallpaperData>, t: Throwable) {
                Log.d("ParallaxApiRetrieveImplementation", "request failed " + t.message)
                // The same TimeOut text is shown for every transport failure, whatever its cause.
                Toast.makeText(context, context.resources.getString(R.string.TimeOut), Toast.LENGTH_SHORT).show()
                continuation.cancel()

            }
        })
    }



}
