/*
 * Gives typed access to the twenty child views of the portrait body menu layout: three
 * ConstraintLayouts, five ImageViews, three RelativeLayouts, an AccurateOKRuleView, a RecyclerView
 * and seven text views. inflate builds the tree and calls bind. bind, which also works on an
 * existing tree, looks each id up in alphabetical id order. Any absent id stops the lookups and
 * raises an exception naming it; otherwise every field is set and the instance just holds the
 * references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditSecondLevelMenuPortraitBodyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAuto;

  @NonNull
  public final ConstraintLayout clManual;

  @NonNull
  public final ConstraintLayout clManualParams;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivManual;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final RelativeLayout rlNeck;

  @NonNull
  public final RelativeLayout rlSlimBody;

  @NonNull
  public final AccurateOKRuleView ruleBodyParams;

  @NonNull
  public final RecyclerView rvBodyParams;

  @NonNull
  public final AppUIRegularTextView tvAuto;

  @NonNull
  public final AppUILightTextView tvExpand;

  @NonNull
  public final AppUIRegularTextView tvManual;

  /**
   * Unlike the other text fields this one is a plain TextView. Its id may therefore point to any
   * TextView or subclass in the layout, while a view of an unrelated class makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final TextView tvManualParamValue;

  @NonNull
  public final AppUILightTextView tvNeck;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvSlimBody;

  /**
   * The parameter order must match the argument list in bind's return statement. Many neighbouring
   * parameters share a type, so a swap would still compile and store views in the wrong fields.
   */
  private PageEditSecondLevelMenuPortraitBodyBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAuto, @NonNull ConstraintLayout clManual,
      @NonNull ConstraintLayout clManualParams, @NonNull ImageView ivAuto,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivManual,
      @NonNull ImageView ivVipIcon, @NonNull RelativeLayout rlExpand, @NonNull RelativeLayout rlNeck,
      @NonNull RelativeLayout rlSlimBody, @NonNull AccurateOKRuleView ruleBodyParams,
      @NonNull RecyclerView rvBodyParams, @NonNull AppUIRegularTextView tvAuto,
      @NonNull AppUILightTextView tvExpand, @NonNull AppUIRegularTextView tvManual,
      @NonNull TextView tvManualParamValue, @NonNull AppUILightTextView tvNeck,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvSlimBody) {
    this.rootView = rootView;
    this.clAuto = clAuto;
    this.clManual = clManual;
    this.clManualParams = clManualParams;
    this.ivAuto = ivAuto;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivManual = ivManual;
    this.ivVipIcon = ivVipIcon;
    this.rlExpand = rlExpand;
    this.rlNeck = rlNeck;
    this.rlSlimBody = rlSlimBody;
    this.ruleBodyParams = ruleBodyParams;
    this.rvBodyParams = rvBodyParams;
    this.tvAuto = tvAuto;
    this.tvExpand = tvExpand;
    this.tvManual = tvManual;
    this.tvManualParamValue = tvManualParamValue;
    this.tvNeck = tvNeck;
    this.tvReset = tvReset;
    this.tvSlimBody = tvSlimBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitBodyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, so the root's layout
    // attributes get no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is what comes back. A non-null parent is used
    // only to create the root's layout params before the optional addView below.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_body, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitBodyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With twenty lookups, a layout missing both rl_neck and tv_reset reports only rl_neck.
    // rl_neck is checked first, and the break skips every later lookup.
    missingId: {
      id = R.id.cl_auto;
      ConstraintLayout clAuto = ViewBindings.findChildViewById(rootView, id);
      if (clAuto == null) {
        break missingId;
      }

      id = R.id.cl_manual;
      ConstraintLayout clManual = ViewBindings.findChildViewById(rootView, id);
      if (clManual == null) {
        break missingId;
      }

      id = R.id.cl_manual_params;
      ConstraintLayout clManualParams = ViewBindings.findChildViewById(rootView, id);
      if (clManualParams == null) {
        break missingId;
      }

      id = R.id.iv_auto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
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

      id = R.id.iv_manual;
      ImageView ivManual = ViewBindings.findChildViewById(rootView, id);
      if (ivManual == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_expand;
      RelativeLayout rlExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlExpand == null) {
        break missingId;
      }

      id = R.id.rl_neck;
      RelativeLayout rlNeck = ViewBindings.findChildViewById(rootView, id);
      if (rlNeck == null) {
        break missingId;
      }

      id = R.id.rl_slim_body;
      RelativeLayout rlSlimBody = ViewBindings.findChildViewById(rootView, id);
      if (rlSlimBody == null) {
        break missingId;
      }

      id = R.id.rule_body_params;
      // The generic lookup returns the custom AccurateOKRuleView here; the cast to that class is
      // checked at this assignment, not inside findChildViewById.
      AccurateOKRuleView ruleBodyParams = ViewBindings.findChildViewById(rootView, id);
      if (ruleBodyParams == null) {
        break missingId;
      }

      id = R.id.rv_body_params;
      RecyclerView rvBodyParams = ViewBindings.findChildViewById(rootView, id);
      if (rvBodyParams == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      AppUIRegularTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      AppUILightTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      AppUIRegularTextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_manual_param_value;
      TextView tvManualParamValue = ViewBindings.findChildViewById(rootView, id);
      if (tvManualParamValue == null) {
        break missingId;
      }

      id = R.id.tv_neck;
      AppUILightTextView tvNeck = ViewBindings.findChildViewById(rootView, id);
      if (tvNeck == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_slim_body;
      AppUILightTextView tvSlimBody = ViewBindings.findChildViewById(rootView, id);
      if (tvSlimBody == null) {
        break missingId;
      }

      // Reached only if all twenty lookups returned non-null; the RelativeLayout cast fails with
      // ClassCastException for a root of another class.
      return new PageEditSecondLevelMenuPortraitBodyBinding((RelativeLayout) rootView, clAuto,
          clManual, clManualParams, ivAuto, ivCancel, ivDone, ivManual, ivVipIcon, rlExpand, rlNeck,
          rlSlimBody, ruleBodyParams, rvBodyParams, tvAuto, tvExpand, tvManual, tvManualParamValue,
          tvNeck, tvReset, tvSlimBody);
    }
    // Runs only after a break. id then holds the first missing id, which is turned into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns an instance with a null field, so callers need no
    // null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
