/*
 * Binds the page_edit_second_level_menu_lens_custom layout and exposes twenty-one required child
 * views plus its RelativeLayout root. Both inflate overloads lead into bind, which resolves each
 * id in declaration order and constructs the binding only after all twenty-one are found. The
 * first absent id cancels the remaining lookups and is reported through a NullPointerException
 * carrying its resource name. The layout has paired controls with parallel names (clCustom and
 * clMine, customDot and mineDot, rlMidBarCustom and rlMidBarMine). Each is looked up on its own,
 * so removing either member of a pair from the layout makes bind throw.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditSecondLevelMenuLensCustomBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It comes from casting the view given to bind, which must therefore
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clMine;

  /**
   * Typed only as View, so bind stores whatever view carries R.id.customDot without a cast.
   * mineDot is handled the same way.
   */
  @NonNull
  public final View customDot;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivIntroduce;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final View mineDot;

  @NonNull
  public final RelativeLayout rlMidBarCustom;

  @NonNull
  public final RelativeLayout rlMidBarMine;

  /**
   * Despite the rl prefix this is a ConstraintLayout. bind casts to the same type, so the element
   * under R.id.rlTopBar in the layout must be one.
   */
  @NonNull
  public final ConstraintLayout rlTopBar;

  /**
   * Looked up under R.id.rule_custom, an id spelled differently from the field.
   */
  @NonNull
  public final AccurateOKRuleView ruleCustom;

  @NonNull
  public final RecyclerView rvCustomLens;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final AppUIRegularTextView tvCreateLens;

  @NonNull
  public final AppUIRegularTextView tvCustom;

  @NonNull
  public final AppUIRegularTextView tvMine;

  @NonNull
  public final AppUIRegularTextView tvNoPreset;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Private. bind is its only caller, and passes views already checked non-null, in the same order
   * as these parameters.
   */
  private PageEditSecondLevelMenuLensCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCustom, @NonNull ConstraintLayout clMine,
      @NonNull View customDot, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull ImageView ivGuide, @NonNull ImageView ivIntroduce, @NonNull ImageView ivSave,
      @NonNull ImageView ivVipIcon, @NonNull View mineDot, @NonNull RelativeLayout rlMidBarCustom,
      @NonNull RelativeLayout rlMidBarMine, @NonNull ConstraintLayout rlTopBar,
      @NonNull AccurateOKRuleView ruleCustom, @NonNull RecyclerView rvCustomLens,
      @NonNull RecyclerView rvParams, @NonNull AppUIRegularTextView tvCreateLens,
      @NonNull AppUIRegularTextView tvCustom, @NonNull AppUIRegularTextView tvMine,
      @NonNull AppUIRegularTextView tvNoPreset, @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.clCustom = clCustom;
    this.clMine = clMine;
    this.customDot = customDot;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivGuide = ivGuide;
    this.ivIntroduce = ivIntroduce;
    this.ivSave = ivSave;
    this.ivVipIcon = ivVipIcon;
    this.mineDot = mineDot;
    this.rlMidBarCustom = rlMidBarCustom;
    this.rlMidBarMine = rlMidBarMine;
    this.rlTopBar = rlTopBar;
    this.ruleCustom = ruleCustom;
    this.rvCustomLens = rvCustomLens;
    this.rvParams = rvParams;
    this.tvCreateLens = tvCreateLens;
    this.tvCustom = tvCustom;
    this.tvMine = tvMine;
    this.tvNoPreset = tvNoPreset;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuLensCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensCustomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params, then attaches by hand if asked. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. Example: if tvMine is
    // missing, the eighteen earlier lookups succeed, id is R.id.tvMine, and control jumps to the
    // error path, skipping tvNoPreset and tvReset.
    missingId: {
      id = R.id.clCustom;
      ConstraintLayout clCustom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.clMine;
      ConstraintLayout clMine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMine == null) {
        break missingId;
      }

      id = R.id.customDot;
      // No cast here, so a view of any type satisfies this lookup. Only absence fails it.
      View customDot = ViewBindings.findChildViewById(rootView, id);
      if (customDot == null) {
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

      id = R.id.ivGuide;
      ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivIntroduce;
      ImageView ivIntroduce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.mineDot;
      View mineDot = ViewBindings.findChildViewById(rootView, id);
      if (mineDot == null) {
        break missingId;
      }

      id = R.id.rlMidBarCustom;
      RelativeLayout rlMidBarCustom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMidBarCustom == null) {
        break missingId;
      }

      id = R.id.rlMidBarMine;
      RelativeLayout rlMidBarMine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMidBarMine == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      ConstraintLayout rlTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_custom;
      AccurateOKRuleView ruleCustom = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleCustom == null) {
        break missingId;
      }

      id = R.id.rvCustomLens;
      RecyclerView rvCustomLens = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCustomLens == null) {
        break missingId;
      }

      id = R.id.rvParams;
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tvCreateLens;
      AppUIRegularTextView tvCreateLens = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLens == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      AppUIRegularTextView tvCustom = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvMine;
      AppUIRegularTextView tvMine = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tvNoPreset;
      AppUIRegularTextView tvNoPreset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPreset == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Six arguments are ImageViews
      // and four are AppUIRegularTextViews, so swapping two of the same type would still compile
      // and bind the wrong view.
      return new PageEditSecondLevelMenuLensCustomBinding((RelativeLayout) rootView, clCustom,
          clMine, customDot, ivCancel, ivDone, ivGuide, ivIntroduce, ivSave, ivVipIcon, mineDot,
          rlMidBarCustom, rlMidBarMine, rlTopBar, ruleCustom, rvCustomLens, rvParams, tvCreateLens,
          tvCustom, tvMine, tvNoPreset, tvReset);
    }
    // Reached only through a break, so id is the first missing one. getResourceName turns it into
    // a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
