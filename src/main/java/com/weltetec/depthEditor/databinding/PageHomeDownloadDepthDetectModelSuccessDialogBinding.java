/*
 * Binds page_home_download_depth_detect_model_success_dialog, holding the RelativeLayout root plus
 * two child views; inflate produces the tree and bind resolves the children by ID, throwing rather
 * than returning a partial binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeDownloadDepthDetectModelSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvBtnOk;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  private PageHomeDownloadDepthDetectModelSuccessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvBtnOk, @NonNull AppUIMediumTextView tvLoadingText) {
    this.rootView = rootView;
    this.tvBtnOk = tvBtnOk;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the parent still supplies layout params when attachToParent
    // is false; true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_home_download_depth_detect_model_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelSuccessDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: a tree with tv_btn_ok but no tv_loading_text breaks on the second check with id set
    // to R.id.tv_loading_text, which is what the exception message names.
    missingId: {
      id = R.id.tv_btn_ok;
      AppUIRegularTextView tvBtnOk = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a RelativeLayout.
      return new PageHomeDownloadDepthDetectModelSuccessDialogBinding((RelativeLayout) rootView,
          tvBtnOk, tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
