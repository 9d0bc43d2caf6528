/*
 * Wraps the view tree of the page_export_setting_please_select_ano_resolution_dialog layout, which
 * holds an OK button, a content text view and a medium-weight title. inflate builds the tree and
 * passes its root to bind. bind checks the three ids in order and either returns a binding with
 * every field set or throws, naming the first missing id. The ids and view classes match
 * PageExportSettingAboutMobilePerformanceDialogBinding, so a root that binds there also binds
 * here.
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

public final class PageExportSettingPleaseSelectAnoResolutionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private PageExportSettingPleaseSelectAnoResolutionDialogBinding(
      @NonNull ConstraintLayout rootView, @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIMediumTextView tvTitle) {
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
  public static PageExportSettingPleaseSelectAnoResolutionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExportSettingPleaseSelectAnoResolutionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root, which bind needs, instead
    // of the parent. The parent still supplies layout params. Attaching is done by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_export_setting_please_select_ano_resolution_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageExportSettingPleaseSelectAnoResolutionDialogBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, and a null result sends control to
      // the throw after the block.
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
      // tv_title must be an AppUIMediumTextView in this layout. A view of another class under this
      // id throws ClassCastException rather than being reported as missing.
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all three views exist. The root must be a ConstraintLayout for the cast
      // to succeed.
      return new PageExportSettingPleaseSelectAnoResolutionDialogBinding((ConstraintLayout) rootView,
          btnOk, tvContent, tvTitle);
    }
    // Example: with btn_ok and tv_content present but tv_title absent, id holds R.id.tv_title, and
    // the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
