/*
 * Wraps the lens custom parameter item layout, whose root must be a RelativeLayout, and exposes
 * seven child views as final typed fields. One of them is the project's
 * LensCustomCircleProgressView. The inflate overloads inflate without attaching, optionally add
 * the root to the parent, and pass it to bind. bind resolves each id in a fixed order and builds
 * the object through the private constructor only when all seven views exist. Otherwise it throws
 * a NullPointerException that names the first absent id. Fields never change after construction.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditBottomLensCustomParamItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under circle_progress must be a LensCustomCircleProgressView or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final LensCustomCircleProgressView circleProgress;

  @NonNull
  public final ImageView ivParamIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlParam;

  @NonNull
  public final AppUILightTextView tvInnerName;

  @NonNull
  public final AppUILightTextView tvName;

  /**
   * A plain TextView, unlike the two name fields typed as AppUILightTextView. The layout may use
   * any TextView here, but the name views must be AppUILightTextView.
   */
  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances come only from bind, after all seven lookups have returned non-null
   * views.
   */
  private RecycleItemEditBottomLensCustomParamItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LensCustomCircleProgressView circleProgress, @NonNull ImageView ivParamIcon,
      @NonNull ImageView ivVip, @NonNull RelativeLayout rlParam,
      @NonNull AppUILightTextView tvInnerName, @NonNull AppUILightTextView tvName,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivParamIcon = ivParamIcon;
    this.ivVip = ivVip;
    this.rlParam = rlParam;
    this.tvInnerName = tvInnerName;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomParamItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomParamItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params fit it, while attaching waits for the check below.
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_lens_custom_param_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomParamItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its id for the error below.
    int id;
    // Each step sets id, then looks it up. The block is left only by return or break, so the code
    // after it runs only when some lookup returned null.
    missingId: {
      id = R.id.circle_progress;
      LensCustomCircleProgressView circleProgress = (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_param_icon;
      ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivParamIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rl_param;
      RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlParam == null) {
        break missingId;
      }

      // tv_inner_name and tv_name are separate ids and are both required. If either is absent, the
      // whole binding fails.
      id = R.id.tv_inner_name;
      AppUILightTextView tvInnerName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInnerName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RecycleItemEditBottomLensCustomParamItemBinding((RelativeLayout) rootView,
          circleProgress, ivParamIcon, ivVip, rlParam, tvInnerName, tvName, tvProgress);
    }
    // Example: with circle_progress absent, the very first lookup fails, so id still holds
    // R.id.circle_progress and the message ends in id/circle_progress even if later views are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
