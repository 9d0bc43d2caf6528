/*
 * Binds the views of the portrait touchup layout to typed, non-null fields so callers can reach
 * them without repeated lookups. Either inflate overload loads the layout and hands its root to
 * bind. bind finds seven required children by id, casts each to its field type and builds the
 * object only if all seven are present. getRoot returns the RelativeLayout that bind received, and
 * the object holds views only, with no other state.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditSecondLevelMenuPortraitTouchupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlMultiFaceChooseMask;

  @NonNull
  public final AccurateOKRuleView ruleBeautyParams;

  @NonNull
  public final RecyclerView rvBeautyParams;

  @NonNull
  public final AppUILightTextView tvReset;

  private PageEditSecondLevelMenuPortraitTouchupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlMultiFaceChooseMask, @NonNull AccurateOKRuleView ruleBeautyParams,
      @NonNull RecyclerView rvBeautyParams, @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlMultiFaceChooseMask = rlMultiFaceChooseMask;
    this.ruleBeautyParams = ruleBeautyParams;
    this.rvBeautyParams = rvBeautyParams;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitTouchupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitTouchupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below does the attaching instead; the
    // parent, when given, only supplies layout params here. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_touchup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitTouchupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Lookups run in field order and stop at the first absent id. For example, if iv_done and
    // tv_reset are both missing, id still holds R.id.iv_done when the block is left, so the
    // exception names that view.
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

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_multi_face_choose_mask;
      RelativeLayout rlMultiFaceChooseMask = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMultiFaceChooseMask == null) {
        break missingId;
      }

      id = R.id.rule_beauty_params;
      AccurateOKRuleView ruleBeautyParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleBeautyParams == null) {
        break missingId;
      }

      id = R.id.rv_beauty_params;
      RecyclerView rvBeautyParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBeautyParams == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new PageEditSecondLevelMenuPortraitTouchupBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivVipIcon, rlMultiFaceChooseMask, ruleBeautyParams, rvBeautyParams, tvReset);
    }
    // Turns the numeric id into its full package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
