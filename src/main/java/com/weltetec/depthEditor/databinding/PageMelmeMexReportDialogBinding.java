/*
 * Binds the layout page_aigc_terms_report_dialog, a RelativeLayout root with nine required
 * children: three EditTexts, three ImageViews, a LinearLayout and two AppUIRegularTextViews.
 * inflate builds the tree and hands its root to bind. bind checks every child in a fixed sequence
 * and builds the binding only when all nine are present. The first child not found stops binding,
 * and its resource name appears in the exception.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageMelmeMexReportDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final EditText etViolation;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivUploadLoading;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvSubmit;

  /**
   * Private constructor used only by bind; each argument has passed its null check, so every
   * public field is non-null and final.
   */
  private PageMelmeMexReportDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContact, @NonNull EditText etLink, @NonNull EditText etViolation,
      @NonNull ImageView ivDelete, @NonNull ImageView ivUpload,
      @NonNull ImageView ivUploadLoading, @NonNull LinearLayout llSubmit,
      @NonNull AppUIRegularTextView tvCancel, @NonNull AppUIRegularTextView tvSubmit) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etLink = etLink;
    this.etViolation = etViolation;
    this.ivDelete = ivDelete;
    this.ivUpload = ivUpload;
    this.ivUploadLoading = ivUploadLoading;
    this.llSubmit = llSubmit;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMelmeMexReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMelmeMexReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is page_aigc_terms_report_dialog; attachToRoot is false so the
    // returned view is that layout's root rather than the parent.
    View root = inflater.inflate(R.layout.page_aigc_terms_report_dialog, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMelmeMexReportDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: et_contact, et_link, et_violation, iv_delete, iv_upload,
    // iv_upload_loading, ll_submit, tv_cancel, tv_submit. Each one stores its id first, so a break
    // reports the earliest absent view and the later ones are never searched.
    missingId: {
      id = R.id.et_contact;
      EditText etContact = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.et_violation;
      EditText etViolation = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etViolation == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // For example, if the first four views exist but iv_upload does not, the break happens here
      // with id equal to R.id.iv_upload, and the message names that id.
      id = R.id.iv_upload;
      ImageView ivUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.iv_upload_loading;
      ImageView ivUploadLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLoading == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppUIRegularTextView tvSubmit = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new PageMelmeMexReportDialogBinding((RelativeLayout) rootView, etContact, etLink,
          etViolation, ivDelete, ivUpload, ivUploadLoading, llSubmit, tvCancel, tvSubmit);
    }
    // Resolves whichever id the break left in place into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
