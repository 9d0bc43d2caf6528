/*
 * Binds the layout page_crop_bottom_menu_view_content to seven typed fields: three ImageViews, one
 * AccurateOKRuleView, a RecyclerView and two AppUILightTextViews. inflate builds the tree and
 * calls bind, which fetches each view by ID in alphabetical ID order. The object is constructed
 * only if every lookup succeeds; otherwise bind throws a NullPointerException naming the first
 * absent ID. The fields are final and set once, so the binding always reflects the tree it was
 * built from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCropBottomMenuViewContentBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as ConstraintLayout, so callers can use constraint-specific
   * APIs without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivIconAdjustExtraRotate;

  @NonNull
  public final AccurateOKRuleView ruleViewExtraRotate;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppUILightTextView tvExtraRotateValue;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Argument order must line up with the call in bind; the three ImageView parameters are
   * interchangeable to the compiler, so a swap would compile and mislabel them.
   */
  private PageCropBottomMenuViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull ImageView ivIconAdjustExtraRotate, @NonNull AccurateOKRuleView ruleViewExtraRotate,
      @NonNull RecyclerView rv, @NonNull AppUILightTextView tvExtraRotateValue,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivIconAdjustExtraRotate = ivIconAdjustExtraRotate;
    this.ruleViewExtraRotate = ruleViewExtraRotate;
    this.rv = rv;
    this.tvExtraRotateValue = tvExtraRotateValue;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCropBottomMenuViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCropBottomMenuViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; when attachToParent is true, addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.page_crop_bottom_menu_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCropBottomMenuViewContentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // Example: a tree holding every view except rv leaves this block with id equal to R.id.rv,
    // after the four earlier lookups succeed.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_icon_adjust_extra_rotate;
      ImageView ivIconAdjustExtraRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconAdjustExtraRotate == null) {
        break missingId;
      }

      id = R.id.rule_view_extra_rotate;
      // Cast to AccurateOKRuleView, so the element with this ID must be that class or a subclass,
      // else ClassCastException instead of the missing-view error.
      AccurateOKRuleView ruleViewExtraRotate = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewExtraRotate == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_extra_rotate_value;
      AppUILightTextView tvExtraRotateValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraRotateValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast still throws ClassCastException if the layout's
      // top element is not a ConstraintLayout.
      return new PageCropBottomMenuViewContentBinding((ConstraintLayout) rootView, ivCancel, ivDone,
          ivIconAdjustExtraRotate, ruleViewExtraRotate, rv, tvExtraRotateValue, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
