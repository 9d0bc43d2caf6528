/*
 * Holds typed references to the three required views of the
 * purchase_restore_flow_dialog_purchase_record_updated2 layout, plus its ConstraintLayout root.
 * Both inflate overloads inflate that layout and end in bind. bind finds btn_ok, iv_title and
 * tv_title in that order and builds the object only if all three exist; otherwise it throws a
 * NullPointerException that names the first missing id.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class JalneZoFlowDialogPurchaseRecordUpdated2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnTextView btnOk;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private JalneZoFlowDialogPurchaseRecordUpdated2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnTextView btnOk, @NonNull ImageView ivTitle,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalneZoFlowDialogPurchaseRecordUpdated2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneZoFlowDialogPurchaseRecordUpdated2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so the parent only supplies layout params; the flag below decides
    // whether the root is actually added.
    View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_purchase_record_updated2, parent, false);
    // Precondition: when attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalneZoFlowDialogPurchaseRecordUpdated2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // findChildViewById returns null when no view under rootView carries this id, and that null
      // leads to the missing-id exit.
      CommonDialogBtnTextView btnOk = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws a ClassCastException.
      return new JalneZoFlowDialogPurchaseRecordUpdated2Binding((ConstraintLayout) rootView,
          btnOk, ivTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
