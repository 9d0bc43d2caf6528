/*
 * Turns the layout for a dialog about a failed Wx bind into an object with typed fields for its
 * title image, its title and content texts, two buttons and an embedded
 * ConfirmAgreementBeforeLoginView. Callers either inflate through an inflate overload or hand an
 * existing view to bind. Every path ends in bind, which checks all six children in the order
 * btnNoNeed, btnWxLogin, confirmAgreementBeforeLoginView, ivTitle, tvContent, tvTitle before the
 * private constructor runs. The root must be a ConstraintLayout, and the bound fields never change
 * after creation.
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

public final class PromoCodeDialogBindWxFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnNoNeed;

  @NonNull
  public final CommonDialogBtnTextView btnWxLogin;

  /**
   * Holds the embedded agreement view found by id; this binding only stores the reference and
   * never reads or sets anything on that view.
   */
  @NonNull
  public final ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PromoCodeDialogBindWxFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnNoNeed, @NonNull CommonDialogBtnTextView btnWxLogin,
      @NonNull ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView,
      @NonNull ImageView ivTitle, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnNoNeed = btnNoNeed;
    this.btnWxLogin = btnWxLogin;
    this.confirmAgreementBeforeLoginView = confirmAgreementBeforeLoginView;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * constraint-specific API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeDialogBindWxFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root comes back detached, and its layout_ attributes
    // have no parent to turn them into layout params until someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeDialogBindWxFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_code_dialog_bind_wx_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeDialogBindWxFailedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnNoNeed;
      // The cast assumes the layout declares this id on a CommonDialogBtnGrayTextView; a different
      // view type under the same id throws ClassCastException rather than taking the missing-view
      // path.
      CommonDialogBtnGrayTextView btnNoNeed = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNoNeed == null) {
        break missingId;
      }

      id = R.id.btnWxLogin;
      CommonDialogBtnTextView btnWxLogin = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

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

      return new PromoCodeDialogBindWxFailedBinding((ConstraintLayout) rootView, btnNoNeed,
          btnWxLogin, confirmAgreementBeforeLoginView, ivTitle, tvContent, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing btnWxLogin is reported
    // by its package-qualified name rather than by the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
