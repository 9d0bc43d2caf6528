/*
 * Binds R.layout.page_home_yearly_subscribe_selling_points_view, whose root is a RelativeLayout,
 * to five typed child fields. inflate creates the tree and passes it to bind; bind looks up two
 * image views and three text views in order and throws naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeYearlySubscribeSellingPointsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCommon;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final AppUIRegularTextView tvCommon;

  @NonNull
  public final AppUIRegularTextView tvPro;

  @NonNull
  public final AppUIRegularTextView tvSellingPoint;

  private PageHomeYearlySubscribeSellingPointsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCommon, @NonNull ImageView ivPro, @NonNull AppUIRegularTextView tvCommon,
      @NonNull AppUIRegularTextView tvPro, @NonNull AppUIRegularTextView tvSellingPoint) {
    this.rootView = rootView;
    this.ivCommon = ivCommon;
    this.ivPro = ivPro;
    this.tvCommon = tvCommon;
    this.tvPro = tvPro;
    this.tvSellingPoint = tvSellingPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeYearlySubscribeSellingPointsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root through addView and so needs a non-null parent; otherwise
   * parent only supplies layout params to the inflater.
   */
  @NonNull
  public static PageHomeYearlySubscribeSellingPointsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_home_yearly_subscribe_selling_points_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeYearlySubscribeSellingPointsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw with id still on that lookup; if tv_pro were missing,
    // ivCommon, ivPro and tvCommon would already be found, and tv_selling_point would never be
    // checked.
    missingId: {
      id = R.id.iv_common;
      ImageView ivCommon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommon == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.tv_common;
      AppUIRegularTextView tvCommon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      AppUIRegularTextView tvPro = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_selling_point;
      AppUIRegularTextView tvSellingPoint = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPoint == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all five lookups, so a root of another class throws
      // ClassCastException instead of the missing-view exception.
      return new PageHomeYearlySubscribeSellingPointsViewBinding((RelativeLayout) rootView, ivCommon,
          ivPro, tvCommon, tvPro, tvSellingPoint);
    }
    // The message carries the resource name, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
