/*
 * Wraps the project edit settings overlay layout under a ConstraintLayout root. It holds recipe
 * list controls, the copy, paste, reset and save rows, a histogram row and label, and an ivVip
 * image. An inflate overload creates the tree and passes its root to bind. bind resolves twelve
 * children by id in declaration order, casting each to its declared widget class, and builds the
 * binding only when every one is found. Any lookup that returns null ends binding with a
 * NullPointerException naming that id, so a constructed instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayProjectEditSettingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecipeList;

  @NonNull
  public final ImageView ivMyRecipeFold;

  @NonNull
  public final ImageView ivMyRecipeIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llCopyEdit;

  @NonNull
  public final LinearLayout llHistogram;

  /**
   * This field is declared as RelativeLayout despite the ll prefix. bind casts the view under
   * ll_my_recipe to RelativeLayout, so that view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llMyRecipe;

  @NonNull
  public final LinearLayout llPasteEdit;

  @NonNull
  public final LinearLayout llResetToOriginal;

  @NonNull
  public final LinearLayout llSaveRecipe;

  @NonNull
  public final RecyclerView rvRecipe;

  @NonNull
  public final AppUIRegularTextView tvHistogram;

  /**
   * Argument order must match the twelve lookups in bind. Several neighbouring parameters share a
   * type, so a swap would still compile.
   */
  private PageEditOverlayProjectEditSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecipeList, @NonNull ImageView ivMyRecipeFold,
      @NonNull ImageView ivMyRecipeIcon, @NonNull ImageView ivVip, @NonNull LinearLayout llCopyEdit,
      @NonNull LinearLayout llHistogram, @NonNull RelativeLayout llMyRecipe,
      @NonNull LinearLayout llPasteEdit, @NonNull LinearLayout llResetToOriginal,
      @NonNull LinearLayout llSaveRecipe, @NonNull RecyclerView rvRecipe,
      @NonNull AppUIRegularTextView tvHistogram) {
    this.rootView = rootView;
    this.clRecipeList = clRecipeList;
    this.ivMyRecipeFold = ivMyRecipeFold;
    this.ivMyRecipeIcon = ivMyRecipeIcon;
    this.ivVip = ivVip;
    this.llCopyEdit = llCopyEdit;
    this.llHistogram = llHistogram;
    this.llMyRecipe = llMyRecipe;
    this.llPasteEdit = llPasteEdit;
    this.llResetToOriginal = llResetToOriginal;
    this.llSaveRecipe = llSaveRecipe;
    this.rvRecipe = rvRecipe;
    this.tvHistogram = tvHistogram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attaching; the caller adds getRoot to a container
   * later.
   */
  @NonNull
  public static PageEditOverlayProjectEditSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayProjectEditSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards because inflate with true would return the parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.page_edit_overlay_project_edit_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayProjectEditSettingViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order from cl_recipe_list to tv_histogram. For example, a layout
    // without ll_paste_edit passes seven lookups and fails on the eighth, leaving id at
    // R.id.ll_paste_edit.
    missingId: {
      id = R.id.cl_recipe_list;
      ConstraintLayout clRecipeList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRecipeList == null) {
        break missingId;
      }

      id = R.id.iv_my_recipe_fold;
      ImageView ivMyRecipeFold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyRecipeFold == null) {
        break missingId;
      }

      id = R.id.iv_my_recipe_icon;
      ImageView ivMyRecipeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyRecipeIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_copy_edit;
      LinearLayout llCopyEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCopyEdit == null) {
        break missingId;
      }

      id = R.id.ll_histogram;
      LinearLayout llHistogram = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHistogram == null) {
        break missingId;
      }

      id = R.id.ll_my_recipe;
      RelativeLayout llMyRecipe = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMyRecipe == null) {
        break missingId;
      }

      id = R.id.ll_paste_edit;
      LinearLayout llPasteEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPasteEdit == null) {
        break missingId;
      }

      id = R.id.ll_reset_to_original;
      LinearLayout llResetToOriginal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResetToOriginal == null) {
        break missingId;
      }

      id = R.id.ll_save_recipe;
      LinearLayout llSaveRecipe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSaveRecipe == null) {
        break missingId;
      }

      id = R.id.rv_recipe;
      RecyclerView rvRecipe = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecipe == null) {
        break missingId;
      }

      id = R.id.tv_histogram;
      AppUIRegularTextView tvHistogram = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistogram == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all child lookups, so a wrong root
      // type surfaces only once every child has been found.
      return new PageEditOverlayProjectEditSettingViewBinding((ConstraintLayout) rootView,
          clRecipeList, ivMyRecipeFold, ivMyRecipeIcon, ivVip, llCopyEdit, llHistogram, llMyRecipe,
          llPasteEdit, llResetToOriginal, llSaveRecipe, rvRecipe, tvHistogram);
    }
    // getResourceName gives the full resource name of the unresolved id, which the exception
    // message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
