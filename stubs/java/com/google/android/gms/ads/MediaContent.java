// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
// the app calls. Every request answers "no fill" unless AdInventory.current supplies an ad.
package com.google.android.gms.ads;

public interface MediaContent {}
