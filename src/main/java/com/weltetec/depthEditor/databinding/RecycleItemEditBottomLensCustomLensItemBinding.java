/*
 * Wraps the custom lens item layout, whose root must be a ConstraintLayout, and exposes five child
 * views as final typed fields. The inflate overloads inflate without attaching, attach by hand if
 * asked, and then call bind. bind looks up each child in a fixed order and builds the object
 * through the private constructor only when all five were found; otherwise it throws a
 * NullPointerException naming the first absent id. Instances keep no mutable state.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditBottomLensCustomLensItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivLens;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final AppUILightTextView tvName;

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private RecycleItemEditBottomLensCustomLensItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivFrame, @NonNull ImageView ivLens,
      @NonNull ImageView ivSelected, @NonNull AppUILightTextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivFrame = ivFrame;
    this.ivLens = ivLens;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomLensItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomLensItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but with the parent still passed lets layout params match
    // the parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_lens_custom_lens_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomLensItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its id for the error below.
    int id;
    // The block is left only by return or break, so the lines after it handle just the
    // failed-lookup case. The String named missingId below does not clash with this label.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_lens;
      ImageView ivLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLens == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // tv_name is looked up last. When several views are absent, the error names the earliest one
      // in this order, for example iv_frame ahead of tv_name.
      id = R.id.tv_name;
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new RecycleItemEditBottomLensCustomLensItemBinding((ConstraintLayout) rootView,
          ivDelete, ivFrame, ivLens, ivSelected, tvName);
    }
    // The message ends in the entry name of the failed id, such as id/iv_lens when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
