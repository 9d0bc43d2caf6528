/*
 * Binds the page_camera_setting_restore_setting_dialog layout to this class. Its ConstraintLayout
 * root holds a gray cancel button, a yellow OK button, and two regular texts for the title and the
 * content. Both inflate methods reach bind, which requires all four children and otherwise throws
 * a NullPointerException naming the first id it could not find.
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

public final class PageCameraSettingSelbeNorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  /**
   * tvContent and tvTitle share one class, so either cast succeeds on either view; only their ids
   * keep them apart.
   */
  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PageCameraSettingSelbeNorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnYellowTextView btnOk, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraSettingSelbeNorDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraSettingSelbeNorDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the return value the inflated dialog
    // root; with attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.page_camera_setting_restore_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraSettingSelbeNorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order btn_cancel, btn_ok, tv_content, tv_title, and id is updated
    // before each lookup, so a break leaves it at the one that failed.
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

      return new PageCameraSettingSelbeNorDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, tvContent, tvTitle);
    }
    // getResourceName gives the package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
