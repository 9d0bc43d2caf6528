/*
 * Inflates the depth-mode first-enter layout and binds six descendant views: a bottom container,
 * two shapeable images, a tips column and two semi-bold text views. Both inflate overloads finish
 * in bind. bind resolves clBottom, iv_depth_map, iv_result, ll_tips, tv_ok and tv_title strictly
 * in that order, and the first null ends the search with an exception that names that id. Each
 * view's declared class must match the cast used for it, and the root must be a ConstraintLayout.
 * Only a fully resolved set of views produces a binding.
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

public final class PageEditDepthModeFirstEnterBinding implements ViewBinding {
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

  private PageEditDepthModeFirstEnterBinding(@NonNull ConstraintLayout rootView,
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
  public static PageEditDepthModeFirstEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDepthModeFirstEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is not attached during inflation. The parent only supplies
    // layout params, and attachToParent decides the explicit add that follows.
    View root = inflater.inflate(R.layout.page_edit_depth_mode_first_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDepthModeFirstEnterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if ll_tips is absent, the three views found before it are discarded, tv_ok and
    // tv_title are never searched, and the exception names ll_tips.
    missingId: {
      id = R.id.clBottom;
      // This id is written in camel case, unlike the snake-case ids below, so renaming it in the
      // layout also means changing it here.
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
      // The cast expects a LinearLayout. Changing the layout element to another ViewGroup type
      // would throw ClassCastException here.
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
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the lookups above and the constructor's
      // parameters.
      return new PageEditDepthModeFirstEnterBinding((ConstraintLayout) rootView, clBottom,
          ivDepthMap, ivResult, llTips, tvOk, tvTitle);
    }
    // Only the break reaches this point, and id then holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
