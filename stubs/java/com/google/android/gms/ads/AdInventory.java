// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
// the app calls. Every request answers "no fill" unless AdInventory.current supplies an ad.
package com.google.android.gms.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/** Where the stand-in's full-screen ads come from: none, unless a test installs its own. */
public interface AdInventory {
  AdInventory NO_FILL = new AdInventory() {
    @Override
    public InterstitialAd interstitial(String adUnitId) {
      return null;
    }

    @Override
    public RewardedAd rewarded(String adUnitId) {
      return null;
    }
  };

  InterstitialAd interstitial(String adUnitId);

  RewardedAd rewarded(String adUnitId);

  final class Holder {
    public static volatile AdInventory current = NO_FILL;

    private Holder() {}
  }
}
