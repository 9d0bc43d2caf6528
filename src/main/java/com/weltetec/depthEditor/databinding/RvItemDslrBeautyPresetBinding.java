/*
 * Maps a preset row, rooted in a RelativeLayout, onto a delete image, an icon image, an inner
 * RelativeLayout and a name text. A holder comes either from inflate, which calls bind on the new
 * root, or from bind on a root inflated elsewhere. bind checks the four ids in field order and
 * stops at the first one that is absent.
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

public final class RvItemDslrBeautyPresetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivParamIcon;

  @NonNull
  public final RelativeLayout rlParam;

  @NonNull
  public final AppUILightTextView tvName;

  private RvItemDslrBeautyPresetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivParamIcon, @NonNull RelativeLayout rlParam,
      @NonNull AppUILightTextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivParamIcon = ivParamIcon;
    this.rlParam = rlParam;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDslrBeautyPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDslrBeautyPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_dslr_beauty_preset, parent, false);
    // The inflater was told not to attach, so this addView is the only place the root joins
    // parent. A true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDslrBeautyPresetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block past the return, so the throw below runs only
    // when some child is missing, and id then holds that child's id.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_paramIcon;
      ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivParamIcon == null) {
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

      // The cast assumes the given root is a RelativeLayout, which is the type getRoot returns.
      return new RvItemDslrBeautyPresetBinding((RelativeLayout) rootView, ivDelete, ivParamIcon,
          rlParam, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
