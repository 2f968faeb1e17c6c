package com.example.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

private var cachedRewardedAd: RewardedAd? = null

/** Loads a rewarded ad for a later showRewardedAd: (loaded, failed). */
fun loadRewardedAd(activity: Activity, adUnitId: String, callback: (Boolean, Boolean) -> Unit) {
    RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(),
        object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                cachedRewardedAd = ad
                callback(true, false)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                cachedRewardedAd = null
                callback(false, true)
            }
        })
}

/**
 * Shows the loaded rewarded ad once: (shown, rewardEarned, dismissed, error), each event its own
 * call. The reward comes before the dismissal; with no ad loaded only error comes, at once.
 */
fun showRewardedAd(activity: Activity, callback: (Boolean, Boolean, Boolean, Boolean) -> Unit) {
    val ad = cachedRewardedAd
    if (ad == null) {
        callback(false, false, false, true)
        return
    }
    cachedRewardedAd = null
    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            callback(true, false, false, false)
        }

        override fun onAdDismissedFullScreenContent() {
            callback(false, false, true, false)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            callback(false, false, false, true)
        }
    })
    ad.show(activity) { callback(false, true, false, false) }
}

/**
 * Loads a rewarded ad and shows it at once: (loaded, loadFailed, dismissed, rewardEarned,
 * earnedToast), each event its own call. The toast flag follows the dismissal of a rewarded ad.
 */
fun loadShowRewardedAd(
    activity: Activity,
    adUnitId: String,
    callback: (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit
) {
    RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(),
        object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                var earned = false
                callback(true, false, false, false, false)
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        callback(false, false, true, false, false)
                        if (earned) callback(false, false, false, false, true)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        callback(false, true, false, false, false)
                    }
                })
                ad.show(activity) {
                    earned = true
                    callback(false, false, false, true, false)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                callback(false, true, false, false, false)
            }
        })
}

/** The same as loadShowRewardedAd(activity, …), called on the activity. */
@JvmName("loadShowRewardedAdOnActivity")
fun Activity.loadShowRewardedAd(
    adUnitId: String,
    callback: (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit
) = loadShowRewardedAd(this, adUnitId, callback)
