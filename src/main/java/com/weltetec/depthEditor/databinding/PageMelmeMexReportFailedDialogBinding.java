/*
 * Binds the layout page_aigc_terms_report_failed_dialog: a RelativeLayout root with an ImageView,
 * a LinearLayout and an AppUIRegularTextView. Either inflate overload creates the tree and calls
 * bind, which resolves the three children by id. If one is absent, bind throws rather than
 * building the binding.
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

public final class PageMelmeMexReportFailedDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUploadLoading;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final AppUIRegularTextView tvClose;

  /**
   * Only bind calls this, with all three views already confirmed non-null.
   */
  private PageMelmeMexReportFailedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUploadLoading, @NonNull LinearLayout llRetry,
      @NonNull AppUIRegularTextView tvClose) {
    this.rootView = rootView;
    this.ivUploadLoading = ivUploadLoading;
    this.llRetry = llRetry;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMelmeMexReportFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMelmeMexReportFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params, but attachToRoot stays false so the returned view is
    // this layout's root.
    View root = inflater.inflate(R.layout.page_aigc_terms_report_failed_dialog, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and no parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMelmeMexReportFailedDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checked in order iv_upload_loading, ll_retry, tv_close; since id is updated before each
    // lookup, a break always names the first view not found. For example, with ll_retry absent,
    // tv_close is never looked up.
    missingId: {
      id = R.id.iv_upload_loading;
      ImageView ivUploadLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLoading == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppUIRegularTextView tvClose = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, as getRoot's return type declares.
      return new PageMelmeMexReportFailedDialogBinding((RelativeLayout) rootView, ivUploadLoading,
          llRetry, tvClose);
    }
    // The id saved before the failed lookup becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
