/*
 * Gives typed access to sixteen child views of the portrait makeup menu layout, whose root is a
 * ConstraintLayout. inflate builds the tree from that layout and passes the root to bind. bind
 * looks up each id in alphabetical order and returns an instance only when all are present. The
 * first absent id stops the lookups and is reported in a NullPointerException, so a returned
 * binding has every field set.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditSecondLevelMenuPortraitMakeupBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind and returned by getRoot with that type, so callers get
   * ConstraintLayout methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under ac_view; because its type is AccurateOKRuleView, the view with that id must be of
   * this class or bind fails with ClassCastException.
   */
  @NonNull
  public final AccurateOKRuleView acView;

  @NonNull
  public final ConstraintLayout clFold;

  @NonNull
  public final ConstraintLayout clLipstick;

  @NonNull
  public final ConstraintLayout clLipstickColor;

  @NonNull
  public final ConstraintLayout clParamsPanel;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivMaterial;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * rvCategory, rvLipstick and rvMakeupParams are three distinct RecyclerViews looked up under
   * three separate ids.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvLipstick;

  @NonNull
  public final RecyclerView rvMakeupParams;

  @NonNull
  public final AppUIRegularTextView tvMaterial;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvTitle;

  @NonNull
  public final AppUIRegularTextView tvValue;

  /**
   * Private and reached only from bind after sixteen non-null checks. Neighbouring parameters
   * often share a type, such as the four ConstraintLayouts and three RecyclerViews, so their order
   * must match the call at the end of bind.
   */
  private PageEditSecondLevelMenuPortraitMakeupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccurateOKRuleView acView, @NonNull ConstraintLayout clFold,
      @NonNull ConstraintLayout clLipstick, @NonNull ConstraintLayout clLipstickColor,
      @NonNull ConstraintLayout clParamsPanel, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull ImageView ivMaterial, @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvLipstick,
      @NonNull RecyclerView rvMakeupParams, @NonNull AppUIRegularTextView tvMaterial,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvTitle,
      @NonNull AppUIRegularTextView tvValue) {
    this.rootView = rootView;
    this.acView = acView;
    this.clFold = clFold;
    this.clLipstick = clLipstick;
    this.clLipstickColor = clLipstickColor;
    this.clParamsPanel = clParamsPanel;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivMaterial = ivMaterial;
    this.rlBottom = rlBottom;
    this.rvCategory = rvCategory;
    this.rvLipstick = rvLipstick;
    this.rvMakeupParams = rvMakeupParams;
    this.tvMaterial = tvMaterial;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitMakeupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitMakeupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned. parent, when given, only shapes
    // the root's layout params until the next lines decide whether to attach.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_makeup, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitMakeupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Suppose cl_lipstick exists but cl_lipstick_color does not. Then id is R.id.cl_lipstick_color
    // when the block is left, and none of the twelve later lookups run.
    missingId: {
      id = R.id.ac_view;
      // findChildViewById is generic, so the class check for this view happens at the assignment
      // and a mismatched view throws ClassCastException instead of breaking out.
      AccurateOKRuleView acView = ViewBindings.findChildViewById(rootView, id);
      if (acView == null) {
        break missingId;
      }

      id = R.id.cl_fold;
      ConstraintLayout clFold = ViewBindings.findChildViewById(rootView, id);
      if (clFold == null) {
        break missingId;
      }

      id = R.id.cl_lipstick;
      ConstraintLayout clLipstick = ViewBindings.findChildViewById(rootView, id);
      if (clLipstick == null) {
        break missingId;
      }

      id = R.id.cl_lipstick_color;
      ConstraintLayout clLipstickColor = ViewBindings.findChildViewById(rootView, id);
      if (clLipstickColor == null) {
        break missingId;
      }

      id = R.id.cl_params_panel;
      ConstraintLayout clParamsPanel = ViewBindings.findChildViewById(rootView, id);
      if (clParamsPanel == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_material;
      ImageView ivMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterial == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_lipstick;
      RecyclerView rvLipstick = ViewBindings.findChildViewById(rootView, id);
      if (rvLipstick == null) {
        break missingId;
      }

      id = R.id.rv_makeup_params;
      RecyclerView rvMakeupParams = ViewBindings.findChildViewById(rootView, id);
      if (rvMakeupParams == null) {
        break missingId;
      }

      id = R.id.tv_material;
      AppUIRegularTextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUILightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppUIRegularTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PageEditSecondLevelMenuPortraitMakeupBinding((ConstraintLayout) rootView, acView,
          clFold, clLipstick, clLipstickColor, clParamsPanel, ivCancel, ivDone, ivMaterial,
          rlBottom, rvCategory, rvLipstick, rvMakeupParams, tvMaterial, tvReset, tvTitle, tvValue);
    }
    // getResourceName gives the full package:type/entry name of the id that ended the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never need to
    // null-check the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
