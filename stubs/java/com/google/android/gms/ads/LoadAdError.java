// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
// the app calls. Every request answers "no fill" unless AdInventory.current supplies an ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
  public LoadAdError(String message) {
    super(message);
  }

  /** Posts a "no fill" answer to the main thread, as the SDK answers a request it can't fill. */
  static void postNoFill(Consumer consumer) {
    new Handler(Looper.getMainLooper()).post(() ->
        consumer.accept(new LoadAdError("No fill.")));
  }

  interface Consumer {
    void accept(LoadAdError error);
  }
}
