/*
 * Inflates the depth-mode default-mode dialog layout and exposes its cancel button, yellow confirm
 * button and title text as typed fields. Both inflate overloads delegate to bind, which searches
 * the inflated tree for tv_cancel, tv_confirm and tv_title in that order. A binding object exists
 * only after all three are found. Otherwise bind throws a NullPointerException that names the
 * first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditDepthModeDefaultModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnTextView tvCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView tvConfirm;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PageEditDepthModeDefaultModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnTextView tvCancel,
      @NonNull CommonDialogBtnYellowTextView tvConfirm, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDepthModeDefaultModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDepthModeDefaultModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to compute layout params. The view is added to it in a separate
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_depth_mode_default_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDepthModeDefaultModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets every failed lookup share one error path. Trace: tv_cancel and
    // tv_confirm are found, tv_title returns null, the break leaves id set to tv_title, and the
    // message names tv_title.
    missingId: {
      id = R.id.tv_cancel;
      CommonDialogBtnTextView tvCancel = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // The field type is the yellow button class, so a plain CommonDialogBtnTextView under this
      // id would fail the cast instead of reporting a missing view.
      CommonDialogBtnYellowTextView tvConfirm = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null, which is what the @NonNull field
      // annotations rely on.
      return new PageEditDepthModeDefaultModeBinding((ConstraintLayout) rootView, tvCancel,
          tvConfirm, tvTitle);
    }
    // id is always assigned before any break, so it names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
