/*
 * Binds the recycle_item_recipe_view layout, whose LinearLayout root holds two ImageViews, a
 * RelativeLayout and a regular text view. Both inflate overloads end in bind. bind finds each
 * child below the root by ID and stops at the first missing one, throwing with that ID's resource
 * name; otherwise it builds the binding through the private constructor.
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

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemRecipeViewBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; getRoot returns it with this
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteRecipe;

  @NonNull
  public final ImageView ivRecipeThumb;

  /**
   * Holds the view found under ll_container, which bind casts to RelativeLayout, so the layout
   * must declare that view as a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final AppUIRegularTextView tvRecipeName;

  private RecycleItemRecipeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteRecipe, @NonNull ImageView ivRecipeThumb,
      @NonNull RelativeLayout llContainer, @NonNull AppUIRegularTextView tvRecipeName) {
    this.rootView = rootView;
    this.ivDeleteRecipe = ivDeleteRecipe;
    this.ivRecipeThumb = ivRecipeThumb;
    this.llContainer = llContainer;
    this.tvRecipeName = tvRecipeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemRecipeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemRecipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only through addView below, and bind still receives the
    // same root either way.
    View root = inflater.inflate(R.layout.recycle_item_recipe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemRecipeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // With iv_delete_recipe and iv_recipe_thumb found but ll_container missing, the block exits
    // with id set to R.id.ll_container.
    missingId: {
      id = R.id.iv_delete_recipe;
      ImageView ivDeleteRecipe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRecipe == null) {
        break missingId;
      }

      id = R.id.iv_recipe_thumb;
      ImageView ivRecipeThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeThumb == null) {
        break missingId;
      }

      id = R.id.ll_container;
      RelativeLayout llContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_recipe_name;
      AppUIRegularTextView tvRecipeName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      return new RecycleItemRecipeViewBinding((LinearLayout) rootView, ivDeleteRecipe, ivRecipeThumb,
          llContainer, tvRecipeName);
    }
    // Reached only through a break, so id always holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
