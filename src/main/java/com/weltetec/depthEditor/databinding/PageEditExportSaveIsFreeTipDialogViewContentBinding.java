/*
 * Binds the four children of the page_edit_export_save_is_free_tip_dialog_view_content layout, one
 * nested ConstraintLayout, one ImageView and two AppUI text views, to public final fields of a
 * ConstraintLayout-rooted binding. Construction goes through inflate, which builds the tree, then
 * bind, which looks each child up by id; bind can also be called directly on a tree built
 * elsewhere.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditExportSaveIsFreeTipDialogViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIMediumTextView btnSave;

  @NonNull
  public final ConstraintLayout dialogMainContent;

  @NonNull
  public final ImageView ivIconCam;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PageEditExportSaveIsFreeTipDialogViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIMediumTextView btnSave, @NonNull ConstraintLayout dialogMainContent,
      @NonNull ImageView ivIconCam, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dialogMainContent = dialogMainContent;
    this.ivIconCam = ivIconCam;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditExportSaveIsFreeTipDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditExportSaveIsFreeTipDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.page_edit_export_save_is_free_tip_dialog_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditExportSaveIsFreeTipDialogViewContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Four checks guard one constructor; if btnSave and dialogMainContent are found but
    // iv_icon_cam is not, id holds R.id.iv_icon_cam when the throw runs and tvTitle is never
    // looked up.
    missingId: {
      id = R.id.btnSave;
      AppUIMediumTextView btnSave = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Snake-case ids such as dialog_main_content and iv_icon_cam map to camel-case fields; the
      // error message still shows the snake-case resource name.
      id = R.id.dialog_main_content;
      ConstraintLayout dialogMainContent =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogMainContent == null) {
        break missingId;
      }

      id = R.id.iv_icon_cam;
      ImageView ivIconCam = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconCam == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageEditExportSaveIsFreeTipDialogViewContentBinding((ConstraintLayout) rootView,
          btnSave, dialogMainContent, ivIconCam, tvTitle);
    }
    // Only reached after a break, so id always names a view that its lookup returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
