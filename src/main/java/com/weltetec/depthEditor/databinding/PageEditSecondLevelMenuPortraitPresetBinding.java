/*
 * Binds the portrait preset menu layout, whose root is a RelativeLayout, to seventeen typed
 * child-view fields. The inflate overloads create the tree from the layout resource and pass its
 * root to bind. bind looks up each id in a fixed order, casts each hit, and hands the complete set
 * plus the root to the private constructor. The first id not found ends bind with an exception
 * naming it, so an instance exists only when every view is present.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * The private constructor leaves bind as the only way to build an instance, and bind checks each
 * child for null first.
 */
public final class PageEditSecondLevelMenuPortraitPresetBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot and the cast in bind use that type instead of
   * ConstraintLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of four ConstraintLayout children, all found by id below the root; none of them is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout clMakeup;

  @NonNull
  public final ConstraintLayout clShape;

  @NonNull
  public final ConstraintLayout clSkin;

  @NonNull
  public final ConstraintLayout clTune;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivNone;

  /**
   * Bound unconditionally like every other field; this binding sets no visibility, so the caller
   * must decide whether it shows.
   */
  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llCategoryBar;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RelativeLayout rlBeautyLevel;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AccurateOKRuleView ruleBeauty;

  /**
   * The binding configures neither RecyclerView; the caller must supply adapters and layout
   * managers.
   */
  @NonNull
  public final RecyclerView rvCategoryTab;

  @NonNull
  public final RecyclerView rvModeParams;

  @NonNull
  public final AppUIRegularTextView tvBeautyNumber;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Arguments are stored as given. Their order must match the constructor call at the end of bind,
   * because repeated types such as four ConstraintLayouts would let a misordered call compile
   * while binding the wrong views.
   */
  private PageEditSecondLevelMenuPortraitPresetBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMakeup, @NonNull ConstraintLayout clShape,
      @NonNull ConstraintLayout clSkin, @NonNull ConstraintLayout clTune,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivNone,
      @NonNull ImageView ivVipIcon, @NonNull LinearLayout llCategoryBar,
      @NonNull LinearLayout llTab, @NonNull RelativeLayout rlBeautyLevel,
      @NonNull RelativeLayout rlBottom, @NonNull AccurateOKRuleView ruleBeauty,
      @NonNull RecyclerView rvCategoryTab, @NonNull RecyclerView rvModeParams,
      @NonNull AppUIRegularTextView tvBeautyNumber, @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.clMakeup = clMakeup;
    this.clShape = clShape;
    this.clSkin = clSkin;
    this.clTune = clTune;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivNone = ivNone;
    this.ivVipIcon = ivVipIcon;
    this.llCategoryBar = llCategoryBar;
    this.llTab = llTab;
    this.rlBeautyLevel = rlBeautyLevel;
    this.rlBottom = rlBottom;
    this.ruleBeauty = ruleBeauty;
    this.rvCategoryTab = rvCategoryTab;
    this.rvModeParams = rvModeParams;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitPresetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces an unattached tree; with a null parent the root's layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitPresetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for parent's type while leaving
    // the add to the check below.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_preset, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind comes after the optional addView, so a failed bind can leave the
    // root attached to parent.
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitPresetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The block ends either at the return inside it or at a break, with id then holding the id
    // whose lookup came back null.
    missingId: {
      // Lookups stop at the first absent view. If clMakeup and clShape are found but clSkin is
      // not, the message names clSkin and the fourteen later ids go unchecked.
      id = R.id.clMakeup;
      // A null result means no view under rootView has this id; a view of another class is
      // returned and then fails this cast with ClassCastException.
      ConstraintLayout clMakeup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMakeup == null) {
        break missingId;
      }

      id = R.id.clShape;
      ConstraintLayout clShape = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShape == null) {
        break missingId;
      }

      id = R.id.clSkin;
      ConstraintLayout clSkin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSkin == null) {
        break missingId;
      }

      id = R.id.clTune;
      ConstraintLayout clTune = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTune == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivNone;
      ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.llCategoryBar;
      LinearLayout llCategoryBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCategoryBar == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.rlBeautyLevel;
      RelativeLayout rlBeautyLevel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBeautyLevel == null) {
        break missingId;
      }

      id = 2131363932;
      RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // Custom view types are cast like the platform ones; a different class under this id fails
      // with ClassCastException rather than the missing-view error.
      id = R.id.ruleBeauty;
      AccurateOKRuleView ruleBeauty = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleBeauty == null) {
        break missingId;
      }

      id = R.id.rvCategoryTab;
      RecyclerView rvCategoryTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryTab == null) {
        break missingId;
      }

      id = R.id.rvModeParams;
      RecyclerView rvModeParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvModeParams == null) {
        break missingId;
      }

      id = R.id.tvBeautyNumber;
      AppUIRegularTextView tvBeautyNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout runs only after all seventeen children are found,
      // so a root of another class throws ClassCastException here.
      return new PageEditSecondLevelMenuPortraitPresetBinding((RelativeLayout) rootView, clMakeup,
          clShape, clSkin, clTune, ivCancel, ivDone, ivNone, ivVipIcon, llCategoryBar, llTab,
          rlBeautyLevel, rlBottom, ruleBeauty, rvCategoryTab, rvModeParams, tvBeautyNumber,
          tvReset);
    }
    // Converts the failing id to its resource name for the message; if these resources do not know
    // the id, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully populated binding or this exception, never a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
