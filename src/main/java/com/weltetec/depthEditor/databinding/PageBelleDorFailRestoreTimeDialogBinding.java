/*
 * Wraps the view tree of the page_enhance_task_fail_restore_time_dialog layout, which holds one
 * text view and one OK button. inflate creates the tree and hands its root to bind. bind looks up
 * the two views in a fixed order and creates the binding only when both are present; otherwise it
 * throws and names the first missing id.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageBelleDorFailRestoreTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvEnhanceReturnDialogText;

  @NonNull
  public final CommonDialogBtnYellowTextView tvReturnChanceOk;

  private PageBelleDorFailRestoreTimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvEnhanceReturnDialogText,
      @NonNull CommonDialogBtnYellowTextView tvReturnChanceOk) {
    this.rootView = rootView;
    this.tvEnhanceReturnDialogText = tvEnhanceReturnDialogText;
    this.tvReturnChanceOk = tvReturnChanceOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBelleDorFailRestoreTimeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params come only from the layout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBelleDorFailRestoreTimeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's root view, and the parent, when
    // given, still shapes its layout params. Attaching is left to the addView call below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_enhance_task_fail_restore_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBelleDorFailRestoreTimeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches only the descendants of rootView. If a view with this id exists
      // but is not an AppUIRegularTextView, the cast throws ClassCastException rather than taking
      // the missing-id path.
      id = R.id.tv_enhance_return_dialog_text;
      AppUIRegularTextView tvEnhanceReturnDialogText = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnhanceReturnDialogText == null) {
        break missingId;
      }

      id = R.id.tv_return_chance_ok;
      CommonDialogBtnYellowTextView tvReturnChanceOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReturnChanceOk == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. The root must be a ConstraintLayout, or the
      // cast throws.
      return new PageBelleDorFailRestoreTimeDialogBinding((ConstraintLayout) rootView,
          tvEnhanceReturnDialogText, tvReturnChanceOk);
    }
    // If the text view is missing, the OK button is never searched for, so the message always
    // names the first id in lookup order that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
