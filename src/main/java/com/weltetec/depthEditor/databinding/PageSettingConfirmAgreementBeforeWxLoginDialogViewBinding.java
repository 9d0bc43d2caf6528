/*
 * Binds the page_setting_confirm_agreement_before_wx_login_dialog_view layout to one object that
 * holds its ConstraintLayout root and six typed children. Both inflate overloads end in bind. bind
 * finds each child by id in the order of the fields and constructs the binding only if every child
 * exists. If a child is missing, bind throws a NullPointerException that names that child's
 * resource. The fields are final, so a binding always refers to the same tree it was built from.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageSettingConfirmAgreementBeforeWxLoginDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agreeBtnContainer;

  @NonNull
  public final ImageView btnCancel;

  /**
   * Uses the app's own dialog button class; the view under this id must be that class, or the cast
   * in bind fails.
   */
  @NonNull
  public final CommonDialogBtnYellowTextView btnWxLogin;

  /**
   * An ImageView rather than a CheckBox, so any checked state has to be tracked and drawn by the
   * code that uses this binding.
   */
  @NonNull
  public final ImageView checkboxAgree;

  @NonNull
  public final AppUIRegularTextView tvConfirmAgree;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PageSettingConfirmAgreementBeforeWxLoginDialogViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout agreeBtnContainer,
      @NonNull ImageView btnCancel, @NonNull CommonDialogBtnYellowTextView btnWxLogin,
      @NonNull ImageView checkboxAgree, @NonNull AppUIRegularTextView tvConfirmAgree,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.agreeBtnContainer = agreeBtnContainer;
    this.btnCancel = btnCancel;
    this.btnWxLogin = btnWxLogin;
    this.checkboxAgree = checkboxAgree;
    this.tvConfirmAgree = tvConfirmAgree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSettingConfirmAgreementBeforeWxLoginDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSettingConfirmAgreementBeforeWxLoginDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout's root, not parent;
    // attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.page_setting_confirm_agreement_before_wx_login_dialog_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSettingConfirmAgreementBeforeWxLoginDialogViewBinding bind(
      @NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup runs only if every earlier one succeeded, so for a root with several missing
      // children the error names the first in this order.
      id = 2131361869;
      ConstraintLayout agreeBtnContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (agreeBtnContainer == null) {
        break missingId;
      }

      id = 2131361977;
      ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131362069;
      CommonDialogBtnYellowTextView btnWxLogin = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = 2131362104;
      ImageView checkboxAgree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = 2131364892;
      AppUIRegularTextView tvConfirmAgree = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAgree == null) {
        break missingId;
      }

      id = 2131365520;
      // The same numeric id serves tvTitle in other bindings as well; here it is cast to
      // AppUIRegularTextView, and each layout must hold the class its own binding casts to.
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageSettingConfirmAgreementBeforeWxLoginDialogViewBinding((ConstraintLayout) rootView,
          agreeBtnContainer, btnCancel, btnWxLogin, checkboxAgree, tvConfirmAgree, tvTitle);
    }
    // Reached only by a break, with id still holding the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
