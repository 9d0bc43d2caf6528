/*
 * Inflates the go-to-setting dialog layout and keeps typed references to its ConstraintLayout root
 * and four children: an AppUIMediumTextView in btnCancel, a CommonDialogBtnTextView in
 * btnGotoSetting, and two AppUIRegularTextView views. Both inflate methods finish in bind, which
 * resolves the children in the order btn_cancel, btn_goto_setting, tv_content, tv_title and throws
 * at the first one absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class DialogGoToSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIMediumTextView btnCancel;

  @NonNull
  public final CommonDialogBtnTextView btnGotoSetting;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private DialogGoToSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIMediumTextView btnCancel, @NonNull CommonDialogBtnTextView btnGotoSetting,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGotoSetting = btnGotoSetting;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoToSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoToSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Passing true would make LayoutInflater return
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.dialog_go_to_setting, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoToSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so when a break leaves the block, id holds the
    // missing child's id.
    missingId: {
      id = R.id.btn_cancel;
      AppUIMediumTextView btnCancel = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_goto_setting;
      CommonDialogBtnTextView btnGotoSetting = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSetting == null) {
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

      // Reached only when all four lookups returned views. The cast requires rootView to be a
      // ConstraintLayout.
      return new DialogGoToSettingBinding((ConstraintLayout) rootView, btnCancel, btnGotoSetting,
          tvContent, tvTitle);
    }
    // If tv_content were absent, id would be R.id.tv_content and the message would end with its
    // name, for example <package>:id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
