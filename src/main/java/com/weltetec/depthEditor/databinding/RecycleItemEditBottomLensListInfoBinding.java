/*
 * Wraps the lens list item layout, whose root must be a RelativeLayout, and exposes its eleven
 * child views as final typed fields. Both inflate overloads end in bind. bind looks up each child
 * id in a fixed order and hands the results to the private constructor, so a binding exists only
 * once every view has been found. The first id that cannot be found stops the lookups and raises a
 * NullPointerException naming that id. Instances keep no mutable state, and getRoot returns the
 * view the lookups ran against.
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

public final class RecycleItemEditBottomLensListInfoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type; getRoot returns this
   * instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final ImageView ivLensIcon;

  @NonNull
  public final ImageView ivLensThumb;

  @NonNull
  public final ImageView ivVipLens;

  @NonNull
  public final RelativeLayout rlCustomLogo;

  @NonNull
  public final RelativeLayout rlExternalLens;

  @NonNull
  public final RelativeLayout rlInternalLens;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final AppUILightTextView tvLensName;

  @NonNull
  public final ImageView vNewTag;

  /**
   * Private, so instances come only from bind, which has already checked each of the eleven
   * arguments for null.
   */
  private RecycleItemEditBottomLensListInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconDownload, @NonNull ImageView ivIconDownloading,
      @NonNull ImageView ivLensIcon, @NonNull ImageView ivLensThumb, @NonNull ImageView ivVipLens,
      @NonNull RelativeLayout rlCustomLogo, @NonNull RelativeLayout rlExternalLens,
      @NonNull RelativeLayout rlInternalLens, @NonNull RelativeLayout topContainer,
      @NonNull AppUILightTextView tvLensName, @NonNull ImageView vNewTag) {
    this.rootView = rootView;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.ivLensIcon = ivLensIcon;
    this.ivLensThumb = ivLensThumb;
    this.ivVipLens = ivVipLens;
    this.rlCustomLogo = rlCustomLogo;
    this.rlExternalLens = rlExternalLens;
    this.rlInternalLens = rlInternalLens;
    this.topContainer = topContainer;
    this.tvLensName = tvLensName;
    this.vNewTag = vNewTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static RecycleItemEditBottomLensListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBottomLensListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so layout params are built for the parent
    // while attaching stays under the flag below.
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_lens_list_info, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose descendants carry these ids, not only a root made by inflate.
   */
  @NonNull
  public static RecycleItemEditBottomLensListInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its id for the error below.
    int id;
    // The block is left only by return or break, so the code after it runs only on a failed
    // lookup. The String called missingId below is legal beside this label because labels have a
    // separate namespace.
    missingId: {
      id = R.id.iv_icon_download;
      ImageView ivIconDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon_downloading;
      ImageView ivIconDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloading == null) {
        break missingId;
      }

      id = R.id.iv_lens_icon;
      ImageView ivLensIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensIcon == null) {
        break missingId;
      }

      id = R.id.iv_lens_thumb;
      ImageView ivLensThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip_lens;
      ImageView ivVipLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipLens == null) {
        break missingId;
      }

      // rl_custom_logo is required like the rest. A layout variant without it fails here, before
      // the remaining lookups run.
      id = R.id.rl_custom_logo;
      RelativeLayout rlCustomLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCustomLogo == null) {
        break missingId;
      }

      id = R.id.rl_external_lens;
      RelativeLayout rlExternalLens = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExternalLens == null) {
        break missingId;
      }

      id = R.id.rl_internal_lens;
      RelativeLayout rlInternalLens = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInternalLens == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_lens_name;
      AppUILightTextView tvLensName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLensName == null) {
        break missingId;
      }

      id = R.id.v_new_tag;
      ImageView vNewTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vNewTag == null) {
        break missingId;
      }

      // All eleven views are non-null at this point. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new RecycleItemEditBottomLensListInfoBinding((RelativeLayout) rootView, ivIconDownload,
          ivIconDownloading, ivLensIcon, ivLensThumb, ivVipLens, rlCustomLogo, rlExternalLens,
          rlInternalLens, topContainer, tvLensName, vNewTag);
    }
    // Example: with iv_lens_thumb and tv_lens_name both absent, the lookups stop at iv_lens_thumb
    // because it comes first, so the message ends in id/iv_lens_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
