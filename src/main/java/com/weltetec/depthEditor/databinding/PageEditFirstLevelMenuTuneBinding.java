/*
 * Binds a ConstraintLayout root to eighteen required child views: seven ImageViews, five
 * LinearLayouts, one RecyclerView and five TextViews. The inflate methods create the tree from a
 * layout resource and pass it to bind. bind looks up every child by id in the same order the
 * fields are declared and only then calls the private constructor, so a binding either holds every
 * reference or is never created.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PageEditFirstLevelMenuTuneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiEnhanceDot;

  @NonNull
  public final ImageView ivAllDot;

  @NonNull
  public final ImageView ivAllTools;

  @NonNull
  public final ImageView ivColorDot;

  @NonNull
  public final ImageView ivEffectDot;

  @NonNull
  public final ImageView ivFilterDot;

  @NonNull
  public final ImageView ivTouchBar;

  @NonNull
  public final LinearLayout llAiEnhance;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llEffect;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView rvTuneParam;

  @NonNull
  public final TextView tvAIEnhance;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvfilter;

  /**
   * Private so that bind is the only creator; it stores the references without checking them
   * because bind has already rejected null for each.
   */
  private PageEditFirstLevelMenuTuneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiEnhanceDot, @NonNull ImageView ivAllDot,
      @NonNull ImageView ivAllTools, @NonNull ImageView ivColorDot, @NonNull ImageView ivEffectDot,
      @NonNull ImageView ivFilterDot, @NonNull ImageView ivTouchBar,
      @NonNull LinearLayout llAiEnhance, @NonNull LinearLayout llAll, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llEffect, @NonNull LinearLayout llFilter,
      @NonNull RecyclerView rvTuneParam, @NonNull TextView tvAIEnhance, @NonNull TextView tvAll,
      @NonNull TextView tvColor, @NonNull TextView tvEffect, @NonNull TextView tvfilter) {
    this.rootView = rootView;
    this.ivAiEnhanceDot = ivAiEnhanceDot;
    this.ivAllDot = ivAllDot;
    this.ivAllTools = ivAllTools;
    this.ivColorDot = ivColorDot;
    this.ivEffectDot = ivEffectDot;
    this.ivFilterDot = ivFilterDot;
    this.ivTouchBar = ivTouchBar;
    this.llAiEnhance = llAiEnhance;
    this.llAll = llAll;
    this.llColor = llColor;
    this.llEffect = llEffect;
    this.llFilter = llFilter;
    this.rvTuneParam = rvTuneParam;
    this.tvAIEnhance = tvAIEnhance;
    this.tvAll = tvAll;
    this.tvColor = tvColor;
    this.tvEffect = tvEffect;
    this.tvfilter = tvfilter;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, so adding it to a hierarchy
   * brings all the bound children with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new root detached and without parent-derived layout params; callers that need it in
   * a container must add it themselves or use the three-argument form.
   */
  @NonNull
  public static PageEditFirstLevelMenuTuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditFirstLevelMenuTuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false means the parent only shapes the root's layout
    // params; attachment happens on the next lines and only when attachToParent is true.
    View root = inflater.inflate(2131558932, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditFirstLevelMenuTuneBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so its last value survives the break and can be
    // reported after it.
    int id;
    missingId: {
      // Eighteen lookups follow, one per field, in declaration order; the first that returns null
      // ends the search, so later missing views go unreported. For example, if both llColor and
      // tvfilter are absent, the message names only llColor's resource because its lookup comes
      // earlier.
      id = 2131362900;
      ImageView ivAiEnhanceDot = ViewBindings.findChildViewById(rootView, id);
      if (ivAiEnhanceDot == null) {
        break missingId;
      }

      id = 2131362907;
      ImageView ivAllDot = ViewBindings.findChildViewById(rootView, id);
      if (ivAllDot == null) {
        break missingId;
      }

      id = 2131362908;
      ImageView ivAllTools = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTools == null) {
        break missingId;
      }

      id = 2131362990;
      ImageView ivColorDot = ViewBindings.findChildViewById(rootView, id);
      if (ivColorDot == null) {
        break missingId;
      }

      id = 2131363045;
      ImageView ivEffectDot = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectDot == null) {
        break missingId;
      }

      id = 2131363073;
      ImageView ivFilterDot = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterDot == null) {
        break missingId;
      }

      id = 2131363402;
      ImageView ivTouchBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchBar == null) {
        break missingId;
      }

      id = 2131363524;
      LinearLayout llAiEnhance = ViewBindings.findChildViewById(rootView, id);
      if (llAiEnhance == null) {
        break missingId;
      }

      id = 2131363528;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = 2131363556;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = 2131363602;
      LinearLayout llEffect = ViewBindings.findChildViewById(rootView, id);
      if (llEffect == null) {
        break missingId;
      }

      id = 2131363612;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = 2131364375;
      RecyclerView rvTuneParam = ViewBindings.findChildViewById(rootView, id);
      if (rvTuneParam == null) {
        break missingId;
      }

      id = 2131364677;
      TextView tvAIEnhance = ViewBindings.findChildViewById(rootView, id);
      if (tvAIEnhance == null) {
        break missingId;
      }

      id = 2131364681;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = 2131364694;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = 2131364703;
      TextView tvEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect == null) {
        break missingId;
      }

      id = 2131365635;
      TextView tvfilter = ViewBindings.findChildViewById(rootView, id);
      if (tvfilter == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; several neighbours share a type,
      // so swapping two ImageViews or two TextViews would still compile but bind the wrong views.
      return new PageEditFirstLevelMenuTuneBinding((ConstraintLayout) rootView, ivAiEnhanceDot,
          ivAllDot, ivAllTools, ivColorDot, ivEffectDot, ivFilterDot, ivTouchBar, llAiEnhance,
          llAll, llColor, llEffect, llFilter, rvTuneParam, tvAIEnhance, tvAll, tvColor, tvEffect,
          tvfilter);
    }
    // Reached only through a break; id then holds the identifier of the first view that was not
    // found, and getResourceName converts it to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
