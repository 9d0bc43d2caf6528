/*
 * Gives typed access to the cancel and OK buttons of the
 * page_edit_confirm_delete_frame_logo_dialog layout, whose root is a ConstraintLayout. inflate
 * builds the view tree and passes its root to bind. bind looks up btn_cancel, then btn_ok, and
 * builds the binding only when both are present, otherwise throwing with the resource name of the
 * first one missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;

public final class PageEditConfirmDeleteFrameLogoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  /**
   * Private, so a binding exists only after bind has found both buttons.
   */
  private PageEditConfirmDeleteFrameLogoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnYellowTextView btnOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditConfirmDeleteFrameLogoDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditConfirmDeleteFrameLogoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens below and only when
    // attachToParent is true, so a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.page_edit_confirm_delete_frame_logo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditConfirmDeleteFrameLogoDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The cast fails with a ClassCastException if the view under btn_cancel is not a
      // CommonDialogBtnGrayTextView; the same holds for btn_ok and its yellow button class below.
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new PageEditConfirmDeleteFrameLogoDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnOk);
    }
    // Reached only through a break, with id holding whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
