/*
 * Binds the promo-code input dialog layout: a text field, cancel and OK buttons, an error text, a
 * title, a loading container, and a verifying image and text. Creation always runs through bind,
 * which checks eight children in a fixed order and hands them, together with the ConstraintLayout
 * root, to the private constructor. Each of these views is exposed as its own field, so callers
 * reach them directly without further lookups.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PromoCodeDialogInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivVerifying;

  /**
   * A ConstraintLayout child distinct from rootView; the two share a type, so the id lookup, not
   * the type, decides which view this field gets.
   */
  @NonNull
  public final ConstraintLayout loadingViewContainer;

  @NonNull
  public final AppUIRegularTextView tvError;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  @NonNull
  public final AppUIRegularTextView tvVerifying;

  private PromoCodeDialogInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel, @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull EditText etInput, @NonNull ImageView ivVerifying,
      @NonNull ConstraintLayout loadingViewContainer, @NonNull AppUIRegularTextView tvError,
      @NonNull AppUIRegularTextView tvTitle, @NonNull AppUIRegularTextView tvVerifying) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etInput = etInput;
    this.ivVerifying = ivVerifying;
    this.loadingViewContainer = loadingViewContainer;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.tvVerifying = tvVerifying;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached anywhere, and the caller
    // decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_code_dialog_input, parent, false);
    if (attachToParent) {
      // Attachment is done here after inflation instead of by the inflater, so root stays the
      // dialog layout and not the parent. A null parent with attachToParent true fails at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeDialogInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case, so the resource names et_input,
      // iv_verifying, tv_error and tv_verifying differ from the field names. Renaming one of these
      // ids in the layout means changing the matching constant here.
      id = R.id.et_input;
      EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_verifying;
      ImageView ivVerifying = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVerifying == null) {
        break missingId;
      }

      id = R.id.loadingViewContainer;
      ConstraintLayout loadingViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppUIRegularTextView tvError = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verifying;
      AppUIRegularTextView tvVerifying = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifying == null) {
        break missingId;
      }

      return new PromoCodeDialogInputBinding((ConstraintLayout) rootView, btnCancel, btnOk, etInput,
          ivVerifying, loadingViewContainer, tvError, tvTitle, tvVerifying);
    }
    // Example: if btnCancel and btnOk are found but et_input is not, the block is left with id
    // equal to R.id.et_input and the exception names that resource; later children are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
