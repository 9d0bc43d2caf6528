/*
 * Exposes the recycle_item_camera_change_shoot_mode layout: a ConstraintLayout root with a nested
 * ConstraintLayout, an AppUISemiBoldTextView and an AppUIRegularTextView. Instances come only from
 * inflate or bind. bind refuses to build one unless all three children are present, and throws a
 * NullPointerException naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RecycleItemCameraChangeShootModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShootMode;

  /**
   * The two text fields use different classes. Each cast in bind must match the class declared in
   * the layout for that id, or it throws ClassCastException.
   */
  @NonNull
  public final AppUISemiBoldTextView tvMode;

  @NonNull
  public final AppUIRegularTextView tvModeTip;

  private RecycleItemCameraChangeShootModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShootMode, @NonNull AppUISemiBoldTextView tvMode,
      @NonNull AppUIRegularTextView tvModeTip) {
    this.rootView = rootView;
    this.clShootMode = clShootMode;
    this.tvMode = tvMode;
    this.tvModeTip = tvModeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraChangeShootModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraChangeShootModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root parent-appropriate layout
    // parameters while keeping attachment under the caller's flag.
    View root = inflater.inflate(R.layout.recycle_item_camera_change_shoot_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraChangeShootModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so the throw below names the child that failed.
    // If cl_shoot_mode and tv_mode are found but tv_mode_tip is not, the message names
    // tv_mode_tip.
    missingId: {
      id = R.id.cl_shoot_mode;
      ConstraintLayout clShootMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShootMode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppUISemiBoldTextView tvMode = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode_tip;
      AppUIRegularTextView tvModeTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeTip == null) {
        break missingId;
      }

      return new RecycleItemCameraChangeShootModeBinding((ConstraintLayout) rootView, clShootMode,
          tvMode, tvModeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
