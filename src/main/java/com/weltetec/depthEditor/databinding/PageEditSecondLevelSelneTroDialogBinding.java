/*
 * Binds the layout page_edit_second_level_ai_remove_dialog to a ConstraintLayout root, two dialog
 * buttons and two text views. inflate creates the tree and hands its root to bind. bind finds
 * btn_cancel, btn_ok, tv_hd_privacy_desc and tv_hd_privacy_tip in that order and constructs the
 * binding only if all four exist. Otherwise it throws a NullPointerException naming the first one
 * missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditSecondLevelSelneTroDialogBinding implements ViewBinding {
  /**
   * Cast from the inflated view in bind; a root of another class throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final AppUIRegularTextView tvHdPrivacyDesc;

  @NonNull
  public final AppUIRegularTextView tvHdPrivacyTip;

  /**
   * Private, so instances come only from bind after all four views were found.
   */
  private PageEditSecondLevelSelneTroDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel, @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull AppUIRegularTextView tvHdPrivacyDesc,
      @NonNull AppUIRegularTextView tvHdPrivacyTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvHdPrivacyDesc = tvHdPrivacyDesc;
    this.tvHdPrivacyTip = tvHdPrivacyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelSelneTroDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, with its XML layout params not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelSelneTroDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_ai_remove_dialog, parent, false);
    // Adding by hand keeps root as the value bound; true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelSelneTroDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // If btn_cancel and btn_ok exist but tv_hd_privacy_desc does not, id is
      // R.id.tv_hd_privacy_desc at the break and that name is reported.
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

      return new PageEditSecondLevelSelneTroDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, tvHdPrivacyDesc, tvHdPrivacyTip);
    }
    // Only reached through a break, so id is the lookup that failed, converted here to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
