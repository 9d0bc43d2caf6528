/*
 * Gives typed access to the views of the page_edit_third_level_menu_lens_modify layout: a
 * RelativeLayout root with three icons, a RelativeLayout bar, a ConstraintLayout bar, an
 * AccurateOKRuleView, a RecyclerView and a reset text view. Callers obtain an instance through
 * inflate or bind, never the private constructor. bind checks the eight children in order and
 * stores them only when all exist. If one is missing, it throws a NullPointerException naming the
 * first missing id.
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

import androidx.viewbinding.ViewBindings;

public final class PageEditThirdLevelMenuLensModifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivIntroduce;

  @NonNull
  public final RelativeLayout rlMidBarCustom;

  @NonNull
  public final ConstraintLayout rlTopBar;

  @NonNull
  public final AccurateOKRuleView ruleCustom;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final AppUILightTextView tvReset;

  private PageEditThirdLevelMenuLensModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivIntroduce,
      @NonNull RelativeLayout rlMidBarCustom, @NonNull ConstraintLayout rlTopBar,
      @NonNull AccurateOKRuleView ruleCustom, @NonNull RecyclerView rvParams,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivIntroduce = ivIntroduce;
    this.rlMidBarCustom = rlMidBarCustom;
    this.rlTopBar = rlTopBar;
    this.ruleCustom = ruleCustom;
    this.rvParams = rvParams;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditThirdLevelMenuLensModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuLensModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached by addView below, so attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_lens_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuLensModifyBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so after a break it still holds the failed one. For
    // example, if iv_cancel, iv_done and iv_introduce are found but rl_mid_bar_custom is not, the
    // message names rl_mid_bar_custom.
    missingId: {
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

      id = R.id.iv_introduce;
      ImageView ivIntroduce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.rl_mid_bar_custom;
      RelativeLayout rlMidBarCustom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMidBarCustom == null) {
        break missingId;
      }

      // rl_top_bar is cast to ConstraintLayout, unlike rl_mid_bar_custom above, which is cast to
      // RelativeLayout. The layout must declare each with the matching class.
      id = R.id.rl_top_bar;
      ConstraintLayout rlTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_custom;
      AccurateOKRuleView ruleCustom = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleCustom == null) {
        break missingId;
      }

      id = R.id.rv_params;
      // rv_params is returned as a bare RecyclerView, so the caller must still attach a layout
      // manager and adapter.
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. ViewBindings.findChildViewById only searches below the
      // root, so the root's own id is never checked.
      return new PageEditThirdLevelMenuLensModifyBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivIntroduce, rlMidBarCustom, rlTopBar, ruleCustom, rvParams, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
