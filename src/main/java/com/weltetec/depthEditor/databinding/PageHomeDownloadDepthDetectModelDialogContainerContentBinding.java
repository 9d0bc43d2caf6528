/*
 * Binds the layout page_home_download_depth_detect_model_dialog_container_content to typed fields:
 * inflate builds the tree and delegates to bind, which resolves four child views by ID and passes
 * them with the RelativeLayout root to a private constructor. A failed lookup ends bind with a
 * NullPointerException instead of a binding, so an instance always holds non-null views.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageHomeDownloadDepthDetectModelDialogContainerContentBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUILightTextView tvLoadingText;

  @NonNull
  public final AppUIMediumTextView tvProgress;

  private PageHomeDownloadDepthDetectModelDialogContainerContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivIcon,
      @NonNull AppUILightTextView tvLoadingText, @NonNull AppUIMediumTextView tvProgress) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivIcon = ivIcon;
    this.tvLoadingText = tvLoadingText;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.page_home_download_depth_detect_model_dialog_container_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelDialogContainerContentBinding bind(
      @NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order iv_cancel, iv_icon, tv_loading_text, tv_progress; if iv_icon is
    // absent, the break leaves id at R.id.iv_icon and the exception names that ID, even if later
    // ones are also absent.
    missingId: {
      id = R.id.iv_cancel;
      // Only descendants of rootView are searched; a view with this ID but another class fails the
      // cast.
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUILightTextView tvLoadingText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUIMediumTextView tvProgress = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new PageHomeDownloadDepthDetectModelDialogContainerContentBinding((RelativeLayout) rootView,
          ivCancel, ivIcon, tvLoadingText, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
