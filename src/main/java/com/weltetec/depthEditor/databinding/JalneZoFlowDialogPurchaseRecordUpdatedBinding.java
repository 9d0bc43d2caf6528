/*
 * Gives typed access to btn_ok, iv_title and tv_title inside the
 * purchase_restore_flow_dialog_purchase_record_updated layout, whose root is a ConstraintLayout.
 * Inflation goes through one of the inflate overloads into bind. bind returns an instance only
 * when all three ids resolve, and otherwise throws a NullPointerException that carries the name of
 * the first one it could not find.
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

public final class JalneZoFlowDialogPurchaseRecordUpdatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnTextView btnOk;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private JalneZoFlowDialogPurchaseRecordUpdatedBinding(@NonNull ConstraintLayout rootView,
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
  public static JalneZoFlowDialogPurchaseRecordUpdatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneZoFlowDialogPurchaseRecordUpdatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Adding the view is left to the attachToParent
    // check that follows.
    View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_purchase_record_updated, parent, false);
    // A true flag with a null parent makes addView run on null and throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalneZoFlowDialogPurchaseRecordUpdatedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The lookups run in this order, so if btn_ok and tv_title are both missing, the message
      // names btn_ok.
      id = R.id.btn_ok;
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

      // The cast fails with a ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new JalneZoFlowDialogPurchaseRecordUpdatedBinding((ConstraintLayout) rootView,
          btnOk, ivTitle, tvTitle);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
