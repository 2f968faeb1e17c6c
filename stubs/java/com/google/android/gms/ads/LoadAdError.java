// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
// the app calls. Every request answers "no fill" unless AdInventory.current supplies an ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
  public LoadAdError(int code, String message, String domain) {
    super(code, message, domain);
  }

  /** Posts a "no fill" answer to the main thread, as the SDK answers a request it can't fill. */
  static void postNoFill(Consumer consumer) {
    new Handler(Looper.getMainLooper()).post(() ->
        consumer.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
  }

  interface Consumer {
    void accept(LoadAdError error);
  }
}
