/*
 * Binds the no_internet layout, whose root LinearLayout holds a required retry button. It is bound
 * on its own or, as the fragment bindings do, from an included view passed straight to bind.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensavex.live.wallpapers.R;

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, because bind passes rootView for both.
   */
  @NonNull
  public final LinearLayout noInternet;

  @NonNull
  public final Button retry;

  private NoInternetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noInternet,
      @NonNull Button retry) {
    this.rootView = rootView;
    this.noInternet = noInternet;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.retry;
      // ViewBindings.findChildViewById searches only the root's children and their descendants,
      // not the root itself, which is why the root is taken from rootView rather than looked up.
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes these casts throw a ClassCastException.
      return new NoInternetBinding((LinearLayout) rootView, (LinearLayout) rootView, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
