/*
 * Wraps the page_sub_edit_quit_editing_confirm_dialog_view_content layout: a ConstraintLayout root
 * with a gray and a yellow dialog button from the app's view classes and a title text view. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the three children
 * by id, in order, and builds the binding only when all three exist. If one is missing, bind
 * throws a NullPointerException naming it. The final fields keep each instance tied to the single
 * tree it was made from.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageSubEditQuitEditingConfirmDialogViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CommonDialogBtnGrayTextView in the layout, or the cast in bind throws a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CommonDialogBtnGrayTextView btnStayHere;

  @NonNull
  public final CommonDialogBtnYellowTextView btnYes;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private PageSubEditQuitEditingConfirmDialogViewContentBinding(
      @NonNull ConstraintLayout rootView, @NonNull CommonDialogBtnGrayTextView btnStayHere,
      @NonNull CommonDialogBtnYellowTextView btnYes, @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.btnStayHere = btnStayHere;
    this.btnYes = btnYes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSubEditQuitEditingConfirmDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSubEditQuitEditingConfirmDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With the third argument false, the inflater returns the layout's root, which is what bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.page_sub_edit_quit_editing_confirm_dialog_view_content, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSubEditQuitEditingConfirmDialogViewContentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // If btnStayHere and btnYes are both missing, the error names btnStayHere, because it is
      // checked first.
      id = 2131362047;
      CommonDialogBtnGrayTextView btnStayHere = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStayHere == null) {
        break missingId;
      }

      id = 2131362070;
      CommonDialogBtnYellowTextView btnYes = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = 2131365520;
      // This numeric id is shared with tvTitle in other bindings; here the layout must hold an
      // AppUIMediumTextView under it.
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageSubEditQuitEditingConfirmDialogViewContentBinding((ConstraintLayout) rootView,
          btnStayHere, btnYes, tvTitle);
    }
    // Turns the id of the child that was not found into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
