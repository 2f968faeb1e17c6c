// Stand-in for Google's User Messaging Platform (consent SDK, not served here): consent is
// never required, so every request succeeds at once and no form is shown.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
  void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

  interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }
}
