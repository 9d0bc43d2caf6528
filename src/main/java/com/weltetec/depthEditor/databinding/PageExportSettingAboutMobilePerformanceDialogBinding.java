/*
 * Wraps the view tree of the page_export_setting_about_mobile_performance_dialog layout, which
 * holds an OK button, a content text view and a medium-weight title. inflate creates the tree and
 * passes the root to bind. bind finds the three views by id and returns a binding with all fields
 * set, or throws naming the first missing id.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageExportSettingAboutMobilePerformanceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private PageExportSettingAboutMobilePerformanceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnYellowTextView btnOk, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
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
  public static PageExportSettingAboutMobilePerformanceDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExportSettingAboutMobilePerformanceDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the layout's own root view, while a given parent still supplies
    // layout params. When attachToParent is true, the addView below attaches the root and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.page_export_setting_about_mobile_performance_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageExportSettingAboutMobilePerformanceDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // btn_ok is checked first. If it is missing, the content and title views are never searched
      // for, and the error names btn_ok.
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
      // This binding reads tv_title as an AppUIMediumTextView. A view under this id with a class
      // that is not an AppUIMediumTextView throws ClassCastException instead of taking the
      // missing-id path.
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three lookups returned views. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PageExportSettingAboutMobilePerformanceDialogBinding((ConstraintLayout) rootView,
          btnOk, tvContent, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name for the message. A missing
    // tv_content, for example, yields a message ending in its tv_content entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
