/*
 * Wraps one inflated editor menu layout in an object whose final fields hold its twenty-four
 * required child views, so callers reach them as typed fields instead of looking them up by ID.
 * Either inflate overload inflates the layout and can attach it to a parent, then calls bind. bind
 * finds each child under the root, casts it to its declared type and passes them all to the
 * private constructor. bind can also be called alone on a view inflated elsewhere. If any child is
 * absent, no binding is built and a NullPointerException names the resource of the first one
 * missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBar;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, and instances come only from bind, so a
 * caller holding one can use every field without null checks.
 */
public final class PageEditSecondLevelMenuTuneFlashBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose covariant return type gives callers the
   * RelativeLayout without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUILightTextView btnReset;

  @NonNull
  public final FrameLayout flAdjust;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llEffect;

  @NonNull
  public final LinearLayout llEffectAndGlow;

  @NonNull
  public final LinearLayout llIntensity;

  @NonNull
  public final LinearLayout llRange;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final RelativeLayout rlEffect;

  @NonNull
  public final RelativeLayout rlIntensity;

  @NonNull
  public final RelativeLayout rlRange;

  @NonNull
  public final RelativeLayout rlTemp;

  @NonNull
  public final LinearLayout rlTopBar;

  @NonNull
  public final RecyclerView rvFlash;

  @NonNull
  public final AccurateOKRuleView rvIntensity;

  @NonNull
  public final AccurateOKRuleView rvRange;

  @NonNull
  public final CustomSeekbarView seekEffect;

  @NonNull
  public final GradientSeekBar seekTemp;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvInstensity;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvTemp;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null; the constructor only stores them.
   */
  private PageEditSecondLevelMenuTuneFlashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUILightTextView btnReset, @NonNull FrameLayout flAdjust, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon, @NonNull LinearLayout llEffect,
      @NonNull LinearLayout llEffectAndGlow, @NonNull LinearLayout llIntensity,
      @NonNull LinearLayout llRange, @NonNull LinearLayout llTemp, @NonNull RelativeLayout rlEffect,
      @NonNull RelativeLayout rlIntensity, @NonNull RelativeLayout rlRange,
      @NonNull RelativeLayout rlTemp, @NonNull LinearLayout rlTopBar,
      @NonNull RecyclerView rvFlash, @NonNull AccurateOKRuleView rvIntensity,
      @NonNull AccurateOKRuleView rvRange, @NonNull CustomSeekbarView seekEffect,
      @NonNull GradientSeekBar seekTemp, @NonNull TextView tvEffect,
      @NonNull TextView tvInstensity, @NonNull TextView tvRange, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.flAdjust = flAdjust;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.llEffect = llEffect;
    this.llEffectAndGlow = llEffectAndGlow;
    this.llIntensity = llIntensity;
    this.llRange = llRange;
    this.llTemp = llTemp;
    this.rlEffect = rlEffect;
    this.rlIntensity = rlIntensity;
    this.rlRange = rlRange;
    this.rlTemp = rlTemp;
    this.rlTopBar = rlTopBar;
    this.rvFlash = rvFlash;
    this.rvIntensity = rvIntensity;
    this.rvRange = rvRange;
    this.seekEffect = seekEffect;
    this.seekTemp = seekTemp;
    this.tvEffect = tvEffect;
    this.tvInstensity = tvInstensity;
    this.tvRange = tvRange;
    this.tvTemp = tvTemp;
  }

  /**
   * Returns the same view that bind received, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is left detached
   * for the caller to add.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent. When a parent is given, it still supplies layout parameters for the root, and
    // attaching is done by hand below.
    View root = inflater.inflate(2131559028, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the root is added to it before
      // any child lookup happens.
      parent.addView(root);
    }
    // If bind throws because a required child is missing, a root attached just above stays added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneFlashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. Because id is reassigned just before each lookup, it then holds the ID that
    // came back null. For example, if btnReset is found but flAdjust is not, id is left at
    // 2131362683 and the message names that resource.
    missingId: {
      id = 2131361948;
      // The cast fixes the expected type: a view with this ID but an unrelated class throws
      // ClassCastException instead of the missing-view error.
      AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = 2131362683;
      FrameLayout flAdjust = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdjust == null) {
        break missingId;
      }

      id = 2131362977;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = 2131363030;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = 2131363438;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = 2131363499;
      LinearLayout llEffect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEffect == null) {
        break missingId;
      }

      id = 2131363500;
      LinearLayout llEffectAndGlow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEffectAndGlow == null) {
        break missingId;
      }

      id = 2131363502;
      LinearLayout llIntensity = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIntensity == null) {
        break missingId;
      }

      id = 2131363509;
      LinearLayout llRange = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRange == null) {
        break missingId;
      }

      id = 2131363512;
      LinearLayout llTemp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = 2131363941;
      RelativeLayout rlEffect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEffect == null) {
        break missingId;
      }

      id = 2131363943;
      RelativeLayout rlIntensity = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIntensity == null) {
        break missingId;
      }

      id = 2131363949;
      RelativeLayout rlRange = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRange == null) {
        break missingId;
      }

      id = 2131363953;
      RelativeLayout rlTemp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTemp == null) {
        break missingId;
      }

      id = 2131363955;
      LinearLayout rlTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // The order of lookups, not the ID values, decides which missing child is reported. rvFlash
      // is checked before rvIntensity and rvRange even though its ID is larger.
      id = 2131364327;
      RecyclerView rvFlash = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFlash == null) {
        break missingId;
      }

      id = 2131364294;
      AccurateOKRuleView rvIntensity = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (rvIntensity == null) {
        break missingId;
      }

      id = 2131364297;
      AccurateOKRuleView rvRange = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (rvRange == null) {
        break missingId;
      }

      id = 2131364483;
      CustomSeekbarView seekEffect = (CustomSeekbarView) ViewBindings.findChildViewById(rootView, id);
      if (seekEffect == null) {
        break missingId;
      }

      id = 2131364484;
      GradientSeekBar seekTemp = (GradientSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekTemp == null) {
        break missingId;
      }

      id = 2131364703;
      TextView tvEffect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEffect == null) {
        break missingId;
      }

      id = 2131364711;
      TextView tvInstensity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstensity == null) {
        break missingId;
      }

      id = 2131364728;
      TextView tvRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = 2131364742;
      TextView tvTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. rootView itself must be a
      // RelativeLayout, or this cast throws ClassCastException after every child check has passed.
      return new PageEditSecondLevelMenuTuneFlashBinding((RelativeLayout) rootView, btnReset,
          flAdjust, ivCancel, ivDone, ivVipIcon, llEffect, llEffectAndGlow, llIntensity, llRange,
          llTemp, rlEffect, rlIntensity, rlRange, rlTemp, rlTopBar, rvFlash, rvIntensity, rvRange,
          seekEffect, seekTemp, tvEffect, tvInstensity, tvRange, tvTemp);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. If the ID
    // is not defined, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
