/*
 * Binds the success dialog shown when Wx is not bound. It exposes cancel and Wx login buttons, an
 * embedded ConfirmAgreementBeforeLoginView, a title image, and title and content texts. Its fields
 * mirror the Wx bind-failed and anti-lost bindings, except that the gray button here has id
 * btnCancel instead of btnNoNeed. bind verifies all six children in declaration order and only
 * then calls the private constructor, so instances never hold a null child; getRoot returns the
 * ConstraintLayout passed to bind.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.confirmAgreementBeforeLoginView.ConfirmAgreementBeforeLoginView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PromoCodeDialogSuccessWhenWxNotBoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.btnCancel, so the layout must use that id, not btnNoNeed, for the gray
   * button.
   */
  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnTextView btnWxLogin;

  @NonNull
  public final ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PromoCodeDialogSuccessWhenWxNotBoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel, @NonNull CommonDialogBtnTextView btnWxLogin,
      @NonNull ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView,
      @NonNull ImageView ivTitle, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnWxLogin = btnWxLogin;
    this.confirmAgreementBeforeLoginView = confirmAgreementBeforeLoginView;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeDialogSuccessWhenWxNotBoundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: the returned root has no parent and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeDialogSuccessWhenWxNotBoundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because attaching through the
    // inflater would return the parent instead of the root that bind must receive.
    View root = inflater.inflate(R.layout.promo_code_dialog_success_when_wx_not_bound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeDialogSuccessWhenWxNotBoundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnWxLogin;
      CommonDialogBtnTextView btnWxLogin = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      // The embedded view is matched by id and cast to ConfirmAgreementBeforeLoginView. If the
      // layout placed another view type under this id, the cast would throw ClassCastException
      // rather than taking the missing-view path.
      id = R.id.confirmAgreementBeforeLoginView;
      ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView = (ConfirmAgreementBeforeLoginView) ViewBindings.findChildViewById(rootView, id);
      if (confirmAgreementBeforeLoginView == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast of rootView requires the
      // layout's top element to be a ConstraintLayout.
      return new PromoCodeDialogSuccessWhenWxNotBoundBinding((ConstraintLayout) rootView, btnCancel,
          btnWxLogin, confirmAgreementBeforeLoginView, ivTitle, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
