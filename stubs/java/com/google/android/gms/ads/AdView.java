// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
// the app calls. Every request answers "no fill" unless AdInventory.current supplies an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: it asks for an ad and, with none to show, stays empty. */
public final class AdView extends FrameLayout {
  private String adUnitId;

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdSize(AdSize adSize) {}

  public void loadAd(AdRequest request) {}
}
