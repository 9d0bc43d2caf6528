/*
 * Wraps the view tree of the page_enhance_task_delete_confirm_dialog layout. The inflate methods
 * build that tree and pass its root to bind, which looks up a cancel button, an OK button and a
 * tip text view by id and stores them in final fields. A binding object is created only after all
 * three views are found, so its fields are never null. getRoot returns the same ConstraintLayout
 * that bind received.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageBelleDorDeleteConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final AppUIRegularTextView tvHdPrivacyTip;

  /**
   * Private, so every instance comes from bind, and only after each required view has been found.
   */
  private PageBelleDorDeleteConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel, @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull AppUIRegularTextView tvHdPrivacyTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvHdPrivacyTip = tvHdPrivacyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBelleDorDeleteConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBelleDorDeleteConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, and because attaching is done by hand below, root is the layout's own root
    // rather than the parent. When attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.page_enhance_task_delete_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBelleDorDeleteConfirmDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_hd_privacy_tip;
      AppUIRegularTextView tvHdPrivacyTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdPrivacyTip == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new PageBelleDorDeleteConfirmDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, tvHdPrivacyTip);
    }
    // For example, if btn_cancel is found but btn_ok is not, id still holds R.id.btn_ok,
    // tv_hd_privacy_tip is never searched for, and the message carries btn_ok's full resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
