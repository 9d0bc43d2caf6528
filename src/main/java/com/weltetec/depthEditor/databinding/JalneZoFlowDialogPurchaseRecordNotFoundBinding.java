/*
 * Wraps the views of the purchase_restore_flow_dialog_purchase_record_not_found layout in one
 * object, with a typed final field for each view, so callers can reach each view without their own
 * lookups. Callers get an instance in one of two ways: through either inflate method, which
 * inflates the layout and hands the result to bind, or by calling bind directly on a view already
 * inflated from that layout. bind looks up all ten child ids and calls the private constructor
 * only when every one is found, so an instance never holds a missing view. A missing id ends in a
 * NullPointerException that names it.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.confirmAgreementBeforeLoginView.ConfirmAgreementBeforeLoginView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class JalneZoFlowDialogPurchaseRecordNotFoundBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed through getRoot. bind casts the
   * passed view to ConstraintLayout, so the top element of the layout must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnTextView btnWxLogin;

  @NonNull
  public final ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView;

  @NonNull
  public final ImageView ivIconCustomerService;

  @NonNull
  public final ImageView ivSelectAgreeBtn;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvLinkLookForCustomerService;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  @NonNull
  public final AppUIRegularTextView tvWxPolicy;

  /**
   * Private so that only bind can build an instance, and only after it has found every view. The
   * references are stored as passed and never reassigned.
   */
  private JalneZoFlowDialogPurchaseRecordNotFoundBinding(
      @NonNull ConstraintLayout rootView, @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnTextView btnWxLogin,
      @NonNull ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView,
      @NonNull ImageView ivIconCustomerService, @NonNull ImageView ivSelectAgreeBtn,
      @NonNull ImageView ivTitle, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvLinkLookForCustomerService,
      @NonNull AppUIRegularTextView tvTitle, @NonNull AppUIRegularTextView tvWxPolicy) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnWxLogin = btnWxLogin;
    this.confirmAgreementBeforeLoginView = confirmAgreementBeforeLoginView;
    this.ivIconCustomerService = ivIconCustomerService;
    this.ivSelectAgreeBtn = ivSelectAgreeBtn;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvLinkLookForCustomerService = tvLinkLookForCustomerService;
    this.tvTitle = tvTitle;
    this.tvWxPolicy = tvWxPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalneZoFlowDialogPurchaseRecordNotFoundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root from its layout
    // attributes, so this form suits callers that size or attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneZoFlowDialogPurchaseRecordNotFoundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it. Attach is always false
    // here, so whether the root is added depends only on the caller's flag below.
    View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_purchase_record_not_found, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether it was attached or not.
    return bind(root);
  }

  @NonNull
  public static JalneZoFlowDialogPurchaseRecordNotFoundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The ids are checked in a fixed order, so when several are absent the message names the
      // earliest. For example, if btn_cancel and tv_title are both missing, the error reports
      // btn_cancel.
      id = R.id.btn_cancel;
      // If a view has this id but a different type, the cast throws a ClassCastException rather
      // than taking the missing-id path.
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_wx_login;
      CommonDialogBtnTextView btnWxLogin = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = R.id.confirm_agreement_before_login_view;
      ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView = (ConfirmAgreementBeforeLoginView) ViewBindings.findChildViewById(rootView, id);
      if (confirmAgreementBeforeLoginView == null) {
        break missingId;
      }

      id = R.id.iv_icon_customer_service;
      ImageView ivIconCustomerService = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_select_agree_btn;
      ImageView ivSelectAgreeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAgreeBtn == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_link_look_for_customer_service;
      AppUIRegularTextView tvLinkLookForCustomerService = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkLookForCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wx_policy;
      AppUIRegularTextView tvWxPolicy = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWxPolicy == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast of rootView assumes the layout's top
      // element is a ConstraintLayout.
      return new JalneZoFlowDialogPurchaseRecordNotFoundBinding((ConstraintLayout) rootView,
          btnCancel, btnWxLogin, confirmAgreementBeforeLoginView, ivIconCustomerService,
          ivSelectAgreeBtn, ivTitle, tvContent, tvLinkLookForCustomerService, tvTitle, tvWxPolicy);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
