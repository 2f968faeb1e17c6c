/*
 * Fetches the wallpaper data over Retrofit and hands it out through LiveData. retrieveApiData
 * starts a coroutine on the IO dispatcher. That coroutine suspends in APIData until the enqueued
 * call answers, then switches to the main dispatcher to set the value. APIData turns Retrofit's
 * callback into a suspending result: a non-2xx response or a failed call cancels the coroutine
 * instead of resuming it. The application context held by this singleton is used only for the
 * failure toast.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.hilt

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveApiClient
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Api.LiveJsonPlaceHolderApiInterface
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.Data.LiveWallpaperData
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
class LiveWallpaperApiRetrieveImplementation @Inject constructor(@ApplicationContext private val context: Context): LiveWallpaperApiRetrieveInterface {
    /**
     * Returns an empty LiveData at once; it gets a value later, when the request succeeds,
     * possibly null. A failed request cancels the coroutine and sets nothing.
     */
    override fun retrieveApiData(): LiveData<LiveWallpaperData> {
        val data = MutableLiveData<LiveWallpaperData>()

        // The scope is created per call and tied to no lifecycle, so the request runs to its end
        // whether or not anyone observes the result.
        CoroutineScope(Dispatchers.IO).launch {
            val result = APIData()
            // LiveData.value may only be set on the main thread, hence the switch from IO.
            withContext(Dispatchers.Main) {
                data.value = result
            }
        }

        return data
    }

    private suspend fun APIData(): LiveWallpaperData? {

        return suspendCancellableCoroutine { continuation ->
            //creating api´s inststance
            val apiInterface = LiveApiClient.get()?.create(LiveJsonPlaceHolderApiInterface::class.java)
            //create api call
            val apiCall = apiInterface?.getLiveWallpapers()
            //initialize api call
            apiCall?.enqueue(object : Callback<LiveWallpaperData> {
                override fun onResponse(call: Call<LiveWallpaperData>, response: Response<LiveWallpaperData>) {
                    if (response.isSuccessful){
                        // body() can be null even for a 2xx response, and that null is passed on
                        // as the result.
                        val responseData = response.body()
                        continuation.resume(responseData)

                    }else{

                            Log.d("LiveWallpaperApiRetrieveImplementation", "unsuccessful")
                            // Cancelling makes the suspended APIData throw CancellationException,
                            // so the launch block stops before withContext and the LiveData keeps
                            // no value.
                            continuation.cancel()

                    }

                }

                override fun onFailure(call: Call<LiveWallpaperData>, t: Throwable) {

                    // Retrofit on Android runs callbacks on the main thread, where a toast can be
                    // shown.
                    Toast.makeText(context, context.resources.getString(R.string.TimeOut), Toast.LENGTH_SHORT).show()

                        Log.d("LiveWallpaperApiRetrieveImplementation", "request failed " + t.message)
                        continuation.cancel()

                }

            })

        }

    }
}
