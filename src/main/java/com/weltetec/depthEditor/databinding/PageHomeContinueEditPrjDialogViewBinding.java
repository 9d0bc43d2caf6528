/*
 * Binds the continue-editing-project dialog layout to its no and yes buttons and its tip text.
 * inflate creates the ConstraintLayout tree and passes its root to bind. bind finds the three
 * views below that root in order and either builds the binding or throws, naming the first id that
 * was not found.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageHomeContinueEditPrjDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two button fields use app-specific text view classes, so bind casts to those exact types.
   * A plain TextView in the layout would cause a ClassCastException.
   */
  @NonNull
  public final CommonDialogBtnGrayTextView btnNo;

  @NonNull
  public final CommonDialogBtnYellowTextView btnYes;

  @NonNull
  public final AppUIMediumTextView tvTip;

  private PageHomeContinueEditPrjDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnNo, @NonNull CommonDialogBtnYellowTextView btnYes,
      @NonNull AppUIMediumTextView tvTip) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeContinueEditPrjDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root layout_ attributes are not yet applied, because no parent
    // was given to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeContinueEditPrjDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Parent only shapes the root's layout params, and addView below
    // performs the attach, which requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.page_home_continue_edit_prj_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeContinueEditPrjDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The id is set before the search, so a break out of the block leaves it on btn_no if that
      // button is missing. The order here decides which id a broken layout reports first.
      id = R.id.btn_no;
      CommonDialogBtnGrayTextView btnNo = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      CommonDialogBtnYellowTextView btnYes = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppUIMediumTextView tvTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The root must be a ConstraintLayout,
      // or this cast throws.
      return new PageHomeContinueEditPrjDialogViewBinding((ConstraintLayout) rootView, btnNo,
          btnYes, tvTip);
    }
    // The failing id is turned into its resource name, so the NullPointerException message states
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
