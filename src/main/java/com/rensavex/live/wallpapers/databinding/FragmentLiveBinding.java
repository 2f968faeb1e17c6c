/*
 * Binds the fragment_live layout, exposing the flotaBtn image view, a loading progress bar, a
 * recycler view, a SwipeRefreshLayout and an included no-internet block wrapped in a
 * NoInternetBinding. bind checks the children in the order flotaBtn, loading, no_internet_holder,
 * recyclerview, swipeRefreshLayout, and the first one missing ends the search with a
 * NullPointerException naming it. Both inflate overloads create the tree and pass its root to
 * bind.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensavex.live.wallpapers.R;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView flotaBtn;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NoInternetBinding noInternetHolder;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentLiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView flotaBtn,
      @NonNull ProgressBar loading,
      @NonNull NoInternetBinding noInternetHolder,
      @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.flotaBtn = flotaBtn;
    this.loading = loading;
    this.noInternetHolder = noInternetHolder;
    this.recyclerview = recyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root and not parent. Because of
    // the manual addView, attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set just before each lookup, leaving the block early leaves it holding the
    // missing child's ID. For example, a layout lacking loading reports loading, even though
    // flotaBtn was already found.
    missingId: {
      id = R.id.flotaBtn;
      ImageView flotaBtn = ViewBindings.findChildViewById(rootView, id);
      if (flotaBtn == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_internet_holder;
      View noInternetHolder = ViewBindings.findChildViewById(rootView, id);
      if (noInternetHolder == null) {
        break missingId;
      }
      // The nested bind throws on its own if the included block has no retry button, so the
      // message then names retry, not no_internet_holder.
      NoInternetBinding binding_noInternetHolder = NoInternetBinding.bind(noInternetHolder);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentLiveBinding((FrameLayout) rootView, flotaBtn, loading, binding_noInternetHolder, recyclerview, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
