/*
 * Supplies ad inventories for tests. FilledAds returns no interstitial and a rewarded ad that runs
 * its whole show sequence at once. HeldAd returns itself as the rewarded ad and stops after the
 * showed callback until closeEarly is called. filling installs FilledAds as
 * AdInventory.Holder.current only for the duration of a block.
 */
package com.rensavex.live.wallpapers

import android.app.Activity
import com.google.android.gms.ads.AdInventory
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

/** Test-only ad inventory: every rewarded ad is shown, rewards and is closed. */
object FilledAds : AdInventory {
    override fun interstitial(adUnitId: String): InterstitialAd? = null

    override fun rewarded(adUnitId: String): RewardedAd = object : RewardedAd() {
        private var callback: FullScreenContentCallback? = null

        override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {
            this.callback = callback
        }

        override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
            // Callbacks fire in the order showed, reward, dismissed, and the callback calls are
            // skipped if none was set.
            callback?.onAdShowedFullScreenContent()
            listener.onUserEarnedReward(object : RewardItem {})
            callback?.onAdDismissedFullScreenContent()
        }
    }

    fun <T> filling(block: () -> T): T {
        AdInventory.Holder.current = this
        try {
            return block()
        } finally {
            AdInventory.Holder.current = AdInventory.NO_FILL
        }
    }
}

/** Test-only rewarded ad that stays on screen until the test closes it, without a reward. */
class HeldAd : RewardedAd(), AdInventory {
    private var callback: FullScreenContentCallback? = null

    override fun interstitial(adUnitId: String): InterstitialAd? = null

    override fun rewarded(adUnitId: String): RewardedAd = this

    override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {
        this.callback = callback
    }

    override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        // No reward is given and no dismissal fires here; closeEarly sends the dismissal later.
        callback?.onAdShowedFullScreenContent()
    }

    fun closeEarly() = callback?.onAdDismissedFullScreenContent()
}
