package com.example.ads

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** Puts a banner into the container, in place of any earlier one, and loads its ad. */
fun loadBannerAd(activity: Activity, container: ViewGroup, adUnitId: String) {
    val adView = AdView(activity)
    adView.adUnitId = adUnitId
    adView.setAdSize(AdSize.BANNER)
    container.removeAllViews()
    container.addView(adView)
    adView.loadAd(AdRequest.Builder().build())
}
