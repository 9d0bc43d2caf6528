/*
 * Wraps the inflated frame list item layout, whose root must be a RelativeLayout, and exposes its
 * eleven child views as final typed fields. Both inflate overloads end in bind. bind looks up each
 * child id in a fixed order and hands the results to the private constructor, so a binding object
 * exists only once every view has been found. The first id that cannot be found stops the lookups
 * and raises a NullPointerException naming that id. After construction nothing changes, and
 * getRoot returns the same view the lookups ran against.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditBottomFrameListInfoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type; getRoot hands back this
   * instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdjustableIcon;

  @NonNull
  public final ImageView ivFrameIcon;

  @NonNull
  public final ShapeableImageView ivFrameThumb;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final ImageView ivVipFrame;

  @NonNull
  public final RelativeLayout rlExternalFrame;

  @NonNull
  public final RelativeLayout rlInternalFrame;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final AppUILightTextView tvFrameName;

  @NonNull
  public final ImageView vNewTag;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RecycleItemEditBottomFrameListInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdjustableIcon, @NonNull ImageView ivFrameIcon,
      @NonNull ShapeableImageView ivFrameThumb, @NonNull ImageView ivIconDownload,
      @NonNull ImageView ivIconDownloading, @NonNull ImageView ivVipFrame,
      @NonNull RelativeLayout rlExternalFrame, @NonNull RelativeLayout rlInternalFrame,
      @NonNull RelativeLayout topContainer, @NonNull AppUILightTextView tvFrameName,
      @NonNull ImageView vNewTag) {
    this.rootView = rootView;
    this.ivAdjustableIcon = ivAdjustableIcon;
    this.ivFrameIcon = ivFrameIcon;
    this.ivFrameThumb = ivFrameThumb;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.ivVipFrame = ivVipFrame;
    this.rlExternalFrame = rlExternalFrame;
    this.rlInternalFrame = rlInternalFrame;
    this.topContainer = topContainer;
    this.tvFrameName = tvFrameName;
    this.vNewTag = vNewTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params built for a parent ViewGroup and is
   * not attached anywhere.
   */
  @NonNull
  public static RecycleItemEditBottomFrameListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to the inflater with attachToRoot false, so layout params can be generated
   * for that parent type while attaching stays a separate step below.
   */
  @NonNull
  public static RecycleItemEditBottomFrameListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_frame_list_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose descendants carry these ids, not only one produced by
   * the inflate methods above.
   */
  @NonNull
  public static RecycleItemEditBottomFrameListInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its id for the error below.
    int id;
    // The block either returns a binding or is left by break, so the code after it runs only after
    // a failed lookup. Labels have their own namespace, which lets the String below reuse the name
    // missingId.
    missingId: {
      id = R.id.iv_adjustable_icon;
      ImageView ivAdjustableIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdjustableIcon == null) {
        break missingId;
      }

      id = R.id.iv_frame_icon;
      ImageView ivFrameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFrameIcon == null) {
        break missingId;
      }

      id = R.id.iv_frame_thumb;
      // The cast throws ClassCastException if the layout puts a view that is not a
      // ShapeableImageView under iv_frame_thumb; each other cast has the same rule for its type.
      ShapeableImageView ivFrameThumb = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFrameThumb == null) {
        break missingId;
      }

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

      id = R.id.iv_vip_frame;
      ImageView ivVipFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipFrame == null) {
        break missingId;
      }

      id = R.id.rl_external_frame;
      RelativeLayout rlExternalFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExternalFrame == null) {
        break missingId;
      }

      id = R.id.rl_internal_frame;
      RelativeLayout rlInternalFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInternalFrame == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_frame_name;
      AppUILightTextView tvFrameName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrameName == null) {
        break missingId;
      }

      id = R.id.v_new_tag;
      ImageView vNewTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vNewTag == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups returned non-null views. The root cast fails
      // with ClassCastException if the layout root is not a RelativeLayout.
      return new RecycleItemEditBottomFrameListInfoBinding((RelativeLayout) rootView,
          ivAdjustableIcon, ivFrameIcon, ivFrameThumb, ivIconDownload, ivIconDownloading,
          ivVipFrame, rlExternalFrame, rlInternalFrame, topContainer, tvFrameName, vNewTag);
    }
    // Example: if iv_frame_icon is absent, the first lookup passes, id then holds
    // R.id.iv_frame_icon, and getResourceName gives the full name ending in id/iv_frame_icon,
    // which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
