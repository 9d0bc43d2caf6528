/*
 * Wraps the view tree of the page_enhance_wx_login_dialog layout: two buttons, an agreement
 * confirmation view, two image views and three text views. inflate builds the tree and passes its
 * root to bind. bind looks up all eight views by id in a fixed order and creates the binding only
 * when every one is found. On the first miss it throws a NullPointerException naming that id, so
 * no partly filled binding can exist.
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

public final class PageEnhanceWxLoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnExit;

  @NonNull
  public final CommonDialogBtnTextView btnWxLogin;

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
   * Private, and called only from bind, after all eight lookups have returned non-null views. The
   * parameter order must match the argument order in bind, because several parameters share the
   * same type and a swap would still compile.
   */
  private PageEnhanceWxLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnExit, @NonNull CommonDialogBtnTextView btnWxLogin,
      @NonNull ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView,
      @NonNull ImageView ivSelectAgreeBtn, @NonNull ImageView ivTitle,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle,
      @NonNull AppUIRegularTextView tvWxPolicy) {
    this.rootView = rootView;
    this.btnExit = btnExit;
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
  public static PageEnhanceWxLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root keeps only the layout params declared in
    // the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEnhanceWxLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent. The
    // parent still supplies layout params. The addView below does the attaching and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.page_enhance_wx_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEnhanceWxLoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run from btn_exit through tv_wx_policy. Each failure stops the block at once,
      // so the later ids are never searched for.
      id = R.id.btn_exit;
      CommonDialogBtnGrayTextView btnExit = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_wx_login;
      CommonDialogBtnTextView btnWxLogin = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      // The lookup is cast to the ConfirmAgreementBeforeLoginView class. A view of another class
      // with this id throws ClassCastException rather than being reported as missing.
      id = R.id.confirmAgreementBeforeLoginView;
      ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView = (ConfirmAgreementBeforeLoginView) ViewBindings.findChildViewById(rootView, id);
      if (confirmAgreementBeforeLoginView == null) {
        break missingId;
      }

      // ivSelectAgreeBtn and ivTitle are both plain ImageView lookups, and only their ids tell
      // them apart.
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

      // Reached only after all eight views were found. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new PageEnhanceWxLoginDialogBinding((ConstraintLayout) rootView, btnExit, btnWxLogin,
          confirmAgreementBeforeLoginView, ivSelectAgreeBtn, ivTitle, tvContent, tvTitle,
          tvWxPolicy);
    }
    // Example: if the first seven views exist and only tv_wx_policy is absent, id holds
    // R.id.tv_wx_policy at the break, and the message reports that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
