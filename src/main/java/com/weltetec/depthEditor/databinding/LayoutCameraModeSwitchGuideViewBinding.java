/*
 * Holds typed references to the four required children of layout_camera_mode_switch_guide_view,
 * whose root must be a ConstraintLayout. Either inflate overload inflates that layout and hands
 * the root to bind. bind looks each child up by id, casts it and passes the results to the private
 * constructor, and the fields never change afterwards. A missing child makes bind throw, so no
 * instance exists with a null field.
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
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCameraModeSwitchGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivCameraMode;

  /**
   * Declared as a plain View, so bind takes it without a cast and accepts any view type carrying
   * v_line.
   */
  @NonNull
  public final View vLine;

  private LayoutCameraModeSwitchGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPanel, @NonNull Guideline guideline,
      @NonNull ImageView ivCameraMode, @NonNull View vLine) {
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.guideline = guideline;
    this.ivCameraMode = ivCameraMode;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraModeSwitchGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraModeSwitchGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_camera_mode_switch_guide_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraModeSwitchGuideViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id keeps the last id tried; if guideline is absent, the break leaves id equal to
    // R.id.guideline and the error names it.
    missingId: {
      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_camera_mode;
      ImageView ivCameraMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMode == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast last, after all four children are found.
      return new LayoutCameraModeSwitchGuideViewBinding((ConstraintLayout) rootView, clBottomPanel,
          guideline, ivCameraMode, vLine);
    }
    // The numeric id is converted to the resource's full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
