/*
 * Gives typed access to eight required child views of the activity_main layout, whose root is a
 * CoordinatorLayout. These include a BottomAppBar with a BottomNavigationView, a toolbar with
 * title and image, a coin counter group and a FrameLayout. Either inflate overload produces the
 * view tree and hands it to bind. bind resolves every id against that root and returns the holder
 * only when all eight are present, else it throws.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rensavex.live.wallpapers.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is kept private while the children are public
   * final fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final TextView coinAdCount;

  @NonNull
  public final ConstraintLayout constCoins;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView rightimg;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull TextView coinAdCount, @NonNull ConstraintLayout constCoins,
      @NonNull FrameLayout frameLayout, @NonNull ImageView rightimg, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNavigationView = bottomNavigationView;
    this.coinAdCount = coinAdCount;
    this.constCoins = constCoins;
    this.frameLayout = frameLayout;
    this.rightimg = rightimg;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The root's XML layout_ attributes
    // are not applied until the caller attaches it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps one path into bind for both cases. A
    // true flag needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first failing lookup decides the error. For example, if toolbar and bottomAppBar are
      // both absent, the message names bottomAppBar, since it is checked first.
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.coin_ad_count;
      // coin_ad_count also appears in ActivityPreviewBinding, but each bind resolves it only
      // inside its own root.
      TextView coinAdCount = ViewBindings.findChildViewById(rootView, id);
      if (coinAdCount == null) {
        break missingId;
      }

      id = R.id.const_coins;
      ConstraintLayout constCoins = ViewBindings.findChildViewById(rootView, id);
      if (constCoins == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // findChildViewById searches below the root, not the root itself, so each of these ids must
      // sit on a descendant view.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rightimg;
      ImageView rightimg = ViewBindings.findChildViewById(rootView, id);
      if (rightimg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here after all lookups have passed.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomAppBar,
          bottomNavigationView, coinAdCount, constCoins, frameLayout, rightimg, title, toolbar);
    }
    // id holds the id of the lookup that broke out of the block, so the message names the exact
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
