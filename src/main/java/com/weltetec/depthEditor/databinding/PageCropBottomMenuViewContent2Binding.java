/*
 * Collects the 27 child views of the layout page_crop_bottom_menu_view_content2 into public typed
 * fields: three ConstraintLayouts, eleven ImageViews, five RelativeLayouts, two AccurateOKRuleView
 * instances, a RecyclerView and five custom text views. The inflate overloads build the tree and
 * pass its root to bind. bind fetches each view by ID in alphabetical ID order, casts it to its
 * declared class and stops at the first absence. The private constructor runs only when all 27 are
 * found, so the fields together always come from one complete, successfully bound tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCropBottomMenuViewContent2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three ConstraintLayout fields are children found by ID, distinct from rootView even though
   * they share its type.
   */
  @NonNull
  public final ConstraintLayout btnTabCrop;

  @NonNull
  public final ConstraintLayout btnTabPerspective;

  @NonNull
  public final ConstraintLayout btnTabRotate;

  /**
   * Each of these fields is typed only as ImageView, so the layout may declare any ImageView
   * subclass for these IDs.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivHFlip;

  @NonNull
  public final ImageView ivHorizontal;

  @NonNull
  public final ImageView ivIconAdjustExtraRotate;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivTabCrop;

  @NonNull
  public final ImageView ivTabPerspective;

  @NonNull
  public final ImageView ivTabRotate;

  @NonNull
  public final ImageView ivVFlip;

  @NonNull
  public final ImageView ivVertical;

  /**
   * The five RelativeLayout fields are bound like the others; bind fails if any of them is absent,
   * even when a caller never uses it.
   */
  @NonNull
  public final RelativeLayout rlHFlip;

  @NonNull
  public final RelativeLayout rlHorizontal;

  @NonNull
  public final RelativeLayout rlRotate;

  @NonNull
  public final RelativeLayout rlVFlip;

  @NonNull
  public final RelativeLayout rlVertical;

  /**
   * Typed as the app's AccurateOKRuleView, so the element behind this ID must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AccurateOKRuleView ruleViewExtraRotate;

  @NonNull
  public final AccurateOKRuleView ruleViewPerspective;

  /**
   * The RecyclerView is only located here; setting an adapter or layout manager is left to whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * The two AppUILightTextView fields and the three AppUIRegularTextView fields use separate
   * classes, so changing the class of one of these elements in the layout breaks the cast in bind.
   */
  @NonNull
  public final AppUILightTextView tvExtraRotateValue;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUIRegularTextView tvTabCrop;

  @NonNull
  public final AppUIRegularTextView tvTabPerspective;

  @NonNull
  public final AppUIRegularTextView tvTabRotate;

  /**
   * Parameter order must match the argument list in bind; with eleven ImageView and five
   * RelativeLayout parameters, swapping two of the same type would still compile but point fields
   * at the wrong views.
   */
  private PageCropBottomMenuViewContent2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnTabCrop, @NonNull ConstraintLayout btnTabPerspective,
      @NonNull ConstraintLayout btnTabRotate, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull ImageView ivHFlip, @NonNull ImageView ivHorizontal,
      @NonNull ImageView ivIconAdjustExtraRotate, @NonNull ImageView ivRotate,
      @NonNull ImageView ivTabCrop, @NonNull ImageView ivTabPerspective,
      @NonNull ImageView ivTabRotate, @NonNull ImageView ivVFlip, @NonNull ImageView ivVertical,
      @NonNull RelativeLayout rlHFlip, @NonNull RelativeLayout rlHorizontal,
      @NonNull RelativeLayout rlRotate, @NonNull RelativeLayout rlVFlip,
      @NonNull RelativeLayout rlVertical, @NonNull AccurateOKRuleView ruleViewExtraRotate,
      @NonNull AccurateOKRuleView ruleViewPerspective, @NonNull RecyclerView rv,
      @NonNull AppUILightTextView tvExtraRotateValue, @NonNull AppUILightTextView tvReset,
      @NonNull AppUIRegularTextView tvTabCrop, @NonNull AppUIRegularTextView tvTabPerspective,
      @NonNull AppUIRegularTextView tvTabRotate) {
    this.rootView = rootView;
    this.btnTabCrop = btnTabCrop;
    this.btnTabPerspective = btnTabPerspective;
    this.btnTabRotate = btnTabRotate;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivHFlip = ivHFlip;
    this.ivHorizontal = ivHorizontal;
    this.ivIconAdjustExtraRotate = ivIconAdjustExtraRotate;
    this.ivRotate = ivRotate;
    this.ivTabCrop = ivTabCrop;
    this.ivTabPerspective = ivTabPerspective;
    this.ivTabRotate = ivTabRotate;
    this.ivVFlip = ivVFlip;
    this.ivVertical = ivVertical;
    this.rlHFlip = rlHFlip;
    this.rlHorizontal = rlHorizontal;
    this.rlRotate = rlRotate;
    this.rlVFlip = rlVFlip;
    this.rlVertical = rlVertical;
    this.ruleViewExtraRotate = ruleViewExtraRotate;
    this.ruleViewPerspective = ruleViewPerspective;
    this.rv = rv;
    this.tvExtraRotateValue = tvExtraRotateValue;
    this.tvReset = tvReset;
    this.tvTabCrop = tvTabCrop;
    this.tvTabPerspective = tvTabPerspective;
    this.tvTabRotate = tvTabRotate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCropBottomMenuViewContent2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without a container, so its layout_ attributes are not
    // applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCropBottomMenuViewContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does, and it needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_crop_bottom_menu_view_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCropBottomMenuViewContent2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // The order of these lookups decides which ID gets reported: if both iv_done and tv_reset are
    // absent, the block exits at iv_done and tv_reset is never checked, so repairing a layout may
    // take several runs.
    missingId: {
      // IDs are checked in alphabetical order, so the btn_tab_ entries come first.
      id = R.id.btn_tab_crop;
      ConstraintLayout btnTabCrop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabCrop == null) {
        break missingId;
      }

      id = R.id.btn_tab_perspective;
      ConstraintLayout btnTabPerspective = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabPerspective == null) {
        break missingId;
      }

      id = R.id.btn_tab_rotate;
      ConstraintLayout btnTabRotate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabRotate == null) {
        break missingId;
      }

      // The iv_ lookups run after the three btn_tab_ ones, so a missing iv_cancel is reported only
      // when all three of those were found.
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      // iv_h_flip is tried before iv_horizontal, as an underscore sorts before the letter o.
      id = R.id.iv_h_flip;
      ImageView ivHFlip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHFlip == null) {
        break missingId;
      }

      id = R.id.iv_horizontal;
      ImageView ivHorizontal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_icon_adjust_extra_rotate;
      ImageView ivIconAdjustExtraRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconAdjustExtraRotate == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_tab_crop;
      ImageView ivTabCrop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabCrop == null) {
        break missingId;
      }

      id = R.id.iv_tab_perspective;
      ImageView ivTabPerspective = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabPerspective == null) {
        break missingId;
      }

      id = R.id.iv_tab_rotate;
      ImageView ivTabRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabRotate == null) {
        break missingId;
      }

      id = R.id.iv_v_flip;
      ImageView ivVFlip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVFlip == null) {
        break missingId;
      }

      id = R.id.iv_vertical;
      ImageView ivVertical = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.rl_h_flip;
      RelativeLayout rlHFlip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHFlip == null) {
        break missingId;
      }

      id = R.id.rl_horizontal;
      RelativeLayout rlHorizontal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHorizontal == null) {
        break missingId;
      }

      id = R.id.rl_rotate;
      RelativeLayout rlRotate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRotate == null) {
        break missingId;
      }

      id = R.id.rl_v_flip;
      RelativeLayout rlVFlip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVFlip == null) {
        break missingId;
      }

      id = R.id.rl_vertical;
      RelativeLayout rlVertical = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVertical == null) {
        break missingId;
      }

      // Both rule views are cast to AccurateOKRuleView; a plain View with this ID throws
      // ClassCastException instead of reaching the null check.
      id = R.id.rule_view_extra_rotate;
      AccurateOKRuleView ruleViewExtraRotate = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewExtraRotate == null) {
        break missingId;
      }

      id = R.id.rule_view_perspective;
      AccurateOKRuleView ruleViewPerspective = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewPerspective == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_extra_rotate_value;
      AppUILightTextView tvExtraRotateValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraRotateValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_tab_crop;
      AppUIRegularTextView tvTabCrop = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabCrop == null) {
        break missingId;
      }

      id = R.id.tv_tab_perspective;
      AppUIRegularTextView tvTabPerspective = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabPerspective == null) {
        break missingId;
      }

      id = R.id.tv_tab_rotate;
      AppUIRegularTextView tvTabRotate = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabRotate == null) {
        break missingId;
      }

      // Reached only if all 27 lookups returned non-null; the root itself is cast, so a layout
      // whose top element is not a ConstraintLayout fails here.
      return new PageCropBottomMenuViewContent2Binding((ConstraintLayout) rootView, btnTabCrop,
          btnTabPerspective, btnTabRotate, ivCancel, ivDone, ivHFlip, ivHorizontal,
          ivIconAdjustExtraRotate, ivRotate, ivTabCrop, ivTabPerspective, ivTabRotate, ivVFlip,
          ivVertical, rlHFlip, rlHorizontal, rlRotate, rlVFlip, rlVertical, ruleViewExtraRotate,
          ruleViewPerspective, rv, tvExtraRotateValue, tvReset, tvTabCrop, tvTabPerspective,
          tvTabRotate);
    }
    // Reached only through a break, so id holds the first absent ID; for iv_done the message reads
    // Missing required view with ID: followed by the package and id/iv_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
