/*
 * Binds the manual-beauty menu layout, whose root is a ConstraintLayout, to fourteen typed fields
 * for its child views. The inflate overloads create the tree from the layout resource and pass its
 * root to bind. bind searches for each required id in turn, casts each hit to its declared class,
 * and feeds the results to the private constructor. A missing id ends bind with an exception
 * naming that id, so no instance ever holds a null field.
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
 * Instances come only from bind through the private constructor, so every public field has passed
 * a non-null check.
 */
public final class PageEditSecondLevelMenuPortraitManualBeautyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the parameter bind receives becomes this field after its cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout; it is found like any other child,
   * by id below the root.
   */
  @NonNull
  public final ConstraintLayout clAuto;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivIntensity;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AccurateOKRuleView ruleBeautyParams;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvTitle;

  @NonNull
  public final AppUIRegularTextView tvValue;

  /**
   * Typed as plain View, so bind does no cast for it and any view class under this id is accepted.
   */
  @NonNull
  public final View vMask;

  /**
   * Parameter order must mirror the constructor call in bind. Many parameters share ImageView or
   * text-view types, so a reordering would compile and silently swap views.
   */
  private PageEditSecondLevelMenuPortraitManualBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAuto, @NonNull ImageView ivAuto, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull ImageView ivIntensity, @NonNull ImageView ivSize,
      @NonNull LinearLayout llFunc, @NonNull RelativeLayout rlBottom,
      @NonNull AccurateOKRuleView ruleBeautyParams, @NonNull RecyclerView rvParams,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvTitle,
      @NonNull AppUIRegularTextView tvValue, @NonNull View vMask) {
    this.rootView = rootView;
    this.clAuto = clAuto;
    this.ivAuto = ivAuto;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivIntensity = ivIntensity;
    this.ivSize = ivSize;
    this.llFunc = llFunc;
    this.rlBottom = rlBottom;
    this.ruleBeautyParams = ruleBeautyParams;
    this.rvParams = rvParams;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitManualBeautyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitManualBeautyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout params; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_manual_beauty, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitManualBeautyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Every failed lookup breaks out of this block with id set to the failing id; only a full run
    // of lookups reaches the return inside it.
    missingId: {
      // Only the first absent view is reported. If just vMask were missing, the thirteen earlier
      // lookups would succeed and be discarded, and the message would name vMask.
      id = R.id.clAuto;
      // A view found under the right id but of another class fails here with ClassCastException,
      // not the missing-view exception.
      ConstraintLayout clAuto = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAuto == null) {
        break missingId;
      }

      id = R.id.ivAuto;
      ImageView ivAuto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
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

      id = R.id.ivIntensity;
      ImageView ivIntensity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntensity == null) {
        break missingId;
      }

      id = R.id.ivSize;
      ImageView ivSize = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.llFunc;
      LinearLayout llFunc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.ruleBeautyParams;
      AccurateOKRuleView ruleBeautyParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleBeautyParams == null) {
        break missingId;
      }

      id = R.id.rvParams;
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUILightTextView tvTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppUIRegularTextView tvValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vMask;
      // No cast here, matching the plain View field.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a root of the wrong class
      // surfaces as ClassCastException at this point.
      return new PageEditSecondLevelMenuPortraitManualBeautyBinding((ConstraintLayout) rootView,
          clAuto, ivAuto, ivCancel, ivDone, ivIntensity, ivSize, llFunc, rlBottom, ruleBeautyParams,
          rvParams, tvReset, tvTitle, tvValue, vMask);
    }
    // Turns the failing id into its resource name so the message is readable; an id unknown to
    // these resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a layout that lacks a required view, so bind never returns null
    // or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
