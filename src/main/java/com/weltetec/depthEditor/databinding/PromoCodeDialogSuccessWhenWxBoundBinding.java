/*
 * Binds the short success dialog layout, which has only a title image and an OK button on a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind looks up the
 * button and then the image, creates the instance only if both exist, and otherwise throws, naming
 * the first id not found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;

public final class PromoCodeDialogSuccessWhenWxBoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Private, so instances come only from bind after both children were found; this is what backs
   * the NonNull annotations on the fields.
   */
  private PromoCodeDialogSuccessWhenWxBoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnYellowTextView btnOk, @NonNull ImageView ivTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeDialogSuccessWhenWxBoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeDialogSuccessWhenWxBoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is what reaches bind, because the inflater is told not to
    // attach. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.promo_code_dialog_success_when_wx_bound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeDialogSuccessWhenWxBoundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnOk;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      return new PromoCodeDialogSuccessWhenWxBoundBinding((ConstraintLayout) rootView, btnOk,
          ivTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking btnOk or ivTitle fails at bind time
    // rather than later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
