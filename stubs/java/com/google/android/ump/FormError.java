// Stand-in for Google's User Messaging Platform (consent SDK, not served here): consent is
// never required, so every request succeeds at once and no form is shown.
package com.google.android.ump;

public final class FormError {
  private FormError() {}
}
