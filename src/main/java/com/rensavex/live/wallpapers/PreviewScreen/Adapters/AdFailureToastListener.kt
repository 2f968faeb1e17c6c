/*
 * An AdMob listener that, when an ad fails to load, shows the load error's message in a short
 * toast over the given activity.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdFailureToastListener(private val context: Activity) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)

        Toast.makeText(context, loadAdError.message, Toast.LENGTH_SHORT).show()
    }
}
