package com.example.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

private var cachedInterstitialAd: InterstitialAd? = null

/**
 * Loads an interstitial and shows it at once. Each event is its own call with one flag set:
 * (shown, notShown, dismissed, afterDismissed). With no ad to show only notShown comes, so the
 * caller goes on by itself; a shown ad reports dismissed, then afterDismissed, when it closes.
 */
fun loadShowInterstitialAd(
    activity: Activity,
    adUnitId: String,
    callback: (Boolean, Boolean, Boolean, Boolean) -> Unit
) {
    InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        callback(true, false, false, false)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        callback(false, false, true, false)
                        callback(false, false, false, true)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        callback(false, true, false, false)
                    }
                })
                ad.show(activity)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                callback(false, true, false, false)
            }
        })
}

/** Loads an interstitial for a later showInterstitialAd: (loaded, failed). */
fun loadInterstitialAd(activity: Activity, adUnitId: String, callback: (Boolean, Boolean) -> Unit) {
    InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                cachedInterstitialAd = ad
                callback(true, false)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                cachedInterstitialAd = null
                callback(false, true)
            }
        })
}

/** Shows the loaded interstitial once: (shown, nothingLoaded, failedToShow). */
fun showInterstitialAd(activity: Activity, callback: (Boolean, Boolean, Boolean) -> Unit) {
    val ad = cachedInterstitialAd
    if (ad == null) {
        callback(false, true, false)
        return
    }
    cachedInterstitialAd = null
    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            callback(true, false, false)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            callback(false, false, true)
        }
    })
    ad.show(activity)
}
