/*
 * Binds the layout_page_edit_recipe_detail_view layout, whose root is a RelativeLayout, to sixteen
 * typed child fields: three ImageViews, eight LinearLayouts and five text views of two custom
 * classes. inflate builds the tree and hands it to bind, which searches for each child by id. bind
 * either returns a fully populated instance or throws. Callers reach the views through the public
 * final fields and the root through getRoot, and nothing here changes after construction.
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

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class LayoutPageEditRecipeDetailViewBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is typed as RelativeLayout because bind
   * casts the inflated root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNameEdit;

  @NonNull
  public final ImageView ivRecipeThumb;

  @NonNull
  public final LinearLayout llFirstContainer;

  @NonNull
  public final LinearLayout llFirstPanel;

  @NonNull
  public final LinearLayout llFourContainer;

  @NonNull
  public final LinearLayout llFourPanel;

  @NonNull
  public final LinearLayout llSecondContainer;

  @NonNull
  public final LinearLayout llSecondPanel;

  @NonNull
  public final LinearLayout llThirdContainer;

  @NonNull
  public final LinearLayout llThirdPanel;

  @NonNull
  public final AppUIRegularTextView tvFirstLevelName;

  @NonNull
  public final AppUIRegularTextView tvFourLevelName;

  /**
   * Unlike the four level-name views, this one is looked up and cast as AppUISemiBoldTextView, so
   * the layout must declare that class or a subclass for tv_recipe_name.
   */
  @NonNull
  public final AppUISemiBoldTextView tvRecipeName;

  @NonNull
  public final AppUIRegularTextView tvSecondLevelName;

  @NonNull
  public final AppUIRegularTextView tvThirdLevelName;

  /**
   * Private, so bind is the only way to get an instance; it receives views already checked for
   * null and stores each one unchanged.
   */
  private LayoutPageEditRecipeDetailViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivNameEdit, @NonNull ImageView ivRecipeThumb,
      @NonNull LinearLayout llFirstContainer, @NonNull LinearLayout llFirstPanel,
      @NonNull LinearLayout llFourContainer, @NonNull LinearLayout llFourPanel,
      @NonNull LinearLayout llSecondContainer, @NonNull LinearLayout llSecondPanel,
      @NonNull LinearLayout llThirdContainer, @NonNull LinearLayout llThirdPanel,
      @NonNull AppUIRegularTextView tvFirstLevelName,
      @NonNull AppUIRegularTextView tvFourLevelName, @NonNull AppUISemiBoldTextView tvRecipeName,
      @NonNull AppUIRegularTextView tvSecondLevelName,
      @NonNull AppUIRegularTextView tvThirdLevelName) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivNameEdit = ivNameEdit;
    this.ivRecipeThumb = ivRecipeThumb;
    this.llFirstContainer = llFirstContainer;
    this.llFirstPanel = llFirstPanel;
    this.llFourContainer = llFourContainer;
    this.llFourPanel = llFourPanel;
    this.llSecondContainer = llSecondContainer;
    this.llSecondPanel = llSecondPanel;
    this.llThirdContainer = llThirdContainer;
    this.llThirdPanel = llThirdPanel;
    this.tvFirstLevelName = tvFirstLevelName;
    this.tvFourLevelName = tvFourLevelName;
    this.tvRecipeName = tvRecipeName;
    this.tvSecondLevelName = tvSecondLevelName;
    this.tvThirdLevelName = tvThirdLevelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the inflated root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutPageEditRecipeDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageEditRecipeDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, so inflate returns this layout's root; adding it
    // to parent happens separately below, and bind needs that root, not the parent.
    View root = inflater.inflate(R.layout.layout_page_edit_recipe_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageEditRecipeDetailViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Children are checked in alphabetical field order: iv, then ll, then tv. When several are
    // absent, the first in this order is the one reported.
    missingId: {
      id = R.id.iv_cancel;
      // findChildViewById searches the root's descendants but not the root itself. The result is
      // cast to the field type, so a view of the wrong class with this id throws
      // ClassCastException instead of breaking out.
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_name_edit;
      ImageView ivNameEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_recipe_thumb;
      ImageView ivRecipeThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeThumb == null) {
        break missingId;
      }

      id = R.id.ll_first_container;
      // Each container and panel is looked up on its own; the code only requires that both ids
      // exist somewhere under the root, not that one sits inside the other.
      LinearLayout llFirstContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFirstContainer == null) {
        break missingId;
      }

      id = R.id.ll_first_panel;
      LinearLayout llFirstPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFirstPanel == null) {
        break missingId;
      }

      id = R.id.ll_four_container;
      LinearLayout llFourContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFourContainer == null) {
        break missingId;
      }

      id = R.id.ll_four_panel;
      LinearLayout llFourPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFourPanel == null) {
        break missingId;
      }

      id = R.id.ll_second_container;
      LinearLayout llSecondContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSecondContainer == null) {
        break missingId;
      }

      id = R.id.ll_second_panel;
      LinearLayout llSecondPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSecondPanel == null) {
        break missingId;
      }

      id = R.id.ll_third_container;
      LinearLayout llThirdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llThirdContainer == null) {
        break missingId;
      }

      id = R.id.ll_third_panel;
      LinearLayout llThirdPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llThirdPanel == null) {
        break missingId;
      }

      id = R.id.tv_first_level_name;
      AppUIRegularTextView tvFirstLevelName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLevelName == null) {
        break missingId;
      }

      id = R.id.tv_four_level_name;
      AppUIRegularTextView tvFourLevelName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourLevelName == null) {
        break missingId;
      }

      id = R.id.tv_recipe_name;
      AppUISemiBoldTextView tvRecipeName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      id = R.id.tv_second_level_name;
      AppUIRegularTextView tvSecondLevelName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLevelName == null) {
        break missingId;
      }

      id = R.id.tv_third_level_name;
      AppUIRegularTextView tvThirdLevelName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLevelName == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded. The cast to RelativeLayout assumes the
      // layout's root class, and the argument order must match the constructor's parameter list.
      return new LayoutPageEditRecipeDetailViewBinding((RelativeLayout) rootView, ivCancel,
          ivNameEdit, ivRecipeThumb, llFirstContainer, llFirstPanel, llFourContainer, llFourPanel,
          llSecondContainer, llSecondPanel, llThirdContainer, llThirdPanel, tvFirstLevelName,
          tvFourLevelName, tvRecipeName, tvSecondLevelName, tvThirdLevelName);
    }
    // id still holds the value set just before the failing lookup, so getResourceName reports that
    // view; for example, the name ends in id/tv_recipe_name when only that text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
