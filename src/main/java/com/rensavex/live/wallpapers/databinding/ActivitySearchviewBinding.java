/*
 * Holds typed references to fifteen required views of the activity_searchview layout under a
 * ConstraintLayout root. Among them are three RecyclerView and title pairs named live, parallax
 * and static, a progress bar, a swipe-refresh container and a toolbar. It also holds a
 * NoInternetBinding built from an included layout. Callers get an instance from either inflate
 * overload or from bind on an existing view. bind resolves every child in declaration order,
 * throws on the first id absent, and otherwise returns a holder whose getRoot is the given root.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensavex.live.wallpapers.R;

public final class ActivitySearchviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed back by getRoot. It is the view the lookups search beneath,
   * not a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backpressedbtn;

  @NonNull
  public final FrameLayout bannercontainer;

  @NonNull
  public final RecyclerView liveRecyclerviewSearch;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Wraps the included layout found under no_internet_holder, so its inner views are reached
   * through this binding, not directly.
   */
  @NonNull
  public final NoInternetBinding noInternetHolder;

  /**
   * Parallax results list. It is one of three RecyclerView fields, each found by its own id, so a
   * swapped id would bind the wrong list without any error.
   */
  @NonNull
  public final RecyclerView parallaxRecyclerviewSearch;

  @NonNull
  public final TextView parallaxTitle;

  @NonNull
  public final ProgressBar searchProgressBar;

  /**
   * Typed as plain View, so callers must cast it themselves to use any search-specific methods.
   * bind checks only that a view with this id exists.
   */
  @NonNull
  public final View searchView;

  @NonNull
  public final RecyclerView staticRecyclerviewSearch;

  @NonNull
  public final TextView staticTitle;

  /**
   * SwipeRefreshLayout from androidx. Unlike the MySwipeRefreshLayout in ActivityMain3dBinding, it
   * is the library class itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayoutFresher;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySearchviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backpressedbtn, @NonNull FrameLayout bannercontainer,
      @NonNull RecyclerView liveRecyclerviewSearch, @NonNull TextView liveTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull NoInternetBinding noInternetHolder,
      @NonNull RecyclerView parallaxRecyclerviewSearch, @NonNull TextView parallaxTitle,
      @NonNull ProgressBar searchProgressBar, @NonNull View searchView,
      @NonNull RecyclerView staticRecyclerviewSearch, @NonNull TextView staticTitle,
      @NonNull SwipeRefreshLayout swipeLayoutFresher, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backpressedbtn = backpressedbtn;
    this.bannercontainer = bannercontainer;
    this.liveRecyclerviewSearch = liveRecyclerviewSearch;
    this.liveTitle = liveTitle;
    this.nestedScrollView = nestedScrollView;
    this.noInternetHolder = noInternetHolder;
    this.parallaxRecyclerviewSearch = parallaxRecyclerviewSearch;
    this.parallaxTitle = parallaxTitle;
    this.searchProgressBar = searchProgressBar;
    this.searchView = searchView;
    this.staticRecyclerviewSearch = staticRecyclerviewSearch;
    this.staticTitle = staticTitle;
    this.swipeLayoutFresher = swipeLayoutFresher;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes are discarded and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_searchview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Fifteen lookups run in the order of the fields. The first null result jumps past the
      // constructor, so with several views absent only the earliest in this list is named.
      id = R.id.backpressedbtn;
      ImageView backpressedbtn = ViewBindings.findChildViewById(rootView, id);
      if (backpressedbtn == null) {
        break missingId;
      }

      id = R.id.bannercontainer;
      FrameLayout bannercontainer = ViewBindings.findChildViewById(rootView, id);
      if (bannercontainer == null) {
        break missingId;
      }

      id = R.id.live_recyclerview_search;
      // The generic return is cast to RecyclerView on assignment. If the id sits on a view of
      // another class, this throws ClassCastException rather than the missing-view error.
      RecyclerView liveRecyclerviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (liveRecyclerviewSearch == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_internet_holder;
      // Fetched as a plain View because it is only a root to pass to NoInternetBinding.bind, not a
      // widget used here.
      View noInternetHolder = ViewBindings.findChildViewById(rootView, id);
      if (noInternetHolder == null) {
        break missingId;
      }
      // The nested bind performs its own lookups inside the included layout. Any error it raises
      // ends this bind before parallax_recyclerview_search is checked.
      NoInternetBinding binding_noInternetHolder = NoInternetBinding.bind(noInternetHolder);

      id = R.id.parallax_recyclerview_search;
      RecyclerView parallaxRecyclerviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (parallaxRecyclerviewSearch == null) {
        break missingId;
      }

      id = R.id.parallaxTitle;
      TextView parallaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (parallaxTitle == null) {
        break missingId;
      }

      id = R.id.searchProgressBar;
      ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Declared as View, so this lookup accepts any view class found under this id.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.static_recyclerview_search;
      RecyclerView staticRecyclerviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (staticRecyclerviewSearch == null) {
        break missingId;
      }

      id = R.id.staticTitle;
      TextView staticTitle = ViewBindings.findChildViewById(rootView, id);
      if (staticTitle == null) {
        break missingId;
      }

      id = R.id.swipeLayoutFresher;
      // This lookup and the following ones search the whole tree under the root. A view nested
      // inside nestedScrollView is still found.
      SwipeRefreshLayout swipeLayoutFresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutFresher == null) {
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

      // The root is cast to ConstraintLayout only after every child lookup has passed, so a
      // wrongly typed root fails last, with ClassCastException.
      return new ActivitySearchviewBinding((ConstraintLayout) rootView, backpressedbtn,
          bannercontainer, liveRecyclerviewSearch, liveTitle, nestedScrollView,
          binding_noInternetHolder, parallaxRecyclerviewSearch, parallaxTitle, searchProgressBar,
          searchView, staticRecyclerviewSearch, staticTitle, swipeLayoutFresher, title, toolbar);
    }
    // Uses the id left by the breaking lookup to name the absent view in full "package:type/name"
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
