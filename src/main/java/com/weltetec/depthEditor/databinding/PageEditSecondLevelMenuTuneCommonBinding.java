/*
 * Binds the views of the page_edit_second_level_menu_tune_common layout into final fields, either
 * by inflating that layout through inflate or by handing an existing root to bind. bind looks up
 * nine required children in a fixed order and throws on the first absent one. The
 * region_tab_layout child is not stored as a view but wrapped in its own
 * PageEditSecondLevelMenuTopRegionTabLayoutBinding, so its inner views are reached through that
 * nested binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * Nested binding built from the region_tab_layout child found under this root, rather than a
   * reference to that view itself.
   */
  @NonNull
  public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AccurateOKRuleView2 ruleTuneParams;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final AppUILightTextView tvReset;

  private PageEditSecondLevelMenuTuneCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivGuide,
      @NonNull ImageView ivVipIcon,
      @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
      @NonNull RelativeLayout rlTopBar, @NonNull AccurateOKRuleView2 ruleTuneParams,
      @NonNull RecyclerView rvParams, @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivGuide = ivGuide;
    this.ivVipIcon = ivVipIcon;
    this.regionTabLayout = regionTabLayout;
    this.rlTopBar = rlTopBar;
    this.ruleTuneParams = ruleTuneParams;
    this.rvParams = rvParams;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params during inflation; attaching happens afterwards
   * through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, as the return casts it, and each child must match its
   * declared type or its cast throws ClassCastException.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneCommonBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the message after the block names the view that was
    // missing.
    int id;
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

      id = R.id.iv_guide;
      ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      // Looked up as a plain View because it is wrapped rather than stored; the null check runs
      // before the nested bind, so a missing include is reported under its own id.
      id = R.id.region_tab_layout;
      View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionTabLayout == null) {
        break missingId;
      }
      // This method checks only that the include itself exists; checking the views inside it is
      // left to the nested bind.
      PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_tune_params;
      AccurateOKRuleView2 ruleTuneParams = (AccurateOKRuleView2) ViewBindings.findChildViewById(rootView, id);
      if (ruleTuneParams == null) {
        break missingId;
      }

      id = R.id.rv_params;
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new PageEditSecondLevelMenuTuneCommonBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivGuide, ivVipIcon, binding_regionTabLayout, rlTopBar, ruleTuneParams, rvParams,
          tvReset);
    }
    // Reached only by a break, with id still set to the first missing child: with iv_guide absent,
    // the message names iv_guide even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
