// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
// the app calls. Every request answers "no fill" unless AdInventory.current supplies an ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
  private MediaContent mediaContent;

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setMediaContent(MediaContent mediaContent) {
    this.mediaContent = mediaContent;
  }

  public MediaContent getMediaContent() {
    return mediaContent;
  }
}
