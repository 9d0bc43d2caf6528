/*
 * Maps one list row layout, rooted in a RelativeLayout, onto typed references for its progress
 * view, two images, an inner RelativeLayout and two text views. inflate parses the layout and
 * passes the new root to bind, and bind can also be called directly on a root inflated elsewhere.
 * bind looks up every child by id in a fixed order and builds the holder only when all of them are
 * found. Otherwise it throws, naming the first id it could not resolve.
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

public final class RvItemDslrBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LensCustomCircleProgressView circleProgress;

  @NonNull
  public final ImageView ivParamIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlParam;

  @NonNull
  public final AppUILightTextView tvName;

  @NonNull
  public final TextView tvProgress;

  private RvItemDslrBeautyBinding(@NonNull RelativeLayout rootView,
      @NonNull LensCustomCircleProgressView circleProgress, @NonNull ImageView ivParamIcon,
      @NonNull ImageView ivVip, @NonNull RelativeLayout rlParam,
      @NonNull AppUILightTextView tvName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivParamIcon = ivParamIcon;
    this.ivVip = ivVip;
    this.rlParam = rlParam;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDslrBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDslrBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params suited to that container,
    // and the explicit addView below does the attaching instead. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.rv_item_dslr_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDslrBeautyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the failing id. For example,
    // if circleProgress and iv_paramIcon resolve but iv_vip does not, the message names iv_vip and
    // the later ids are never searched.
    missingId: {
      id = R.id.circleProgress;
      LensCustomCircleProgressView circleProgress = (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_paramIcon;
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

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new RvItemDslrBeautyBinding((RelativeLayout) rootView, circleProgress, ivParamIcon,
          ivVip, rlParam, tvName, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
