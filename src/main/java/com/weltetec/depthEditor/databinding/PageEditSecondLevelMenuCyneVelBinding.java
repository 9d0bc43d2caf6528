/*
 * Holds typed references to the fourteen child views of the layout
 * page_edit_second_level_menu_tune_overlay, whose root is a ConstraintLayout. There are two ways
 * to get an instance: inflate builds the view tree from that layout and passes it to bind, and
 * bind can also be called directly on a tree that already exists. bind looks up each child by id
 * and stops at the first one it cannot find, throwing instead of returning a partly filled object.
 * As a result, every public field is non-null once an instance exists.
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

public final class PageEditSecondLevelMenuCyneVelBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, this is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRuleBar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivFilterNone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlNoCollectTip;

  @NonNull
  public final AccurateOKRuleView ruleView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvFilterCollect;

  @NonNull
  public final RecyclerView rvOverlay;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUIRegularTextView tvRuleValue;

  @NonNull
  public final View vDivideLine;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so no field
   * can receive null.
   */
  private PageEditSecondLevelMenuCyneVelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRuleBar, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull ImageView ivFilterNone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlBottomBar, @NonNull RelativeLayout rlNoCollectTip,
      @NonNull AccurateOKRuleView ruleView, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvFilterCollect, @NonNull RecyclerView rvOverlay,
      @NonNull AppUILightTextView tvReset, @NonNull AppUIRegularTextView tvRuleValue,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.clRuleBar = clRuleBar;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivFilterNone = ivFilterNone;
    this.ivVipIcon = ivVipIcon;
    this.rlBottomBar = rlBottomBar;
    this.rlNoCollectTip = rlNoCollectTip;
    this.ruleView = ruleView;
    this.rvCategory = rvCategory;
    this.rvFilterCollect = rvFilterCollect;
    this.rvOverlay = rvOverlay;
    this.tvReset = tvReset;
    this.tvRuleValue = tvRuleValue;
    this.vDivideLine = vDivideLine;
  }

  /**
   * Declared as ConstraintLayout rather than View, so callers get the root's real type without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container. The caller must add
   * it somewhere itself.
   */
  @NonNull
  public static PageEditSecondLevelMenuCyneVelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static PageEditSecondLevelMenuCyneVelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while still
    // returning the inflated root instead of the parent. The addView below then attaches it by
    // hand.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuCyneVelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried. After a break, it still names the view
    // that was missing.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and landing on
    // the throw at the end.
    missingId: {
      id = R.id.cl_rule_bar;
      // The search runs among rootView's descendants, not the root itself. If a view with this id
      // has another class, the cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout clRuleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRuleBar == null) {
        break missingId;
      }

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

      id = R.id.iv_filter_none;
      ImageView ivFilterNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNone == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_no_collect_tip;
      RelativeLayout rlNoCollectTip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoCollectTip == null) {
        break missingId;
      }

      id = R.id.rule_view;
      AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_filter_collect;
      RecyclerView rvFilterCollect = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilterCollect == null) {
        break missingId;
      }

      id = R.id.rv_overlay;
      RecyclerView rvOverlay = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOverlay == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_rule_value;
      AppUIRegularTextView tvRuleValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRuleValue == null) {
        break missingId;
      }

      // This divider is kept as a plain View, so no cast is made and any view class with this id
      // is accepted.
      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // rootView is cast only after all fourteen children are found. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new PageEditSecondLevelMenuCyneVelBinding((ConstraintLayout) rootView, clRuleBar,
          ivCancel, ivDone, ivFilterNone, ivVipIcon, rlBottomBar, rlNoCollectTip, ruleView,
          rvCategory, rvFilterCollect, rvOverlay, tvReset, tvRuleValue, vDivideLine);
    }
    // Only the first missing view is reported. For example, if iv_done is absent, the lookup stops
    // with id equal to R.id.iv_done, and getResourceName turns it into the full package:id/iv_done
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
