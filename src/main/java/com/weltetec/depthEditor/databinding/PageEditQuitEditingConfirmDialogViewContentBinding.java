/*
 * Binds the layout page_edit_quit_editing_confirm_dialog_view_content to its root ConstraintLayout
 * and three typed child views: two dialog buttons and a title. inflate creates the tree and passes
 * its root to bind. bind looks up btn_stay_here, btn_yes and tv_title in that order. It builds the
 * instance only if all three exist; otherwise it throws, naming the first one not found.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageEditQuitEditingConfirmDialogViewContentBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with any other root class fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnStayHere;

  @NonNull
  public final CommonDialogBtnYellowTextView btnYes;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private PageEditQuitEditingConfirmDialogViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnStayHere,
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
  public static PageEditQuitEditingConfirmDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditQuitEditingConfirmDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_quit_editing_confirm_dialog_view_content, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditQuitEditingConfirmDialogViewContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // If btn_stay_here exists but btn_yes does not, the break leaves id at R.id.btn_yes, and the
      // message names that entry.
      id = R.id.btn_stay_here;
      CommonDialogBtnGrayTextView btnStayHere = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStayHere == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      CommonDialogBtnYellowTextView btnYes = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageEditQuitEditingConfirmDialogViewContentBinding((ConstraintLayout) rootView,
          btnStayHere, btnYes, tvTitle);
    }
    // Only reached after a break; id still holds the lookup that failed, resolved here to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
