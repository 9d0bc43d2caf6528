/*
 * Binds the ten child views of the camera filter tuning layout to typed, final fields under a
 * ConstraintLayout root. The inflate overloads load page_edit_second_level_menu_tune_camera_filter
 * and pass its root to bind. bind looks up each child by id in field order, casts it to its
 * declared type and builds the object only when every one is found. The first absent id ends the
 * search with a NullPointerException naming it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class PageEditSecondLevelMenuTuneCameraFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnStore;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  /**
   * Bound as an AppUIRegularTextView, so the element with this id in the layout must be that class
   * or bind throws ClassCastException.
   */
  @NonNull
  public final AppUIRegularTextView ivStore;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final AccurateOKRuleView ruleView;

  /**
   * bind only checks that this view exists; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUIRegularTextView tvRuleValue;

  /**
   * Plain View with no cast; any view class with this id satisfies bind.
   */
  @NonNull
  public final View vDivideLine;

  private PageEditSecondLevelMenuTuneCameraFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnStore, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull AppUIRegularTextView ivStore, @NonNull RelativeLayout rlBottomBar,
      @NonNull AccurateOKRuleView ruleView, @NonNull RecyclerView rv,
      @NonNull AppUILightTextView tvReset, @NonNull AppUIRegularTextView tvRuleValue,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.btnStore = btnStore;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivStore = ivStore;
    this.rlBottomBar = rlBottomBar;
    this.ruleView = ruleView;
    this.rv = rv;
    this.tvReset = tvReset;
    this.tvRuleValue = tvRuleValue;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneCameraFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneCameraFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater. A true flag with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_camera_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneCameraFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Because id is overwritten before every search, it always holds the failing id on exit. For
    // example, if rv and v_divide_line are both absent, the block is left at rv and the message
    // names it.
    missingId: {
      id = R.id.btn_store;
      FrameLayout btnStore = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnStore == null) {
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

      id = R.id.iv_store;
      AppUIRegularTextView ivStore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rule_view;
      AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast even when all ten
      // children exist.
      return new PageEditSecondLevelMenuTuneCameraFilterBinding((ConstraintLayout) rootView,
          btnStore, ivCancel, ivDone, ivStore, rlBottomBar, ruleView, rv, tvReset, tvRuleValue,
          vDivideLine);
    }
    // getResourceName gives the full package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
