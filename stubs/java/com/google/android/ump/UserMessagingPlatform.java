// Stand-in for Google's User Messaging Platform (consent SDK, not served here): consent is
// never required, so every request succeeds at once and no form is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
  private static final ConsentInformation NOT_REQUIRED = new ConsentInformation() {
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
      onSuccess.onConsentInfoUpdateSuccess();
    }
  };

  private UserMessagingPlatform() {}

  public static ConsentInformation getConsentInformation(Context context) {
    return NOT_REQUIRED;
  }

  public static void loadAndShowConsentFormIfRequired(Activity activity,
      ConsentForm.OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(null);
  }
}
