/*
 * Binds the activity_set layout, a ConstraintLayout root, to its one required child, the app's
 * GLWallpaperPreview view. Inflate builds the tree and passes it to bind. bind either returns the
 * holder or throws naming set_wppreview.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.wallpaper.GLWallpaperPreview;
import com.rensavex.live.wallpapers.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GLWallpaperPreview setWppreview;

  private ActivitySetBinding(@NonNull ConstraintLayout rootView,
      @NonNull GLWallpaperPreview setWppreview) {
    this.rootView = rootView;
    this.setWppreview = setWppreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_ attributes are dropped and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and then added by hand when requested. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.set_wppreview;
      // The only lookup here, so any missing-view error from this class names set_wppreview.
      GLWallpaperPreview setWppreview = ViewBindings.findChildViewById(rootView, id);
      if (setWppreview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivitySetBinding((ConstraintLayout) rootView, setWppreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
