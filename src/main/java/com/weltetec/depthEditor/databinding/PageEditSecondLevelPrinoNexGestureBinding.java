/*
 * Binds the layout page_edit_second_level_local_toning_gesture to a ConstraintLayout root and
 * twelve required children. Seven are ConstraintLayouts; the rest are an ImageView, a light text
 * view and three plain Views. inflate creates the tree and passes its root to bind. bind looks up
 * the children in a fixed order and constructs the binding only when all twelve are found.
 * Otherwise it throws a NullPointerException naming the first id not found. Because the
 * constructor is private, every instance has all fields non-null.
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
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditSecondLevelPrinoNexGestureBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout, so the layout's root
   * element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLeftBorder;

  @NonNull
  public final ConstraintLayout clLeftPreviewFrame;

  @NonNull
  public final ConstraintLayout clMagnifierContainer;

  @NonNull
  public final ConstraintLayout clPickPoint;

  @NonNull
  public final ConstraintLayout clPointPreview;

  @NonNull
  public final ConstraintLayout clRightBorder;

  @NonNull
  public final ConstraintLayout clRightPreviewFrame;

  @NonNull
  public final ImageView ivPointPicker;

  @NonNull
  public final AppUILightTextView tvUseGuide;

  /**
   * The three View fields are untyped, so bind accepts any view class for their ids.
   */
  @NonNull
  public final View vClickInterceptor;

  @NonNull
  public final View vLeftPreviewFocusPoint;

  @NonNull
  public final View vRightPreviewFocusPoint;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   */
  private PageEditSecondLevelPrinoNexGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeftBorder, @NonNull ConstraintLayout clLeftPreviewFrame,
      @NonNull ConstraintLayout clMagnifierContainer, @NonNull ConstraintLayout clPickPoint,
      @NonNull ConstraintLayout clPointPreview, @NonNull ConstraintLayout clRightBorder,
      @NonNull ConstraintLayout clRightPreviewFrame, @NonNull ImageView ivPointPicker,
      @NonNull AppUILightTextView tvUseGuide, @NonNull View vClickInterceptor,
      @NonNull View vLeftPreviewFocusPoint, @NonNull View vRightPreviewFocusPoint) {
    this.rootView = rootView;
    this.clLeftBorder = clLeftBorder;
    this.clLeftPreviewFrame = clLeftPreviewFrame;
    this.clMagnifierContainer = clMagnifierContainer;
    this.clPickPoint = clPickPoint;
    this.clPointPreview = clPointPreview;
    this.clRightBorder = clRightBorder;
    this.clRightPreviewFrame = clRightPreviewFrame;
    this.ivPointPicker = ivPointPicker;
    this.tvUseGuide = tvUseGuide;
    this.vClickInterceptor = vClickInterceptor;
    this.vLeftPreviewFocusPoint = vLeftPreviewFocusPoint;
    this.vRightPreviewFocusPoint = vRightPreviewFocusPoint;
  }

  /**
   * Returns the same object bind received, typed so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelPrinoNexGestureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelPrinoNexGestureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent and
    // still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.page_edit_second_level_local_toning_gesture, parent, false);
    // Attaching manually requires a non-null parent; true with null throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two failure kinds are possible: a missing id gives NullPointerException, and a view of the
   * wrong class for a typed field gives ClassCastException at its cast.
   */
  @NonNull
  public static PageEditSecondLevelPrinoNexGestureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // If the first three ids resolve but cl_pick_point does not, id is left at
      // R.id.cl_pick_point at the break, and the message names it.
      id = R.id.cl_left_border;
      ConstraintLayout clLeftBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeftBorder == null) {
        break missingId;
      }

      id = R.id.cl_left_preview_frame;
      ConstraintLayout clLeftPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeftPreviewFrame == null) {
        break missingId;
      }

      id = R.id.cl_magnifier_container;
      ConstraintLayout clMagnifierContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMagnifierContainer == null) {
        break missingId;
      }

      id = R.id.cl_pick_point;
      ConstraintLayout clPickPoint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPickPoint == null) {
        break missingId;
      }

      id = R.id.cl_point_preview;
      ConstraintLayout clPointPreview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPointPreview == null) {
        break missingId;
      }

      id = R.id.cl_right_border;
      ConstraintLayout clRightBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRightBorder == null) {
        break missingId;
      }

      id = R.id.cl_right_preview_frame;
      ConstraintLayout clRightPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRightPreviewFrame == null) {
        break missingId;
      }

      id = R.id.iv_point_picker;
      ImageView ivPointPicker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPointPicker == null) {
        break missingId;
      }

      id = R.id.tv_use_guide;
      AppUILightTextView tvUseGuide = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseGuide == null) {
        break missingId;
      }

      id = R.id.v_click_interceptor;
      // No cast on this lookup or the next two, so only absence, not view class, can fail them.
      View vClickInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (vClickInterceptor == null) {
        break missingId;
      }

      id = R.id.v_left_preview_focus_point;
      View vLeftPreviewFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (vLeftPreviewFocusPoint == null) {
        break missingId;
      }

      id = R.id.v_right_preview_focus_point;
      View vRightPreviewFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRightPreviewFocusPoint == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new PageEditSecondLevelPrinoNexGestureBinding((ConstraintLayout) rootView,
          clLeftBorder, clLeftPreviewFrame, clMagnifierContainer, clPickPoint, clPointPreview,
          clRightBorder, clRightPreviewFrame, ivPointPicker, tvUseGuide, vClickInterceptor,
          vLeftPreviewFocusPoint, vRightPreviewFocusPoint);
    }
    // After a break, id is the first failed lookup; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
