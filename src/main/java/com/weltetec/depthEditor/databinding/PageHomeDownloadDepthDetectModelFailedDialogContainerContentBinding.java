/*
 * Binds the layout page_home_download_depth_detect_model_failed_dialog_container_content: inflate
 * creates the view tree and delegates to bind, which finds three children by ID and wraps them
 * with the RelativeLayout root. The fields are final and set once, so a binding refers to exactly
 * the views present when bind ran.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot with the narrower RelativeLayout type so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUILightTextView tvLoadingText;

  @NonNull
  public final AppUIRegularTextView tvTryAgain;

  private PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull AppUILightTextView tvLoadingText, @NonNull AppUIRegularTextView tvTryAgain) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLoadingText = tvLoadingText;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent calls addView on parent, so parent must then be non-null; with false
    // the root is returned unattached for the caller to place.
    View root = inflater.inflate(R.layout.page_home_download_depth_detect_model_failed_dialog_container_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding bind(
      @NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // With three lookups, a tree missing only tv_try_again passes the first two checks, breaks
    // with id equal to R.id.tv_try_again, and the throw below names that ID.
    missingId: {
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

      id = R.id.tv_try_again;
      AppUIRegularTextView tvTryAgain = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding(
          (RelativeLayout) rootView, ivIcon, tvLoadingText, tvTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
