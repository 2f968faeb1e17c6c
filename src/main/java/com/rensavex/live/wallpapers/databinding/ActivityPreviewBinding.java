/*
 * Binds the activity_preview layout, a RelativeLayout root, to typed fields for its child views.
 * One child is an included layout, wrapped in its own NoInternetBinding. Another field,
 * viewpagerBackground, is the root itself. inflate builds the view tree and passes it to bind.
 * bind resolves the views in a fixed order, throws naming the first id it cannot find, and
 * otherwise returns the populated holder.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rensavex.live.wallpapers.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coinAdCount;

  @NonNull
  public final ConstraintLayout constCoins1;

  @NonNull
  public final Button download;

  /**
   * A nested binding rather than a view. Its own views are reached through this object, and its
   * root is the view found under no_internet_holder.
   */
  @NonNull
  public final NoInternetBinding noInternetHolder;

  @NonNull
  public final ImageView rightimg;

  /**
   * ViewPager2 from androidx, resolved like the other children.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The same object as rootView, since bind assigns it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final RelativeLayout viewpagerBackground;

  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView coinAdCount,
      @NonNull ConstraintLayout constCoins1, @NonNull Button download,
      @NonNull NoInternetBinding noInternetHolder, @NonNull ImageView rightimg,
      @NonNull ViewPager2 viewPager, @NonNull RelativeLayout viewpagerBackground) {
    this.rootView = rootView;
    this.coinAdCount = coinAdCount;
    this.constCoins1 = constCoins1;
    this.download = download;
    this.noInternetHolder = noInternetHolder;
    this.rightimg = rightimg;
    this.viewPager = viewPager;
    this.viewpagerBackground = viewpagerBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view only if asked. An attachToParent of true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order of checks decides which id the error names. If coin_ad_count and viewPager are both
      // absent, coin_ad_count is reported.
      id = R.id.coin_ad_count;
      TextView coinAdCount = ViewBindings.findChildViewById(rootView, id);
      if (coinAdCount == null) {
        break missingId;
      }

      id = R.id.const_coins1;
      ConstraintLayout constCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (constCoins1 == null) {
        break missingId;
      }

      id = R.id.download;
      Button download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.no_internet_holder;
      // Found as a plain View because the included layout is wrapped afterwards, not cast to a
      // widget type.
      View noInternetHolder = ViewBindings.findChildViewById(rootView, id);
      if (noInternetHolder == null) {
        break missingId;
      }
      // The nested bind runs its own lookups against the included layout. A failure in there
      // surfaces from this call, before rightimg is looked up.
      NoInternetBinding binding_noInternetHolder = NoInternetBinding.bind(noInternetHolder);

      id = R.id.rightimg;
      ImageView rightimg = ViewBindings.findChildViewById(rootView, id);
      if (rightimg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both this and the rootView argument below cast the same root, so the layout root must be a
      // RelativeLayout.
      RelativeLayout viewpagerBackground = (RelativeLayout) rootView;

      return new ActivityPreviewBinding((RelativeLayout) rootView, coinAdCount, constCoins1,
          download, binding_noInternetHolder, rightimg, viewPager, viewpagerBackground);
    }
    // Only reached through a break; id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
