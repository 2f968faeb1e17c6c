/*
 * Binds the second_view_type_prototype layout, a RelativeLayout root holding a TextView and an
 * ImageView, to typed fields so callers avoid repeated id lookups. Both inflate overloads end in
 * bind, which resolves each child by id in a fixed order. It builds the binding only when every
 * lookup succeeds, so a caller never gets a partly filled instance.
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

public final class SecondViewTypePrototypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fourdTagOneSecondView;

  @NonNull
  public final ImageView thumbnail;

  private SecondViewTypePrototypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fourdTagOneSecondView, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.fourdTagOneSecondView = fourdTagOneSecondView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondViewTypePrototypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondViewTypePrototypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and attaching stays false. The inflater therefore
    // returns the new root and not parent, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.second_view_type_prototype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondViewTypePrototypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fourdTagOneSecondView;
      TextView fourdTagOneSecondView = ViewBindings.findChildViewById(rootView, id);
      if (fourdTagOneSecondView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new SecondViewTypePrototypeBinding((RelativeLayout) rootView, fourdTagOneSecondView,
          thumbnail);
    }
    // Reached only through a break, with id set to the first failed lookup. For example, if the
    // TextView is found but thumbnail is not, id is R.id.thumbnail and the message shows its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
