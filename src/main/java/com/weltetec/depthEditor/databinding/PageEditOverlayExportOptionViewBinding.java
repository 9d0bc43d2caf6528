/*
 * Binds the page_edit_overlay_export_option_view layout to twelve typed fields under a
 * RelativeLayout root. Two image views, a LinearLayout, two RelativeLayouts, six text views of one
 * shared type and one untyped View are looked up by ID. Inflating through either overload or
 * calling bind directly yields a binding only when every one of those views is present. All fields
 * are final, so a binding stays tied to the hierarchy it was built from.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditOverlayExportOptionViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHd;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlExportHd;

  @NonNull
  public final RelativeLayout rlSaveNewImage;

  @NonNull
  public final AppUIRegularTextView tvDescribeExportHd;

  @NonNull
  public final AppUIRegularTextView tvDescribeSaveNewImage;

  @NonNull
  public final AppUIRegularTextView tvResolution;

  @NonNull
  public final AppUIRegularTextView tvSize;

  @NonNull
  public final AppUIRegularTextView tvTitleExportHd;

  @NonNull
  public final AppUIRegularTextView tvTitleSaveNewImage;

  @NonNull
  public final View vLine;

  /**
   * Called only by bind. Six parameters share AppUIRegularTextView, and ivHd and ivVipIcon share
   * ImageView, so the argument order in bind's final call must match this list exactly or views
   * bind silently to the wrong fields.
   */
  private PageEditOverlayExportOptionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHd, @NonNull ImageView ivVipIcon, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlExportHd, @NonNull RelativeLayout rlSaveNewImage,
      @NonNull AppUIRegularTextView tvDescribeExportHd,
      @NonNull AppUIRegularTextView tvDescribeSaveNewImage,
      @NonNull AppUIRegularTextView tvResolution, @NonNull AppUIRegularTextView tvSize,
      @NonNull AppUIRegularTextView tvTitleExportHd,
      @NonNull AppUIRegularTextView tvTitleSaveNewImage, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivHd = ivHd;
    this.ivVipIcon = ivVipIcon;
    this.llContainer = llContainer;
    this.rlExportHd = rlExportHd;
    this.rlSaveNewImage = rlSaveNewImage;
    this.tvDescribeExportHd = tvDescribeExportHd;
    this.tvDescribeSaveNewImage = tvDescribeSaveNewImage;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
    this.tvTitleExportHd = tvTitleExportHd;
    this.tvTitleSaveNewImage = tvTitleSaveNewImage;
    this.vLine = vLine;
  }

  /**
   * Returns the root typed as RelativeLayout, matching the cast bind applies.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static PageEditOverlayExportOptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayExportOptionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; addView below performs the attachment.
    // Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.page_edit_overlay_export_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve lookups in field order, writing each ID into id first so that a break leaves the
   * failing ID behind. Only the first absent view is reported: with both tv_size and v_line
   * missing, the message names tv_size. A view of the wrong class under a typed ID throws
   * ClassCastException instead.
   */
  @NonNull
  public static PageEditOverlayExportOptionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_hd;
      ImageView ivHd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_export_hd;
      RelativeLayout rlExportHd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExportHd == null) {
        break missingId;
      }

      id = R.id.rl_save_new_image;
      RelativeLayout rlSaveNewImage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSaveNewImage == null) {
        break missingId;
      }

      id = R.id.tv_describe_export_hd;
      AppUIRegularTextView tvDescribeExportHd = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeExportHd == null) {
        break missingId;
      }

      id = R.id.tv_describe_save_new_image;
      AppUIRegularTextView tvDescribeSaveNewImage = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeSaveNewImage == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      AppUIRegularTextView tvResolution = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppUIRegularTextView tvSize = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title_export_hd;
      AppUIRegularTextView tvTitleExportHd = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExportHd == null) {
        break missingId;
      }

      id = R.id.tv_title_save_new_image;
      AppUIRegularTextView tvTitleSaveNewImage = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSaveNewImage == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Uncast, so any view class with this ID passes.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only once all twelve lookups are non-null; the root must be a RelativeLayout here.
      return new PageEditOverlayExportOptionViewBinding((RelativeLayout) rootView, ivHd, ivVipIcon,
          llContainer, rlExportHd, rlSaveNewImage, tvDescribeExportHd, tvDescribeSaveNewImage,
          tvResolution, tvSize, tvTitleExportHd, tvTitleSaveNewImage, vLine);
    }
    // Builds the message from the resource name, such as package:id/tv_size, rather than the
    // numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
