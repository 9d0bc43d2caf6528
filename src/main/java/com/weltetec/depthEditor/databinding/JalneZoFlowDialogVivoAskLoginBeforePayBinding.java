/*
 * Binds the eight required views of the purchase_restore_flow_dialog_vivo_ask_login_before_pay
 * layout to public final fields, with the ConstraintLayout root kept private behind getRoot. The
 * two inflate methods build the view tree and delegate to bind, which can also be called on an
 * already inflated view. bind resolves every id in a fixed order before it constructs anything, so
 * the object exists only when the whole set was found. On the first absent id it throws a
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

public final class JalneZoFlowDialogVivoAskLoginBeforePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every other view field, this is required: bind fails rather than leave it null.
   */
  @NonNull
  public final CommonDialogBtnGrayTextView btnNoNeed;

  @NonNull
  public final CommonDialogBtnTextView btnWxLogin;

  /**
   * A custom view type; findChildViewById returns it as a plain View, so bind casts it to this
   * class.
   */
  @NonNull
  public final ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView;

  @NonNull
  public final ImageView ivSelectAgreeBtn;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  @NonNull
  public final AppUIRegularTextView tvWxPolicy;

  /**
   * Reachable only from bind, which passes the eight views it has already checked.
   */
  private JalneZoFlowDialogVivoAskLoginBeforePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnNoNeed, @NonNull CommonDialogBtnTextView btnWxLogin,
      @NonNull ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView,
      @NonNull ImageView ivSelectAgreeBtn, @NonNull ImageView ivTitle,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle,
      @NonNull AppUIRegularTextView tvWxPolicy) {
    this.rootView = rootView;
    this.btnNoNeed = btnNoNeed;
    this.btnWxLogin = btnWxLogin;
    this.confirmAgreementBeforeLoginView = confirmAgreementBeforeLoginView;
    this.ivSelectAgreeBtn = ivSelectAgreeBtn;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvWxPolicy = tvWxPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalneZoFlowDialogVivoAskLoginBeforePayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneZoFlowDialogVivoAskLoginBeforePayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent here only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_vivo_ask_login_before_pay, parent, false);
    // Calling with true and a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached and the detached root are bound alike.
    return bind(root);
  }

  @NonNull
  public static JalneZoFlowDialogVivoAskLoginBeforePayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Because the checks run top to bottom, the first absent id wins. For example, with
      // btn_no_need and tv_wx_policy both missing, the message names btn_no_need.
      id = R.id.btn_no_need;
      // A view found under this id but of another type throws a ClassCastException here, not the
      // missing-id error.
      CommonDialogBtnGrayTextView btnNoNeed = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNoNeed == null) {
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

      // Reached only when all eight lookups returned a view. The root cast requires a
      // ConstraintLayout at the top of the layout.
      return new JalneZoFlowDialogVivoAskLoginBeforePayBinding((ConstraintLayout) rootView,
          btnNoNeed, btnWxLogin, confirmAgreementBeforeLoginView, ivSelectAgreeBtn, ivTitle,
          tvContent, tvTitle, tvWxPolicy);
    }
    // Builds a readable name from the numeric id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
