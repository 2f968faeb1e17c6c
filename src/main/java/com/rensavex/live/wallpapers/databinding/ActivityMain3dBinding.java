/*
 * Holds typed references to seven required child views of the activity_main3d layout, which sits
 * under a RelativeLayout root. Two of those views are this app's own InfoView and
 * MySwipeRefreshLayout types. Callers inflate through either inflate overload or hand an existing
 * view to bind. bind looks the children up one by one, stops at the first that is absent and
 * throws, and otherwise builds an immutable holder whose getRoot returns the view it was given.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.components.InfoView;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.components.MySwipeRefreshLayout;
import com.rensavex.live.wallpapers.R;

public final class ActivityMain3dBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is cast rather than found among the children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView catalogGrid;

  @NonNull
  public final FrameLayout flAdplaceholder1;

  @NonNull
  public final InfoView infoView;

  @NonNull
  public final CardView main;

  @NonNull
  public final MySwipeRefreshLayout mainContainer;

  @NonNull
  public final TextView namest;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMain3dBinding(@NonNull RelativeLayout rootView, @NonNull GridView catalogGrid,
      @NonNull FrameLayout flAdplaceholder1, @NonNull InfoView infoView, @NonNull CardView main,
      @NonNull MySwipeRefreshLayout mainContainer, @NonNull TextView namest,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.catalogGrid = catalogGrid;
    this.flAdplaceholder1 = flAdplaceholder1;
    this.infoView = infoView;
    this.main = main;
    this.mainContainer = mainContainer;
    this.namest = namest;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain3dBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored; the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the view is added by hand below. When
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_main3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain3dBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, catalog_grid first and toolbar last. If several views are
      // absent, only the first one in this order is reported.
      id = R.id.catalog_grid;
      GridView catalogGrid = ViewBindings.findChildViewById(rootView, id);
      if (catalogGrid == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder1;
      FrameLayout flAdplaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder1 == null) {
        break missingId;
      }

      id = R.id.info_view;
      // findChildViewById is generic, and its result is cast to the declared type. A view with
      // this id but of another class throws ClassCastException here, not the missing-view error.
      InfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.main;
      CardView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.main_container;
      MySwipeRefreshLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.namest;
      TextView namest = ViewBindings.findChildViewById(rootView, id);
      if (namest == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ActivityMain3dBinding((RelativeLayout) rootView, catalogGrid, flAdplaceholder1,
          infoView, main, mainContainer, namest, toolbar);
    }
    // Runs only after a break, so id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
