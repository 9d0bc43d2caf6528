/*
 * Wraps the resolution and frame-rate panel layout and exposes its twelve named child views as
 * typed, non-null fields beside the ConstraintLayout root. Both inflate methods inflate the layout
 * unattached, optionally add it to a parent, and pass the root to bind. bind looks up every child
 * by id and calls the private constructor only when all are found, so an instance never holds a
 * partial set. getRoot returns the same root view bind received.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutDslrCameraTopFirstResolutionViewBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopPanelResolutionFeature;

  @NonNull
  public final HorizontalScrollView hsvFsp;

  @NonNull
  public final HorizontalScrollView hsvResolution;

  @NonNull
  public final AppUIRegularTextView tvFps24;

  @NonNull
  public final AppUIRegularTextView tvFps25;

  @NonNull
  public final AppUIRegularTextView tvFps30;

  @NonNull
  public final AppUIRegularTextView tvFpsTitle;

  @NonNull
  public final AppUIRegularTextView tvResolution1080;

  @NonNull
  public final AppUIRegularTextView tvResolution2k;

  @NonNull
  public final AppUIRegularTextView tvResolution4k;

  @NonNull
  public final AppUIRegularTextView tvResolution720;

  @NonNull
  public final AppUIRegularTextView tvResolutionTitle;

  private LayoutDslrCameraTopFirstResolutionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopPanelResolutionFeature, @NonNull HorizontalScrollView hsvFsp,
      @NonNull HorizontalScrollView hsvResolution, @NonNull AppUIRegularTextView tvFps24,
      @NonNull AppUIRegularTextView tvFps25, @NonNull AppUIRegularTextView tvFps30,
      @NonNull AppUIRegularTextView tvFpsTitle, @NonNull AppUIRegularTextView tvResolution1080,
      @NonNull AppUIRegularTextView tvResolution2k, @NonNull AppUIRegularTextView tvResolution4k,
      @NonNull AppUIRegularTextView tvResolution720,
      @NonNull AppUIRegularTextView tvResolutionTitle) {
    this.rootView = rootView;
    this.clTopPanelResolutionFeature = clTopPanelResolutionFeature;
    this.hsvFsp = hsvFsp;
    this.hsvResolution = hsvResolution;
    this.tvFps24 = tvFps24;
    this.tvFps25 = tvFps25;
    this.tvFps30 = tvFps30;
    this.tvFpsTitle = tvFpsTitle;
    this.tvResolution1080 = tvResolution1080;
    this.tvResolution2k = tvResolution2k;
    this.tvResolution4k = tvResolution4k;
    this.tvResolution720 = tvResolution720;
    this.tvResolutionTitle = tvResolutionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached, so the caller adds getRoot to a view tree itself.
   */
  @NonNull
  public static LayoutDslrCameraTopFirstResolutionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrCameraTopFirstResolutionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs; a non-null
    // parent still lends its layout params to the root.
    View root = inflater.inflate(R.layout.layout_dslr_camera_top_first_resolution_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already in the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because the final step casts it, and each child found must
   * match its declared type or the cast throws ClassCastException.
   */
  @NonNull
  public static LayoutDslrCameraTopFirstResolutionViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below, with id still
    // holding the id just tried; success leaves only through the return.
    missingId: {
      id = R.id.cl_top_panel_resolution_feature;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when the id is absent or rootView is not a ViewGroup.
      ConstraintLayout clTopPanelResolutionFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanelResolutionFeature == null) {
        break missingId;
      }

      id = R.id.hsv_fsp;
      HorizontalScrollView hsvFsp = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hsvFsp == null) {
        break missingId;
      }

      id = R.id.hsv_resolution;
      HorizontalScrollView hsvResolution = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hsvResolution == null) {
        break missingId;
      }

      // Example: a layout that has the three views above but lacks tv_fps_24 stops here with id
      // equal to R.id.tv_fps_24, and the eight lookups after it never run.
      id = R.id.tv_fps_24;
      AppUIRegularTextView tvFps24 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFps24 == null) {
        break missingId;
      }

      id = R.id.tv_fps_25;
      AppUIRegularTextView tvFps25 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFps25 == null) {
        break missingId;
      }

      id = R.id.tv_fps_30;
      AppUIRegularTextView tvFps30 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFps30 == null) {
        break missingId;
      }

      id = R.id.tv_fps_title;
      AppUIRegularTextView tvFpsTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFpsTitle == null) {
        break missingId;
      }

      id = R.id.tv_resolution_1080;
      AppUIRegularTextView tvResolution1080 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution1080 == null) {
        break missingId;
      }

      id = R.id.tv_resolution_2k;
      AppUIRegularTextView tvResolution2k = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution2k == null) {
        break missingId;
      }

      id = R.id.tv_resolution_4k;
      AppUIRegularTextView tvResolution4k = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution4k == null) {
        break missingId;
      }

      id = R.id.tv_resolution_720;
      AppUIRegularTextView tvResolution720 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution720 == null) {
        break missingId;
      }

      id = R.id.tv_resolution_title;
      AppUIRegularTextView tvResolutionTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the cast of rootView is the one check
      // still left.
      return new LayoutDslrCameraTopFirstResolutionViewBinding((ConstraintLayout) rootView,
          clTopPanelResolutionFeature, hsvFsp, hsvResolution, tvFps24, tvFps25, tvFps30, tvFpsTitle,
          tvResolution1080, tvResolution2k, tvResolution4k, tvResolution720, tvResolutionTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
