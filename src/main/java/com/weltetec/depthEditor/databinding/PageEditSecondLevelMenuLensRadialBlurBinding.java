/*
 * Gives typed access to the child views of the lens radial blur menu layout. inflate builds the
 * view tree and passes its root to bind, and bind can also be used on its own with a tree that
 * already exists. bind looks up eight required children by id in a fixed order. It either returns
 * an instance with every field set or throws with the name of the first id it could not find. The
 * instance only keeps these references and does no further work.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditSecondLevelMenuLensRadialBlurBinding implements ViewBinding {
  /**
   * Private, so it is read only through getRoot, which returns it as the RelativeLayout that bind
   * cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llCenterPanel;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AccurateOKRuleView ruleCustom;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final AppUILightTextView tvReset;

  private PageEditSecondLevelMenuLensRadialBlurBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llCenterPanel, @NonNull RelativeLayout rlTopBar,
      @NonNull AccurateOKRuleView ruleCustom, @NonNull RecyclerView rvParams,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.llCenterPanel = llCenterPanel;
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
  public static PageEditSecondLevelMenuLensRadialBlurBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensRadialBlurBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params and returns the layout root itself. Attaching, when wanted, is done by the
    // next lines.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_radial_blur, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensRadialBlurBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // of another class under this id throws ClassCastException here rather than breaking out.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // Setting id before each lookup lets the code after the block report the right view. If
      // iv_cancel is found but iv_done is not, the break leaves id equal to R.id.iv_done and the
      // later lookups never run.
      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_center_panel;
      LinearLayout llCenterPanel = ViewBindings.findChildViewById(rootView, id);
      if (llCenterPanel == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_custom;
      AccurateOKRuleView ruleCustom = ViewBindings.findChildViewById(rootView, id);
      if (ruleCustom == null) {
        break missingId;
      }

      id = R.id.rv_params;
      RecyclerView rvParams = ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // supplied root is not a RelativeLayout.
      return new PageEditSecondLevelMenuLensRadialBlurBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivVipIcon, llCenterPanel, rlTopBar, ruleCustom, rvParams, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
