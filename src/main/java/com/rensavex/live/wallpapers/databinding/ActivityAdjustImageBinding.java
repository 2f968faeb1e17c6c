/*
 * Binds the activity_adjust_image layout's views to typed fields so callers don't repeat lookups.
 * Both inflate overloads end in bind, which searches the root for each required child, throws on
 * the first one absent, and otherwise builds a holder whose getRoot returns the same root. The
 * root must be a RelativeLayout, because bind casts it twice.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.rensavex.live.wallpapers.R;

public final class ActivityAdjustImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button apply;

  /**
   * Same object as rootView: bind fills it by casting the root rather than searching the root's
   * children.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final CardView cardViewPager;

  @NonNull
  public final SubsamplingScaleImageView resize;

  private ActivityAdjustImageBinding(@NonNull RelativeLayout rootView, @NonNull Button apply,
      @NonNull RelativeLayout background, @NonNull CardView cardViewPager,
      @NonNull SubsamplingScaleImageView resize) {
    this.rootView = rootView;
    this.apply = apply;
    this.background = background;
    this.cardViewPager = cardViewPager;
    this.resize = resize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdjustImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from XML are dropped, so the caller
    // supplies layout params when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so a non-null parent still shapes the
    // layout params; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_adjust_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so if both apply and resize are absent the error names
      // apply.
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.cardViewPager;
      CardView cardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPager == null) {
        break missingId;
      }

      id = R.id.resize;
      SubsamplingScaleImageView resize = ViewBindings.findChildViewById(rootView, id);
      if (resize == null) {
        break missingId;
      }

      return new ActivityAdjustImageBinding((RelativeLayout) rootView, apply, background,
          cardViewPager, resize);
    }
    // getResourceName turns the int id into its full "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
