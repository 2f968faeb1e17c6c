/*
 * Binds the single_category layout, a FrameLayout root holding a ProgressBar, a RecyclerView and a
 * FrameLayout container, to typed fields. Both inflate overloads route through bind. Bind resolves
 * the three children in the order loading, recycler, single_cat_banner_ad, and stops at the first
 * one missing. A missing child is reported by its resource name in a NullPointerException, so no
 * binding with a null field can exist.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensavex.live.wallpapers.R;

public final class SingleCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The FrameLayout found under single_cat_banner_ad; this class only holds the reference and adds
   * nothing to it.
   */
  @NonNull
  public final FrameLayout singleCatBannerAd;

  /**
   * Private, so bind is the only way to create an instance, and it passes only non-null views.
   */
  private SingleCategoryBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loading,
      @NonNull RecyclerView recycler, @NonNull FrameLayout singleCatBannerAd) {
    this.rootView = rootView;
    this.loading = loading;
    this.recycler = recycler;
    this.singleCatBannerAd = singleCatBannerAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attachToParent is true. With attaching on, inflate would
    // return parent, and bind would then search and cast the wrong view. The separate addView
    // keeps the result pointing at the layout root.
    View root = inflater.inflate(R.layout.single_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.single_cat_banner_ad;
      FrameLayout singleCatBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (singleCatBannerAd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, matching the type getRoot returns.
      return new SingleCategoryBinding((FrameLayout) rootView, loading, recycler, singleCatBannerAd);
    }
    // id still holds whichever lookup broke out. For example, if loading and recycler resolve but
    // the banner container does not, the message names single_cat_banner_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
