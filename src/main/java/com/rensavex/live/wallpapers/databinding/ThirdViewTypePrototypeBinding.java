/*
 * Binds the third_view_type_prototype layout, a RelativeLayout root with a TextView and an
 * ImageView, to typed fields. Inflation and binding follow one path: inflate creates the views
 * detached, optionally attaches them, then hands the root to bind. Bind returns an instance only
 * once both children are found.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensavex.live.wallpapers.R;

public final class ThirdViewTypePrototypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.fourdTagOneThirdView; bind fails if that id is absent from the layout.
   */
  @NonNull
  public final TextView fourdTagOneThirdView;

  @NonNull
  public final ImageView thumbnail;

  private ThirdViewTypePrototypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fourdTagOneThirdView, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.fourdTagOneThirdView = fourdTagOneThirdView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdViewTypePrototypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdViewTypePrototypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned view is the layout root, which is what bind
    // expects to search and cast.
    View root = inflater.inflate(R.layout.third_view_type_prototype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdViewTypePrototypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fourdTagOneThirdView;
      TextView fourdTagOneThirdView = ViewBindings.findChildViewById(rootView, id);
      if (fourdTagOneThirdView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Casting needs the root to be a RelativeLayout, or a ClassCastException is thrown.
      return new ThirdViewTypePrototypeBinding((RelativeLayout) rootView, fourdTagOneThirdView,
          thumbnail);
    }
    // The first absent child decides the message. If fourdTagOneThirdView is missing, thumbnail is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
