/*
 * Inflates the depth-mode tutorial layout and binds the same six ids, with the same view classes,
 * as the first-enter binding: a bottom container, a depth-map image, a result image, a tips
 * column, an ok text and a title text. Both inflate overloads finish in bind. bind resolves the
 * six views strictly in order and throws on the first one that is missing. Only a fully resolved
 * set produces a binding, so every public field is non-null once construction succeeds.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditDepthModeTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ShapeableImageView ivDepthMap;

  @NonNull
  public final ShapeableImageView ivResult;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final AppUISemiBoldTextView tvOk;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  private PageEditDepthModeTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ShapeableImageView ivDepthMap,
      @NonNull ShapeableImageView ivResult, @NonNull LinearLayout llTips,
      @NonNull AppUISemiBoldTextView tvOk, @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivDepthMap = ivDepthMap;
    this.ivResult = ivResult;
    this.llTips = llTips;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDepthModeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDepthModeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Any attaching is done explicitly below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_depth_mode_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDepthModeTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Trace: if iv_result is absent, clBottom and iv_depth_map are found and then dropped, the
    // break leaves id at iv_result, and ll_tips, tv_ok and tv_title are never searched.
    missingId: {
      id = R.id.clBottom;
      // clBottom is a ConstraintLayout nested under the root, which is itself cast to
      // ConstraintLayout when the binding is built.
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_depth_map;
      ShapeableImageView ivDepthMap = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDepthMap == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ShapeableImageView ivResult = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppUISemiBoldTextView tvOk = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The title and ok views share one class, so swapping their ids in the layout would still
      // cast cleanly but would bind the wrong views.
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, which satisfies the @NonNull annotations
      // on the fields.
      return new PageEditDepthModeTutorialBinding((ConstraintLayout) rootView, clBottom, ivDepthMap,
          ivResult, llTips, tvOk, tvTitle);
    }
    // id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
