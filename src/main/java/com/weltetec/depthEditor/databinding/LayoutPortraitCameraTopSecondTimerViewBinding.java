/*
 * Binds the views of the layout_portrait_camera_top_second_timer_view layout to typed fields. The
 * inflate overloads create the view tree from that layout and give its root to bind, which can
 * also be called on a root inflated elsewhere. bind looks up nine required children by integer ID
 * in field order and, only when all are present, passes them with the root to the private
 * constructor. The first absent child stops the lookups and is reported by name in a
 * NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Instances come only from bind, so all nine child fields and the root are non-null and fixed once
 * built.
 */
public final class LayoutPortraitCameraTopSecondTimerViewBinding implements ViewBinding {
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

  private LayoutPortraitCameraTopSecondTimerViewBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutPortraitCameraTopSecondTimerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitCameraTopSecondTimerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout's own root, which a true value
    // would replace with parent.
    View root = inflater.inflate(R.layout.layout_portrait_camera_top_second_timer_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitCameraTopSecondTimerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported after the block.
    int id;
    missingId: {
      // Shares this ID with clContainer in the more-feature layout's binding; the lookup only sees
      // views under this rootView.
      id = 2131362204;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = 2131362415;
      ConstraintLayout clTopPanelTimerFeature = ViewBindings.findChildViewById(rootView, id);
      if (clTopPanelTimerFeature == null) {
        break missingId;
      }

      id = 2131363378;
      ImageView ivTimer0s = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer0s == null) {
        break missingId;
      }

      id = 2131363381;
      ImageView ivTimer3s = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer3s == null) {
        break missingId;
      }

      id = 2131363382;
      ImageView ivTimer5s = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer5s == null) {
        break missingId;
      }

      // Example: if ivTimer0s, ivTimer3s and ivTimer5s are found but this lookup fails, id stays
      // at 2131363383 and the error names that resource.
      id = 2131363383;
      ImageView ivTimerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerBack == null) {
        break missingId;
      }

      id = 2131365503;
      AppUIRegularTextView tvTimer0s = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer0s == null) {
        break missingId;
      }

      id = 2131365506;
      AppUIRegularTextView tvTimer3s = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer3s == null) {
        break missingId;
      }

      id = 2131365507;
      AppUIRegularTextView tvTimer5s = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer5s == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned views; the cast of rootView here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutPortraitCameraTopSecondTimerViewBinding((ConstraintLayout) rootView,
          clContainer, clTopPanelTimerFeature, ivTimer0s, ivTimer3s, ivTimer5s, ivTimerBack,
          tvTimer0s, tvTimer3s, tvTimer5s);
    }
    // id is the value of the lookup that returned null, turned into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
