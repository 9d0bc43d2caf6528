/*
 * Binds the layout_pcamera_top_ratio layout to twenty typed child views under a ConstraintLayout
 * root: two inner ConstraintLayouts, a HorizontalScrollView, nine ImageViews and eight
 * AppUIRegularTextViews. inflate produces the tree and always ends in bind. bind finds every child
 * by id and builds the instance, or throws naming the first id it could not find. The instance
 * keeps only these final references and adds no state of its own.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutPcameraTopRatioBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is distinct from clContainer, a ConstraintLayout found
   * beneath it; findChildViewById skips the root, so the two can never be the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTopPanelSizeFeature;

  /**
   * The field name equals the id horizontalScrollView as written, in camel case unlike the
   * snake-case ids of its siblings.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivCameraSizeBack;

  @NonNull
  public final ImageView ivSize16x9;

  @NonNull
  public final ImageView ivSize1x1;

  @NonNull
  public final ImageView ivSize235;

  @NonNull
  public final ImageView ivSize2x3;

  @NonNull
  public final ImageView ivSize3x2;

  @NonNull
  public final ImageView ivSize3x4;

  @NonNull
  public final ImageView ivSize4x3;

  @NonNull
  public final ImageView ivSize9x16;

  /**
   * Each text field name is its id with the underscores removed, so tv_12_35 becomes tv1235 and
   * tv_1_1 becomes tv11.
   */
  @NonNull
  public final AppUIRegularTextView tv11;

  @NonNull
  public final AppUIRegularTextView tv1235;

  @NonNull
  public final AppUIRegularTextView tv169;

  @NonNull
  public final AppUIRegularTextView tv23;

  @NonNull
  public final AppUIRegularTextView tv32;

  @NonNull
  public final AppUIRegularTextView tv34;

  @NonNull
  public final AppUIRegularTextView tv43;

  @NonNull
  public final AppUIRegularTextView tv916;

  /**
   * Parameter order follows the id order used in bind, so a change to one list has to be mirrored
   * in the constructor call at the end of bind.
   */
  private LayoutPcameraTopRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clTopPanelSizeFeature,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView ivCameraSizeBack,
      @NonNull ImageView ivSize16x9, @NonNull ImageView ivSize1x1, @NonNull ImageView ivSize235,
      @NonNull ImageView ivSize2x3, @NonNull ImageView ivSize3x2, @NonNull ImageView ivSize3x4,
      @NonNull ImageView ivSize4x3, @NonNull ImageView ivSize9x16,
      @NonNull AppUIRegularTextView tv11, @NonNull AppUIRegularTextView tv1235,
      @NonNull AppUIRegularTextView tv169, @NonNull AppUIRegularTextView tv23,
      @NonNull AppUIRegularTextView tv32, @NonNull AppUIRegularTextView tv34,
      @NonNull AppUIRegularTextView tv43, @NonNull AppUIRegularTextView tv916) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clTopPanelSizeFeature = clTopPanelSizeFeature;
    this.horizontalScrollView = horizontalScrollView;
    this.ivCameraSizeBack = ivCameraSizeBack;
    this.ivSize16x9 = ivSize16x9;
    this.ivSize1x1 = ivSize1x1;
    this.ivSize235 = ivSize235;
    this.ivSize2x3 = ivSize2x3;
    this.ivSize3x2 = ivSize3x2;
    this.ivSize3x4 = ivSize3x4;
    this.ivSize4x3 = ivSize4x3;
    this.ivSize9x16 = ivSize9x16;
    this.tv11 = tv11;
    this.tv1235 = tv1235;
    this.tv169 = tv169;
    this.tv23 = tv23;
    this.tv32 = tv32;
    this.tv34 = tv34;
    this.tv43 = tv43;
    this.tv916 = tv916;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPcameraTopRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPcameraTopRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false so this returns the inflated root, which bind needs; with true
    // it would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_pcamera_top_ratio, parent, false);
    // Attaching happens before bind, so a layout missing a child is already added to parent when
    // the NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPcameraTopRatioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed id order: cl, horizontalScrollView, iv, then tv. iv_size_16x9 is
    // checked before iv_size_1x1, and tv_12_35 before tv_16_9, which decides the reported id when
    // both are absent.
    missingId: {
      id = R.id.cl_container;
      // The result is cast before the null check. Null passes the cast, while a view of another
      // class under this id throws ClassCastException and no missing-id message is built.
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_panel_size_feature;
      ConstraintLayout clTopPanelSizeFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanelSizeFeature == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.iv_camera_size_back;
      ImageView ivCameraSizeBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSizeBack == null) {
        break missingId;
      }

      id = R.id.iv_size_16x9;
      ImageView ivSize16x9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize16x9 == null) {
        break missingId;
      }

      id = R.id.iv_size_1x1;
      ImageView ivSize1x1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize1x1 == null) {
        break missingId;
      }

      id = R.id.iv_size_235;
      ImageView ivSize235 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize235 == null) {
        break missingId;
      }

      id = R.id.iv_size_2x3;
      ImageView ivSize2x3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize2x3 == null) {
        break missingId;
      }

      id = R.id.iv_size_3x2;
      ImageView ivSize3x2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize3x2 == null) {
        break missingId;
      }

      id = R.id.iv_size_3x4;
      ImageView ivSize3x4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize3x4 == null) {
        break missingId;
      }

      id = R.id.iv_size_4x3;
      ImageView ivSize4x3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize4x3 == null) {
        break missingId;
      }

      id = R.id.iv_size_9x16;
      ImageView ivSize9x16 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize9x16 == null) {
        break missingId;
      }

      id = R.id.tv_1_1;
      AppUIRegularTextView tv11 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_12_35;
      AppUIRegularTextView tv1235 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1235 == null) {
        break missingId;
      }

      id = R.id.tv_16_9;
      AppUIRegularTextView tv169 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv169 == null) {
        break missingId;
      }

      id = R.id.tv_2_3;
      AppUIRegularTextView tv23 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv_3_2;
      AppUIRegularTextView tv32 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv_3_4;
      AppUIRegularTextView tv34 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv34 == null) {
        break missingId;
      }

      id = R.id.tv_4_3;
      AppUIRegularTextView tv43 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv43 == null) {
        break missingId;
      }

      id = R.id.tv_9_16;
      AppUIRegularTextView tv916 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv916 == null) {
        break missingId;
      }

      // Runs only when all twenty lookups returned non-null views; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutPcameraTopRatioBinding((ConstraintLayout) rootView, clContainer,
          clTopPanelSizeFeature, horizontalScrollView, ivCameraSizeBack, ivSize16x9, ivSize1x1,
          ivSize235, ivSize2x3, ivSize3x2, ivSize3x4, ivSize4x3, ivSize9x16, tv11, tv1235, tv169,
          tv23, tv32, tv34, tv43, tv916);
    }
    // Resolves the int id to its resource name so the message is readable; if only iv_size_235 is
    // absent, the text ends in id/iv_size_235.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
