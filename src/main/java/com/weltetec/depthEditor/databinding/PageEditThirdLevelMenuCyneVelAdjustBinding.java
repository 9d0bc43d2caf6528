/*
 * Holds direct references to the views of one edit-menu layout, so callers can reach them without
 * repeated lookups. The inflate methods build the view tree from the
 * page_edit_third_level_menu_tune_overlay_adjust layout and pass its root to bind. bind finds each
 * required child by id, wraps the three tab children in their own item bindings, and passes
 * everything to the private constructor. An instance exists only when every required view was
 * found; otherwise bind throws before any object is made.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditThirdLevelMenuCyneVelAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBgSwitch;

  @NonNull
  public final AppUILightTextView btnReset;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final AccurateOKRuleView ruleView;

  /**
   * The three tab fields hold nested bindings rather than raw views. bind hands each found child
   * view to the item binding's own bind, so the views inside a tab are reached through these
   * objects.
   */
  @NonNull
  public final RecycleItemEditBottomTuneBaseParamItemBinding tabHorFlip;

  @NonNull
  public final RecycleItemEditBottomTuneBaseParamItemBinding tabOpacity;

  @NonNull
  public final RecycleItemEditBottomTuneBaseParamItemBinding tabVerFlip;

  @NonNull
  public final AppUILightTextView tvBackgroundLabel;

  @NonNull
  public final AppUILightTextView tvTitle;

  @NonNull
  public final View vDivideLine;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already found in the same tree.
   */
  private PageEditThirdLevelMenuCyneVelAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBgSwitch, @NonNull AppUILightTextView btnReset,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull AccurateOKRuleView ruleView,
      @NonNull RecycleItemEditBottomTuneBaseParamItemBinding tabHorFlip,
      @NonNull RecycleItemEditBottomTuneBaseParamItemBinding tabOpacity,
      @NonNull RecycleItemEditBottomTuneBaseParamItemBinding tabVerFlip,
      @NonNull AppUILightTextView tvBackgroundLabel, @NonNull AppUILightTextView tvTitle,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.btnBgSwitch = btnBgSwitch;
    this.btnReset = btnReset;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ruleView = ruleView;
    this.tabHorFlip = tabHorFlip;
    this.tabOpacity = tabOpacity;
    this.tabVerFlip = tabVerFlip;
    this.tvBackgroundLabel = tvBackgroundLabel;
    this.tvTitle = tvTitle;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditThirdLevelMenuCyneVelAdjustBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuCyneVelAdjustBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it, but
    // attachment is left false and done below with addView. Because of this, the value inflated is
    // always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_tune_overlay_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuCyneVelAdjustBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.btn_bg_switch;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. A view that has the id but a different class fails this cast with ClassCastException
      // instead of the missing-view error.
      ImageView btnBgSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBgSwitch == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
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

      id = R.id.rule_view;
      AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.tab_hor_flip;
      View tabHorFlip = ViewBindings.findChildViewById(rootView, id);
      if (tabHorFlip == null) {
        break missingId;
      }
      // Only the presence of the tab view is checked here; its inner children are left to the item
      // binding's bind.
      RecycleItemEditBottomTuneBaseParamItemBinding binding_tabHorFlip = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabHorFlip);

      id = R.id.tab_opacity;
      View tabOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tabOpacity == null) {
        break missingId;
      }
      RecycleItemEditBottomTuneBaseParamItemBinding binding_tabOpacity = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabOpacity);

      id = R.id.tab_ver_flip;
      View tabVerFlip = ViewBindings.findChildViewById(rootView, id);
      if (tabVerFlip == null) {
        break missingId;
      }
      RecycleItemEditBottomTuneBaseParamItemBinding binding_tabVerFlip = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabVerFlip);

      id = R.id.tv_background_label;
      AppUILightTextView tvBackgroundLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUILightTextView tvTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      return new PageEditThirdLevelMenuCyneVelAdjustBinding((ConstraintLayout) rootView,
          btnBgSwitch, btnReset, ivCancel, ivDone, ruleView, binding_tabHorFlip, binding_tabOpacity,
          binding_tabVerFlip, tvBackgroundLabel, tvTitle, vDivideLine);
    }
    // id still holds the last id tried, which is the first one not found, and getResourceName
    // turns it into its full resource name. Example: if tab_opacity and tv_title are both absent,
    // every lookup before tab_opacity succeeds, the break fires there, and only tab_opacity is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
