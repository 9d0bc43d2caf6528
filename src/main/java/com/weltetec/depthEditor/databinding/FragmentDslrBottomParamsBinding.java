/*
 * Wraps one inflated layout in an object whose final fields hold its twenty named child views, so
 * callers reach them without repeated lookups. The inflate overloads build the view tree from
 * R.layout.fragment_dslr_bottom_params and pass its root to bind. bind can also be called directly
 * on a tree inflated elsewhere. It looks up each child by id in a fixed order, then either builds
 * the object through the private constructor or throws, naming the first id it could not find.
 * Every field is set once at construction and never reassigned.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class FragmentDslrBottomParamsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed ConstraintLayout because bind casts
   * whatever root view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBeauty;

  @NonNull
  public final ConstraintLayout clParams;

  @NonNull
  public final ConstraintLayout clZoomGuide;

  @NonNull
  public final ConstraintLayout clZoomMode;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivColorPanel;

  @NonNull
  public final ImageView ivZoomMode;

  /**
   * Declared after ivZoomMode, but it is the constructor's last parameter and the last lookup in
   * bind, so field order and argument order differ for this view.
   */
  @NonNull
  public final ImageView ivFlashMode;

  @NonNull
  public final ConstraintLayout llScale;

  @NonNull
  public final LinearLayout llZoom;

  @NonNull
  public final AppUIRegularTextView tv1x;

  @NonNull
  public final AppUIRegularTextView tv2x;

  @NonNull
  public final AppUIRegularTextView tv3x;

  @NonNull
  public final AppUISemiBoldTextView tvBeauty;

  @NonNull
  public final AppUISemiBoldTextView tvBeautyType;

  @NonNull
  public final AppUIRegularTextView tvScale;

  @NonNull
  public final AppUIRegularTextView tvScaleName;

  @NonNull
  public final AppUISemiBoldTextView tvZoomGuide;

  @NonNull
  public final View vCameraGuide;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * checked for null. Arguments are matched by position, and several share a type (five
   * ConstraintLayouts, five AppUIRegularTextViews), so a reordered argument would still compile
   * while putting the wrong view in a field.
   */
  private FragmentDslrBottomParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBeauty, @NonNull ConstraintLayout clParams,
      @NonNull ConstraintLayout clZoomGuide, @NonNull ConstraintLayout clZoomMode,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivColorPanel,
      @NonNull ImageView ivZoomMode, @NonNull ConstraintLayout llScale,
      @NonNull LinearLayout llZoom, @NonNull AppUIRegularTextView tv1x,
      @NonNull AppUIRegularTextView tv2x, @NonNull AppUIRegularTextView tv3x,
      @NonNull AppUISemiBoldTextView tvBeauty, @NonNull AppUISemiBoldTextView tvBeautyType,
      @NonNull AppUIRegularTextView tvScale, @NonNull AppUIRegularTextView tvScaleName,
      @NonNull AppUISemiBoldTextView tvZoomGuide, @NonNull View vCameraGuide,
      @NonNull ImageView ivFlashMode) {
    this.rootView = rootView;
    this.clBeauty = clBeauty;
    this.clParams = clParams;
    this.clZoomGuide = clZoomGuide;
    this.clZoomMode = clZoomMode;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivColorPanel = ivColorPanel;
    this.ivZoomMode = ivZoomMode;
    this.llScale = llScale;
    this.llZoom = llZoom;
    this.tv1x = tv1x;
    this.tv2x = tv2x;
    this.tv3x = tv3x;
    this.tvBeauty = tvBeauty;
    this.tvBeautyType = tvBeautyType;
    this.tvScale = tvScale;
    this.tvScaleName = tvScaleName;
    this.tvZoomGuide = tvZoomGuide;
    this.vCameraGuide = vCameraGuide;
    this.ivFlashMode = ivFlashMode;
  }

  /**
   * Returns the same view bind was given, not any parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDslrBottomParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and the inflater
    // has no parent from which to build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDslrBottomParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while leaving the view detached. Attaching is then done by hand, so the view passed
    // to bind is the layout's own root rather than parent, which inflate returns when it attaches
    // the view itself.
    View root = inflater.inflate(R.layout.fragment_dslr_bottom_params, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the view is added after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating, so it works on any tree that contains the required ids. rootView itself
   * must be a ConstraintLayout, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentDslrBottomParamsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw. The lookups run in a fixed order, so only the first missing id
    // is reported: if tv_2x and tv_3x were both absent, checking would stop at tv_2x and the
    // message would name only that one.
    missingId: {
      id = R.id.cl_beauty;
      ConstraintLayout clBeauty = ViewBindings.findChildViewById(rootView, id);
      if (clBeauty == null) {
        break missingId;
      }

      id = R.id.cl_params;
      ConstraintLayout clParams = ViewBindings.findChildViewById(rootView, id);
      if (clParams == null) {
        break missingId;
      }

      id = R.id.cl_zoom_guide;
      ConstraintLayout clZoomGuide = ViewBindings.findChildViewById(rootView, id);
      if (clZoomGuide == null) {
        break missingId;
      }

      id = R.id.cl_zoom_mode;
      ConstraintLayout clZoomMode = ViewBindings.findChildViewById(rootView, id);
      if (clZoomMode == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_color_panel;
      ImageView ivColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPanel == null) {
        break missingId;
      }

      id = R.id.iv_zoom_mode;
      ImageView ivZoomMode = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomMode == null) {
        break missingId;
      }

      id = R.id.ll_scale;
      ConstraintLayout llScale = ViewBindings.findChildViewById(rootView, id);
      if (llScale == null) {
        break missingId;
      }

      id = R.id.ll_zoom;
      LinearLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.tv_1x;
      AppUIRegularTextView tv1x = ViewBindings.findChildViewById(rootView, id);
      if (tv1x == null) {
        break missingId;
      }

      id = R.id.tv_2x;
      AppUIRegularTextView tv2x = ViewBindings.findChildViewById(rootView, id);
      if (tv2x == null) {
        break missingId;
      }

      id = R.id.tv_3x;
      AppUIRegularTextView tv3x = ViewBindings.findChildViewById(rootView, id);
      if (tv3x == null) {
        break missingId;
      }

      id = R.id.tv_beauty;
      AppUISemiBoldTextView tvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tv_beauty_type;
      AppUISemiBoldTextView tvBeautyType = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyType == null) {
        break missingId;
      }

      id = R.id.tv_scale;
      AppUIRegularTextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      id = R.id.tv_scale_name;
      AppUIRegularTextView tvScaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleName == null) {
        break missingId;
      }

      id = R.id.tv_zoom_guide;
      AppUISemiBoldTextView tvZoomGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomGuide == null) {
        break missingId;
      }

      id = R.id.v_camera_guide;
      View vCameraGuide = ViewBindings.findChildViewById(rootView, id);
      if (vCameraGuide == null) {
        break missingId;
      }

      // Looked up last, matching its place as the constructor's final argument.
      id = R.id.iv_flash_mode;
      ImageView ivFlashMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashMode == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null.
      return new FragmentDslrBottomParamsBinding((ConstraintLayout) rootView, clBeauty, clParams,
          clZoomGuide, clZoomMode, guideline1, guideline2, ivColorPanel, ivZoomMode, llScale,
          llZoom, tv1x, tv2x, tv3x, tvBeauty, tvBeautyType, tvScale, tvScaleName, tvZoomGuide,
          vCameraGuide, ivFlashMode);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into a
    // package:type/entry string, so a missing cl_params gives a message ending in id/cl_params.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause, and a layout
    // without a required view fails here rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
