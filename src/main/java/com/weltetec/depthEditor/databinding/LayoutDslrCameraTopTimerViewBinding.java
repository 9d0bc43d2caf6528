/*
 * Binds the timer panel layout's nine child views (two ConstraintLayouts, four ImageViews and
 * three text views) to typed, non-null fields. Both inflate methods inflate the layout unattached,
 * add it to the parent only on request, and hand the root to bind. bind finishes every lookup
 * before the private constructor runs, so a returned instance always holds all nine views.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutDslrCameraTopTimerViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind enforces that type with its final cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTopPanelTimerFeature;

  @NonNull
  public final ImageView ivTimer0s;

  @NonNull
  public final ImageView ivTimer3s;

  @NonNull
  public final ImageView ivTimer5s;

  @NonNull
  public final ImageView ivTimerBack;

  @NonNull
  public final AppUIRegularTextView tvTimer0s;

  @NonNull
  public final AppUIRegularTextView tvTimer3s;

  @NonNull
  public final AppUIRegularTextView tvTimer5s;

  private LayoutDslrCameraTopTimerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTopPanelTimerFeature,
      @NonNull ImageView ivTimer0s, @NonNull ImageView ivTimer3s, @NonNull ImageView ivTimer5s,
      @NonNull ImageView ivTimerBack, @NonNull AppUIRegularTextView tvTimer0s,
      @NonNull AppUIRegularTextView tvTimer3s, @NonNull AppUIRegularTextView tvTimer5s) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clTopPanelTimerFeature = clTopPanelTimerFeature;
    this.ivTimer0s = ivTimer0s;
    this.ivTimer3s = ivTimer3s;
    this.ivTimer5s = ivTimer5s;
    this.ivTimerBack = ivTimerBack;
    this.tvTimer0s = tvTimer0s;
    this.tvTimer3s = tvTimer3s;
    this.tvTimer5s = tvTimer5s;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDslrCameraTopTimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrCameraTopTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate returning the layout root for bind; attaching is left to
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dslr_camera_top_timer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDslrCameraTopTimerViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // cl_container is tried first, so whenever it is among several missing ids it is the one
      // reported.
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_panel_timer_feature;
      ConstraintLayout clTopPanelTimerFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanelTimerFeature == null) {
        break missingId;
      }

      id = R.id.iv_timer_0s;
      ImageView ivTimer0s = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimer0s == null) {
        break missingId;
      }

      id = R.id.iv_timer_3s;
      ImageView ivTimer3s = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimer3s == null) {
        break missingId;
      }

      id = R.id.iv_timer_5s;
      ImageView ivTimer5s = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimer5s == null) {
        break missingId;
      }

      // iv_timer_back is required as well: a layout that has all six timer views but not this one
      // fails here and returns no binding.
      id = R.id.iv_timer_back;
      ImageView ivTimerBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimerBack == null) {
        break missingId;
      }

      id = R.id.tv_timer_0s;
      AppUIRegularTextView tvTimer0s = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer0s == null) {
        break missingId;
      }

      id = R.id.tv_timer_3s;
      AppUIRegularTextView tvTimer3s = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer3s == null) {
        break missingId;
      }

      id = R.id.tv_timer_5s;
      AppUIRegularTextView tvTimer5s = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer5s == null) {
        break missingId;
      }

      // All nine lookups succeeded; only the ConstraintLayout cast of rootView can still fail,
      // with a ClassCastException.
      return new LayoutDslrCameraTopTimerViewBinding((ConstraintLayout) rootView, clContainer,
          clTopPanelTimerFeature, ivTimer0s, ivTimer3s, ivTimer5s, ivTimerBack, tvTimer0s,
          tvTimer3s, tvTimer5s);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a readable
    // package:type/entry name for the message, and the NullPointerException replaces any partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
