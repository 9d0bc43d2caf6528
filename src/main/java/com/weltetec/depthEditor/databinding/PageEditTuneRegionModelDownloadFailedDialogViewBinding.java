/*
 * Binds the page_edit_tune_region_model_download_failed_dialog_view layout, which has a
 * ConstraintLayout root holding an OK button view, an icon and a text view, each found by ID.
 * inflate builds the tree, attaches it if asked, and passes it to bind. bind checks the three IDs
 * in a fixed order and either returns a fully populated binding or throws with the missing ID's
 * name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * The fields are final and set once in the private constructor, so a binding stays tied to the
 * view tree it was built from.
 */
public final class PageEditTuneRegionModelDownloadFailedDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView btnOk;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUILightTextView tvLoadingText;

  private PageEditTuneRegionModelDownloadFailedDialogViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppUIRegularTextView btnOk,
      @NonNull ImageView ivIcon, @NonNull AppUILightTextView tvLoadingText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivIcon = ivIcon;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneRegionModelDownloadFailedDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This behaves like the three-argument form with no parent, so the root gets no layout params
    // from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneRegionModelDownloadFailedDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attaching is done separately below, so bind receives the
    // inflated root itself in both cases.
    View root = inflater.inflate(R.layout.page_edit_tune_region_model_download_failed_dialog_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneRegionModelDownloadFailedDialogViewBinding bind(
      @NonNull View rootView) {
    int id;
    // The checks run in the order btn_ok, iv_icon, tv_loading_text. Only the first absent view is
    // reported, even if several are missing.
    missingId: {
      id = R.id.btn_ok;
      // If the view with this ID is not an AppUIRegularTextView, the assignment fails with
      // ClassCastException rather than returning null.
      AppUIRegularTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUILightTextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      return new PageEditTuneRegionModelDownloadFailedDialogViewBinding(
          (ConstraintLayout) rootView, btnOk, ivIcon, tvLoadingText);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
