package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The answer to a 4D unlike: the adapter notes that the server took the decrement. */
internal class LikesDecrementCallback(private val adapter: FourDViewPagerAdapterPreview) :
    Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) adapter.isValueGetDecremented = true
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {}
}

/** The answer to a 4D like; nothing waits on it. */
internal class LikesIncrementCallback : Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {}

    override fun onFailure(call: Call<Void>, t: Throwable) {}
}
