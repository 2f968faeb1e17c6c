/*
 * Holds typed references to the preview_4d layout: a RelativeLayout root with a GLSurfaceView, a
 * Button and an ImageView. Both inflate methods inflate the layout and end in bind. bind resolves
 * all three children by id before the private constructor runs, so a returned binding has every
 * field set.
 */
package com.example.opengllayerscode.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.opengllayerscode.R;

public final class Preview4dBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GLSurfaceView glView;

  @NonNull
  public final Button setWallpaper;

  @NonNull
  public final ImageView setting;

  private Preview4dBinding(@NonNull RelativeLayout rootView, @NonNull GLSurfaceView glView,
      @NonNull Button setWallpaper, @NonNull ImageView setting) {
    this.rootView = rootView;
    this.glView = glView;
    this.setWallpaper = setWallpaper;
    this.setting = setting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Preview4dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, since the view is added to it by hand
   * after being inflated with attachToRoot false.
   */
  @NonNull
  public static Preview4dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_4d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks gl_view, set_wallpaper and setting in that order and reports only the first absent one;
   * with gl_view missing, the message names gl_view even if the others are missing too. The root
   * must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static Preview4dBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.gl_view;
      GLSurfaceView glView = ViewBindings.findChildViewById(rootView, id);
      if (glView == null) {
        break missingId;
      }

      id = R.id.set_wallpaper;
      Button setWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (setWallpaper == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      return new Preview4dBinding((RelativeLayout) rootView, glView, setWallpaper, setting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
