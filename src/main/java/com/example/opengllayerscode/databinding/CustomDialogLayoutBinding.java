/*
 * Holds typed references to the views of the custom_dialog_layout resource: a LinearLayout root
 * plus five SeekBar and TextView pairs for effect, X and Y rotation, zoom intensity and zoom
 * speed. Callers either inflate the layout through one of the two inflate methods, both of which
 * end in bind, or pass an already inflated view straight to bind. bind resolves every child by id
 * before the object is constructed, so a returned binding has all ten fields set.
 */
package com.example.opengllayerscode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.opengllayerscode.R;

/**
 * The constructor is private, so instances come only from bind, and every field is final and set
 * once.
 */
public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each SeekBar field is paired with the TextView declared after it; this class only holds the
   * references and attaches no listeners or values.
   */
  @NonNull
  public final SeekBar effectSeek;

  @NonNull
  public final TextView effectTxt;

  @NonNull
  public final SeekBar rotationXAxisSeek;

  @NonNull
  public final TextView rotationXAxisTxt;

  @NonNull
  public final SeekBar rotationYAxisSeek;

  @NonNull
  public final TextView rotationYAxisTxt;

  @NonNull
  public final SeekBar zoomIntensitySeek;

  @NonNull
  public final TextView zoomIntensityTxt;

  @NonNull
  public final SeekBar zoomSpeedSeek;

  @NonNull
  public final TextView zoomSpeedTxt;

  private CustomDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull SeekBar effectSeek,
      @NonNull TextView effectTxt, @NonNull SeekBar rotationXAxisSeek,
      @NonNull TextView rotationXAxisTxt, @NonNull SeekBar rotationYAxisSeek,
      @NonNull TextView rotationYAxisTxt, @NonNull SeekBar zoomIntensitySeek,
      @NonNull TextView zoomIntensityTxt, @NonNull SeekBar zoomSpeedSeek,
      @NonNull TextView zoomSpeedTxt) {
    this.rootView = rootView;
    this.effectSeek = effectSeek;
    this.effectTxt = effectTxt;
    this.rotationXAxisSeek = rotationXAxisSeek;
    this.rotationXAxisTxt = rotationXAxisTxt;
    this.rotationYAxisSeek = rotationYAxisSeek;
    this.rotationYAxisTxt = rotationYAxisTxt;
    this.zoomIntensitySeek = zoomIntensitySeek;
    this.zoomIntensityTxt = zoomIntensityTxt;
    this.zoomSpeedSeek = zoomSpeedSeek;
    this.zoomSpeedTxt = zoomSpeedTxt;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument, narrowing the View return type
   * of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attachToRoot false so it supplies layout parameters
   * without adding the view; attaching is done afterwards by hand, and only then does bind run on
   * the root. attachToParent may be true only with a non-null parent, because addView is called on
   * it.
   */
  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ten children in declaration order and stops at the first absent one, so only that
   * one is reported. For example, if effect_seek is found but effect_txt is not, id still holds
   * R.id.effect_txt when the block is left, and the message ends with that id's resource name.
   * rootView itself must be a LinearLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.effect_seek;
      SeekBar effectSeek = ViewBindings.findChildViewById(rootView, id);
      if (effectSeek == null) {
        break missingId;
      }

      id = R.id.effect_txt;
      TextView effectTxt = ViewBindings.findChildViewById(rootView, id);
      if (effectTxt == null) {
        break missingId;
      }

      id = R.id.rotation_x_axis_seek;
      SeekBar rotationXAxisSeek = ViewBindings.findChildViewById(rootView, id);
      if (rotationXAxisSeek == null) {
        break missingId;
      }

      id = R.id.rotation_x_axis_txt;
      TextView rotationXAxisTxt = ViewBindings.findChildViewById(rootView, id);
      if (rotationXAxisTxt == null) {
        break missingId;
      }

      id = R.id.rotation_y_axis_seek;
      SeekBar rotationYAxisSeek = ViewBindings.findChildViewById(rootView, id);
      if (rotationYAxisSeek == null) {
        break missingId;
      }

      id = R.id.rotation_y_axis_txt;
      TextView rotationYAxisTxt = ViewBindings.findChildViewById(rootView, id);
      if (rotationYAxisTxt == null) {
        break missingId;
      }

      id = R.id.zoom_intensity_seek;
      SeekBar zoomIntensitySeek = ViewBindings.findChildViewById(rootView, id);
      if (zoomIntensitySeek == null) {
        break missingId;
      }

      id = R.id.zoom_intensity_txt;
      TextView zoomIntensityTxt = ViewBindings.findChildViewById(rootView, id);
      if (zoomIntensityTxt == null) {
        break missingId;
      }

      id = R.id.zoom_speed_seek;
      SeekBar zoomSpeedSeek = ViewBindings.findChildViewById(rootView, id);
      if (zoomSpeedSeek == null) {
        break missingId;
      }

      id = R.id.zoom_speed_txt;
      TextView zoomSpeedTxt = ViewBindings.findChildViewById(rootView, id);
      if (zoomSpeedTxt == null) {
        break missingId;
      }

      return new CustomDialogLayoutBinding((LinearLayout) rootView, effectSeek, effectTxt,
          rotationXAxisSeek, rotationXAxisTxt, rotationYAxisSeek, rotationYAxisTxt,
          zoomIntensitySeek, zoomIntensityTxt, zoomSpeedSeek, zoomSpeedTxt);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
