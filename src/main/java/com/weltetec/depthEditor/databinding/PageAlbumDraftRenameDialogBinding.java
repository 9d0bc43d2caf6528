/*
 * Binds page_album_draft_rename_dialog, a ConstraintLayout holding a gray cancel button, a yellow
 * OK button, an EditText and an AppUIRegularTextView title. inflate creates the tree and
 * optionally adds it to a parent, then bind resolves each child once by id. The resulting fields
 * let callers wire the buttons and read the EditText without searching the tree again.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageAlbumDraftRenameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final EditText et;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Called only by bind after all four views were found, so the public fields are non-null and
   * never reassigned.
   */
  private PageAlbumDraftRenameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnYellowTextView btnOk, @NonNull EditText et,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.et = et;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumDraftRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumDraftRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root instead of the parent;
    // attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.page_album_draft_rename_dialog, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumDraftRenameDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_cancel, btn_ok, et, then tv_title; id is updated before each lookup, so when
    // both et and tv_title are absent, only et is reported because the break happens there.
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel =
          (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk =
          (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout matches getRoot's declared type; a root of another class fails
      // here.
      return new PageAlbumDraftRenameDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk, et,
          tvTitle);
    }
    // The id left in place by the break is turned into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
