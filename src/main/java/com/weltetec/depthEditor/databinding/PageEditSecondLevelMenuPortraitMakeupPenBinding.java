/*
 * Wraps the makeup-pen menu layout so callers reach its fourteen child views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and hands the root to bind. bind finds every required child by id, casts it, and passes
 * all of them with the root to the private constructor. An instance holds only these final
 * references, so it can be read freely once built. A layout that lacks any of the ids makes bind
 * throw before any instance exists.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * The constructor is private, so bind is the only route to an instance, and every field is
 * non-null once one exists.
 */
public final class PageEditSecondLevelMenuPortraitMakeupPenBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccurateOKRuleView acView;

  @NonNull
  public final ImageView ivAlpha;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivColorPicker;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivPalette;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final LinearLayout llOpArea;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * This binding only hands out both RecyclerViews, so the caller must set adapters and layout
   * managers.
   */
  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Stores each argument unchanged. The argument order must match the call at the end of bind,
   * because several parameters share a type and a swap would compile yet bind the wrong view.
   */
  private PageEditSecondLevelMenuPortraitMakeupPenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccurateOKRuleView acView, @NonNull ImageView ivAlpha, @NonNull ImageView ivCancel,
      @NonNull ImageView ivColorPicker, @NonNull ImageView ivDone, @NonNull ImageView ivPalette,
      @NonNull ImageView ivSize, @NonNull LinearLayout llOpArea, @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvColor, @NonNull RecyclerView rvTab,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.acView = acView;
    this.ivAlpha = ivAlpha;
    this.ivCancel = ivCancel;
    this.ivColorPicker = ivColorPicker;
    this.ivDone = ivDone;
    this.ivPalette = ivPalette;
    this.ivSize = ivSize;
    this.llOpArea = llOpArea;
    this.rlBottom = rlBottom;
    this.rvColor = rvColor;
    this.rvTab = rvTab;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitMakeupPenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent the inflater has no container to derive layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitMakeupPenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent's type
    // without adding the view; the add happens below only on request.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_makeup_pen, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitMakeupPenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The labeled block is left either by the return at its end or by a break, and at each break
    // id holds the id of the lookup that just failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view. For example, if acView is
      // found but ivAlpha is not, id is R.id.ivAlpha at the break, the message names it, and the
      // remaining twelve ids are never searched.
      id = R.id.acView;
      // findChildViewById returns null when no view under rootView carries the id; a view of the
      // wrong class still comes back and then fails the cast with ClassCastException.
      AccurateOKRuleView acView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (acView == null) {
        break missingId;
      }

      id = R.id.ivAlpha;
      ImageView ivAlpha = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlpha == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivColorPicker;
      ImageView ivColorPicker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColorPicker == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivPalette;
      ImageView ivPalette = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPalette == null) {
        break missingId;
      }

      id = R.id.ivSize;
      ImageView ivSize = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.llOpArea;
      LinearLayout llOpArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOpArea == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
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
      // The cast is to plain TextView, so any TextView subclass declared under this id passes.
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new PageEditSecondLevelMenuPortraitMakeupPenBinding((ConstraintLayout) rootView, acView,
          ivAlpha, ivCancel, ivColorPicker, ivDone, ivPalette, ivSize, llOpArea, rlBottom, rvColor,
          rvTab, tvReset, tvTitle, tvValue);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
