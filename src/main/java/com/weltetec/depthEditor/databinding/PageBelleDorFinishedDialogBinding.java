/*
 * Wraps the view tree of the page_enhance_task_finished_dialog layout, which holds a cancel
 * button, an OK button and a tip text view. inflate creates the tree from the layout and passes
 * its root to bind. bind checks the three ids in order and either returns a binding whose fields
 * are all non-null or throws, naming the first id it could not find.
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

public final class PageBelleDorFinishedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final AppUIRegularTextView tvHdPrivacyTip;

  private PageBelleDorFinishedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel, @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull AppUIRegularTextView tvHdPrivacyTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvHdPrivacyTip = tvHdPrivacyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBelleDorFinishedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBelleDorFinishedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout's own root rather than the parent.
    // Attaching by hand afterwards gives the same tree, but the returned binding still points at
    // the layout root. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.page_enhance_task_finished_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only the ids, the view classes and the root class, not which layout the view came from.
   * Any root that binds as PageBelleDorDeleteConfirmDialogBinding also binds here.
   */
  @NonNull
  public static PageBelleDorFinishedDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Each lookup casts to the class this binding declares, so a view with the right id but a
      // different class throws ClassCastException instead of being reported as missing.
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_hd_privacy_tip;
      AppUIRegularTextView tvHdPrivacyTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdPrivacyTip == null) {
        break missingId;
      }

      // All three views were found. The root is cast to ConstraintLayout, so a root of another
      // type throws here.
      return new PageBelleDorFinishedDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          tvHdPrivacyTip);
    }
    // getResourceName turns the int id into its full name, such as the resource entry for
    // tv_hd_privacy_tip when only that view is absent. An id unknown to these resources would make
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
