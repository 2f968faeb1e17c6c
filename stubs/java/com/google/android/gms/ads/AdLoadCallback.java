// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
// the app calls. Every request answers "no fill" unless AdInventory.current supplies an ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
  public void onAdLoaded(AdT ad) {}

  public void onAdFailedToLoad(LoadAdError loadAdError) {}

  /** Answers a full-screen ad request: the ad when there is one, else "no fill". */
  public static <AdT> void answer(AdT ad, AdLoadCallback<AdT> callback) {
    if (ad != null) {
      new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    } else {
      LoadAdError.postNoFill(callback::onAdFailedToLoad);
    }
  }
}
