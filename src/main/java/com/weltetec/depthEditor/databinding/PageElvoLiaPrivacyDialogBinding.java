/*
 * Wraps the privacy dialog layout R.layout.page_magic_enhance_privacy_dialog in one object with a
 * typed field for each required child view. Either inflate the layout through inflate, which hands
 * the new tree to bind, or pass a tree that is already inflated to bind. bind looks up five child
 * ids in a fixed order and either builds the binding or throws naming the first id it could not
 * find, so a returned binding never holds a null view.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageElvoLiaPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final AppUIRegularTextView tvHdPrivacyDesc;

  @NonNull
  public final AppUIRegularTextView tvHdPrivacyTip;

  /**
   * Private, so bind is the only way to get an instance; every field is final and set once here.
   */
  private PageElvoLiaPrivacyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnYellowTextView btnOk, @NonNull ImageView ivPreview,
      @NonNull AppUIRegularTextView tvHdPrivacyDesc,
      @NonNull AppUIRegularTextView tvHdPrivacyTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivPreview = ivPreview;
    this.tvHdPrivacyDesc = tvHdPrivacyDesc;
    this.tvHdPrivacyTip = tvHdPrivacyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageElvoLiaPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so parent only supplies layout params; attaching happens
   * through addView before bind, and attachToParent true needs a non-null parent.
   */
  @NonNull
  public static PageElvoLiaPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_magic_enhance_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageElvoLiaPrivacyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id still set to the failed lookup: if
    // btn_cancel is found but btn_ok is not, id is R.id.btn_ok and the three later ids are never
    // checked.
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_hd_privacy_desc;
      AppUIRegularTextView tvHdPrivacyDesc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdPrivacyDesc == null) {
        break missingId;
      }

      id = R.id.tv_hd_privacy_tip;
      AppUIRegularTextView tvHdPrivacyTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdPrivacyTip == null) {
        break missingId;
      }

      return new PageElvoLiaPrivacyDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          ivPreview, tvHdPrivacyDesc, tvHdPrivacyTip);
    }
    // getResourceName gives the package:type/entry form, so the message ends in a name like
    // id/btn_ok instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
