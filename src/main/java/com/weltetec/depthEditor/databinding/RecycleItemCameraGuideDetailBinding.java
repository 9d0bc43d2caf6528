/*
 * Binds the recycle_item_camera_guide_detail layout, whose root is a LinearLayout, to one
 * ImageView and two AppUIRegularTextView fields. Callers use inflate to create the tree or bind to
 * wrap an existing one. Either path checks all three children before the private constructor runs,
 * so the fields are never null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemCameraGuideDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final AppUIRegularTextView tvDescribe;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private RecycleItemCameraGuideDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumb, @NonNull AppUIRegularTextView tvDescribe,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root's layout_ attributes are not applied,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root. attachToParent true with a
    // null parent fails at addView below.
    View root = inflater.inflate(R.layout.recycle_item_camera_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraGuideDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first child not found ends the search. For example, if iv_thumb is present but
    // tv_describe is missing, id holds R.id.tv_describe and tv_title is never looked up.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIRegularTextView tvDescribe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A root of any other type passed to bind throws
      // ClassCastException here.
      return new RecycleItemCameraGuideDetailBinding((LinearLayout) rootView, ivThumb, tvDescribe,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
