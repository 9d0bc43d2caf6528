/*
 * Wraps the preset bottom-menu layout, whose root is a RelativeLayout, in an object that holds 11
 * of its descendants as typed final fields. Both inflate overloads inflate
 * page_edit_bottom_menu_preset_view and pass the root to bind. bind looks up each child in field
 * order and builds the binding only once all are found. The first absent id ends the lookup and is
 * named in a NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageEditBottomMenuPresetViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddRecipe;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final LinearLayout llAddRecipe;

  @NonNull
  public final LinearLayout llRecipe;

  @NonNull
  public final LinearLayout llStore;

  /**
   * Declared as a LinearLayout despite its prefix, so the view under rlCategory in the layout must
   * be a LinearLayout or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout rlCategory;

  @NonNull
  public final RelativeLayout rlPreset;

  @NonNull
  public final RecyclerView rvPreset;

  @NonNull
  public final RecyclerView rvPresetCategory;

  @NonNull
  public final RecyclerView rvRecipe;

  @NonNull
  public final View vStoreMask;

  private PageEditBottomMenuPresetViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddRecipe, @NonNull ImageView ivNone,
      @NonNull LinearLayout llAddRecipe, @NonNull LinearLayout llRecipe,
      @NonNull LinearLayout llStore, @NonNull LinearLayout rlCategory,
      @NonNull RelativeLayout rlPreset, @NonNull RecyclerView rvPreset,
      @NonNull RecyclerView rvPresetCategory, @NonNull RecyclerView rvRecipe,
      @NonNull View vStoreMask) {
    this.rootView = rootView;
    this.ivAddRecipe = ivAddRecipe;
    this.ivNone = ivNone;
    this.llAddRecipe = llAddRecipe;
    this.llRecipe = llRecipe;
    this.llStore = llStore;
    this.rlCategory = rlCategory;
    this.rlPreset = rlPreset;
    this.rvPreset = rvPreset;
    this.rvPresetCategory = rvPresetCategory;
    this.rvRecipe = rvRecipe;
    this.vStoreMask = vStoreMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditBottomMenuPresetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditBottomMenuPresetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is left to the addView call below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_bottom_menu_preset_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The order of the lookups below decides
   * which id is reported when several are missing.
   */
  @NonNull
  public static PageEditBottomMenuPresetViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ivAddRecipe;
      ImageView ivAddRecipe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddRecipe == null) {
        break missingId;
      }

      id = R.id.ivNone;
      ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.llAddRecipe;
      LinearLayout llAddRecipe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddRecipe == null) {
        break missingId;
      }

      id = R.id.llRecipe;
      LinearLayout llRecipe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecipe == null) {
        break missingId;
      }

      id = R.id.llStore;
      LinearLayout llStore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStore == null) {
        break missingId;
      }

      id = R.id.rlCategory;
      LinearLayout rlCategory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCategory == null) {
        break missingId;
      }

      id = R.id.rlPreset;
      RelativeLayout rlPreset = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreset == null) {
        break missingId;
      }

      id = R.id.rvPreset;
      RecyclerView rvPreset = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPreset == null) {
        break missingId;
      }

      id = R.id.rvPresetCategory;
      RecyclerView rvPresetCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPresetCategory == null) {
        break missingId;
      }

      id = R.id.rvRecipe;
      RecyclerView rvRecipe = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecipe == null) {
        break missingId;
      }

      // The lookup uses the snake-case id v_store_mask while the field is vStoreMask, so a rename
      // in the layout must be mirrored here. There is no cast because the field type is plain
      // View, so any view class under this id is accepted.
      id = R.id.v_store_mask;
      View vStoreMask = ViewBindings.findChildViewById(rootView, id);
      if (vStoreMask == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all 11 children were found, so a wrong root
      // type shows as ClassCastException, not as a missing view.
      return new PageEditBottomMenuPresetViewBinding((RelativeLayout) rootView, ivAddRecipe, ivNone,
          llAddRecipe, llRecipe, llStore, rlCategory, rlPreset, rvPreset, rvPresetCategory,
          rvRecipe, vStoreMask);
    }
    // Runs only when a lookup broke out of the block, and id is the first id found missing. It is
    // resolved to its resource name for the message, for example one ending in "id/ivNone" when
    // that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
