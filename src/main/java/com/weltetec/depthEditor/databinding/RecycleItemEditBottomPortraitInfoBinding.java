/*
 * Wraps the portrait parameter item layout, whose root must be a RelativeLayout, and exposes five
 * child views as final fields. The inflate overloads inflate without attaching, add the root to
 * the parent if asked, and pass it to bind. bind looks up each id in a fixed order and builds the
 * object through the private constructor only when all five exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditBottomPortraitInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Held as a plain View, so any view type under iv_used_dot is accepted, but callers get no
   * ImageView methods without their own cast.
   */
  @NonNull
  public final View ivUsedDot;

  @NonNull
  public final ImageView newTag;

  @NonNull
  public final RelativeLayout rlParamsIcon;

  @NonNull
  public final AppUILightTextView tvParamsName;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private RecycleItemEditBottomPortraitInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull View ivUsedDot, @NonNull ImageView newTag,
      @NonNull RelativeLayout rlParamsIcon, @NonNull AppUILightTextView tvParamsName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivUsedDot = ivUsedDot;
    this.newTag = newTag;
    this.rlParamsIcon = rlParamsIcon;
    this.tvParamsName = tvParamsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBottomPortraitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBottomPortraitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params fit it. If attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_portrait_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBottomPortraitInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its id for the error below.
    int id;
    // The block ends in return or break, so the lines after it run only when a lookup returned
    // null.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_used_dot;
      // No cast here, matching the plain View field, so this lookup can fail only by being absent,
      // never by type.
      View ivUsedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivUsedDot == null) {
        break missingId;
      }

      id = R.id.new_tag;
      ImageView newTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.rl_params_icon;
      RelativeLayout rlParamsIcon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlParamsIcon == null) {
        break missingId;
      }

      id = R.id.tv_params_name;
      AppUILightTextView tvParamsName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParamsName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new RecycleItemEditBottomPortraitInfoBinding((RelativeLayout) rootView, ivIcon,
          ivUsedDot, newTag, rlParamsIcon, tvParamsName);
    }
    // Example: with only new_tag absent, iv_icon and iv_used_dot pass, id holds R.id.new_tag, and
    // the message ends in id/new_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
