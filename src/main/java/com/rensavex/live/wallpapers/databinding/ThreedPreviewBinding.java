/*
 * Binds the threed_preview layout, a ConstraintLayout root with two ImageViews, a ProgressBar,
 * three TextViews and a SquareVideoView, to typed fields. Each inflate overload produces a
 * detached root, optionally adds it to parent, and passes it to bind. Bind resolves all seven
 * children by id, one after another, and constructs the binding only if none is missing. The first
 * absent id is named in a NullPointerException, so every field of a returned binding refers to a
 * real view.
 */
package com.rensavex.live.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.components.SquareVideoView;
import com.rensavex.live.wallpapers.R;

public final class ThreedPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView prevBtnDownload;

  @NonNull
  public final ImageView prevBtnLink;

  @NonNull
  public final ProgressBar prevProgress;

  @NonNull
  public final TextView prevTextAuthor;

  @NonNull
  public final TextView prevTextError;

  @NonNull
  public final TextView prevTextTitle;

  /**
   * Declared with the app's own SquareVideoView type, so the view under prev_video must be that
   * class or a subclass of it.
   */
  @NonNull
  public final SquareVideoView prevVideo;

  /**
   * Only bind calls this constructor, so fields are filled solely from successful lookups.
   */
  private ThreedPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView prevBtnDownload, @NonNull ImageView prevBtnLink,
      @NonNull ProgressBar prevProgress, @NonNull TextView prevTextAuthor,
      @NonNull TextView prevTextError, @NonNull TextView prevTextTitle,
      @NonNull SquareVideoView prevVideo) {
    this.rootView = rootView;
    this.prevBtnDownload = prevBtnDownload;
    this.prevBtnLink = prevBtnLink;
    this.prevProgress = prevProgress;
    this.prevTextAuthor = prevTextAuthor;
    this.prevTextError = prevTextError;
    this.prevTextTitle = prevTextTitle;
    this.prevVideo = prevVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the inflater returns the layout root itself and not parent. An
    // attach request is honoured afterwards by addView.
    View root = inflater.inflate(R.layout.threed_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreedPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the search stops at the first failure. For example, if
      // both prev_progress and prev_video are absent, the break happens with id set to
      // prev_progress, so only that id is reported.
      id = R.id.prev_btn_download;
      ImageView prevBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (prevBtnDownload == null) {
        break missingId;
      }

      id = R.id.prev_btn_link;
      ImageView prevBtnLink = ViewBindings.findChildViewById(rootView, id);
      if (prevBtnLink == null) {
        break missingId;
      }

      id = R.id.prev_progress;
      ProgressBar prevProgress = ViewBindings.findChildViewById(rootView, id);
      if (prevProgress == null) {
        break missingId;
      }

      id = R.id.prev_text_author;
      TextView prevTextAuthor = ViewBindings.findChildViewById(rootView, id);
      if (prevTextAuthor == null) {
        break missingId;
      }

      id = R.id.prev_text_error;
      TextView prevTextError = ViewBindings.findChildViewById(rootView, id);
      if (prevTextError == null) {
        break missingId;
      }

      id = R.id.prev_text_title;
      TextView prevTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (prevTextTitle == null) {
        break missingId;
      }

      id = R.id.prev_video;
      // findChildViewById is generic, so assigning its result here inserts an implicit cast. A
      // view of another class under prev_video throws ClassCastException at this line, not a
      // missing-view error.
      SquareVideoView prevVideo = ViewBindings.findChildViewById(rootView, id);
      if (prevVideo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ThreedPreviewBinding((ConstraintLayout) rootView, prevBtnDownload, prevBtnLink,
          prevProgress, prevTextAuthor, prevTextError, prevTextTitle, prevVideo);
    }
    // id holds the lookup that broke out. getResourceName turns that numeric id into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
