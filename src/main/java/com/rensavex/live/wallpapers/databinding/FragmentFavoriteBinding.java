/*
 * Binds the fragment_favorite layout: four pairs of a RecyclerView and a title TextView (gallery,
 * live, parallax, static), plus an included no-internet block that is wrapped in its own
 * NoInternetBinding. bind looks the children up one by one in a fixed order and stops at the first
 * one that is absent, naming it in a NullPointerException, so nothing is returned partly bound.
 * The inflate overloads only create the view tree and hand its root to bind.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensavex.live.wallpapers.R;

public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView galleryRecyclerview;

  @NonNull
  public final TextView galleryTitle;

  @NonNull
  public final RecyclerView liveRecyclerview;

  @NonNull
  public final TextView liveTitle;

  /**
   * Unlike the other fields this is a nested binding, so its retry button is reached as
   * noInternetHolder.retry and its root through getRoot().
   */
  @NonNull
  public final NoInternetBinding noInternetHolder;

  @NonNull
  public final RecyclerView parallaxRecyclerview;

  @NonNull
  public final TextView parallaxTitle;

  @NonNull
  public final RecyclerView staticRecyclerview;

  @NonNull
  public final TextView staticTitle;

  private FragmentFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView galleryRecyclerview,
      @NonNull TextView galleryTitle,
      @NonNull RecyclerView liveRecyclerview,
      @NonNull TextView liveTitle,
      @NonNull NoInternetBinding noInternetHolder,
      @NonNull RecyclerView parallaxRecyclerview,
      @NonNull TextView parallaxTitle,
      @NonNull RecyclerView staticRecyclerview,
      @NonNull TextView staticTitle) {
    this.rootView = rootView;
    this.galleryRecyclerview = galleryRecyclerview;
    this.galleryTitle = galleryTitle;
    this.liveRecyclerview = liveRecyclerview;
    this.liveTitle = liveTitle;
    this.noInternetHolder = noInternetHolder;
    this.parallaxRecyclerview = parallaxRecyclerview;
    this.parallaxTitle = parallaxTitle;
    this.staticRecyclerview = staticRecyclerview;
    this.staticTitle = staticTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value on the fragment's own root, since with
    // attachToRoot true the inflater would return parent. A null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so when a break happens id is the child that was
    // missing. For instance, if live_title were absent, the gallery pair and live_recyclerview
    // pass, id is R.id.live_title, the message names live_title, and the parallax and static views
    // are never checked.
    missingId: {
      id = R.id.gallery_recyclerview;
      RecyclerView galleryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerview == null) {
        break missingId;
      }

      id = R.id.gallery_title;
      TextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitle == null) {
        break missingId;
      }

      id = R.id.live_recyclerview;
      RecyclerView liveRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (liveRecyclerview == null) {
        break missingId;
      }

      id = R.id.live_title;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.no_internet_holder;
      // Found as a plain View because only its ID is checked here; its contents are checked by the
      // bind call below.
      View noInternetHolder = ViewBindings.findChildViewById(rootView, id);
      if (noInternetHolder == null) {
        break missingId;
      }
      // NoInternetBinding.bind throws on its own if the included view lacks its retry button, so
      // that failure names retry rather than no_internet_holder. An include whose root is not a
      // LinearLayout fails with a ClassCastException.
      NoInternetBinding binding_noInternetHolder = NoInternetBinding.bind(noInternetHolder);

      id = R.id.parallax_recyclerview;
      RecyclerView parallaxRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (parallaxRecyclerview == null) {
        break missingId;
      }

      id = R.id.parallax_title;
      TextView parallaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (parallaxTitle == null) {
        break missingId;
      }

      id = R.id.static_recyclerview;
      RecyclerView staticRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (staticRecyclerview == null) {
        break missingId;
      }

      id = R.id.static_title;
      TextView staticTitle = ViewBindings.findChildViewById(rootView, id);
      if (staticTitle == null) {
        break missingId;
      }

      return new FragmentFavoriteBinding((FrameLayout) rootView, galleryRecyclerview, galleryTitle, liveRecyclerview, liveTitle, binding_noInternetHolder, parallaxRecyclerview, parallaxTitle, staticRecyclerview, staticTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
