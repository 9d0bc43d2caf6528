/*
 * Binds the multi-select toolbar layout: a top RelativeLayout, delete, download and VIP icons,
 * cancel and select-all text views, and a selection-count text view, all exposed as final fields.
 * bind checks these seven ids one at a time, in field order, and the private constructor runs only
 * when every one is found under a RelativeLayout root. Callers inflate once, place getRoot on
 * screen and keep the binding to update the count or wire the buttons.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraAlbumMultipleSelectionViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivDelete;

  public final ImageView ivDownload;

  public final ImageView ivVipIcon;

  public final RelativeLayout rlTop;

  public final AppUIRegularTextView tvCancel;

  public final AppUIRegularTextView tvSelectAll;

  public final AppUILightTextView tvSelectionCount;

  private PageCameraAlbumMultipleSelectionViewBinding(RelativeLayout rootView,
      ImageView ivDelete, ImageView ivDownload, ImageView ivVipIcon,
      RelativeLayout rlTop, AppUIRegularTextView tvCancel,
      AppUIRegularTextView tvSelectAll, AppUILightTextView tvSelectionCount) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivVipIcon = ivVipIcon;
    this.rlTop = rlTop;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectionCount = tvSelectionCount;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumMultipleSelectionViewBinding inflate(
      LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumMultipleSelectionViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root, not the parent; when attachToParent is
    // true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.page_camera_album_multiple_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumMultipleSelectionViewBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_delete;
      // iv_delete is an ImageView in this layout, while the delete dialog binding casts the same
      // id name to a text view; each cast follows its own layout, so a type change in XML must be
      // matched here.
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_top;
      // rl_top is a RelativeLayout nested below the root, distinct from the root RelativeLayout
      // returned by getRoot.
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppUIRegularTextView tvSelectAll = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_selection_count;
      AppUILightTextView tvSelectionCount = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout, regardless of whether all seven children were found.
      return new PageCameraAlbumMultipleSelectionViewBinding((RelativeLayout) rootView, ivDelete,
          ivDownload, ivVipIcon, rlTop, tvCancel, tvSelectAll, tvSelectionCount);
    }
    // Lookups stop at the first null, so id names only that view; if tv_select_all is missing, the
    // five views already found are discarded and the message names tv_select_all, even when
    // tv_selection_count is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
