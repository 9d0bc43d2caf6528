/*
 * Gives typed access to the six views of the page_edit_export_setting_view_content layout under a
 * ConstraintLayout root: a nested ConstraintLayout, two ImageViews, two AppUI text views and a
 * plain View. inflate creates the tree and bind resolves each child, so both paths yield a binding
 * whose fields are all non-null, or an exception, never a partly filled binding.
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

public final class PageEditExportSettingViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnSaveAsNewImage;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView ivIconImage;

  @NonNull
  public final AppUIRegularTextView tvExportSettingDesc;

  @NonNull
  public final AppUIMediumTextView tvSaveAsNewImage;

  @NonNull
  public final View vDivideLine;

  private PageEditExportSettingViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnSaveAsNewImage, @NonNull ImageView btnSetting,
      @NonNull ImageView ivIconImage, @NonNull AppUIRegularTextView tvExportSettingDesc,
      @NonNull AppUIMediumTextView tvSaveAsNewImage, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.btnSaveAsNewImage = btnSaveAsNewImage;
    this.btnSetting = btnSetting;
    this.ivIconImage = ivIconImage;
    this.tvExportSettingDesc = tvExportSettingDesc;
    this.tvSaveAsNewImage = tvSaveAsNewImage;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditExportSettingViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is then responsible for adding
    // getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditExportSettingViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout parameters suited to it even though
    // the view is not attached yet.
    View root = inflater.inflate(R.layout.page_edit_export_setting_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditExportSettingViewContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Six lookups run in declaration order and the first null one ends the block, so with
    // btnSetting and vDivideLine both absent only btnSetting is reported.
    missingId: {
      id = R.id.btnSaveAsNewImage;
      ConstraintLayout btnSaveAsNewImage =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAsNewImage == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageView btnSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.ivIconImage;
      ImageView ivIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconImage == null) {
        break missingId;
      }

      id = R.id.tvExportSettingDesc;
      AppUIRegularTextView tvExportSettingDesc =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportSettingDesc == null) {
        break missingId;
      }

      id = R.id.tvSaveAsNewImage;
      AppUIMediumTextView tvSaveAsNewImage =
          (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAsNewImage == null) {
        break missingId;
      }

      id = R.id.vDivideLine;
      // vDivideLine is kept as a plain View, so no cast is made and any view type carrying this id
      // is accepted.
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // The root cast can still fail with ClassCastException if bind is given a view whose type is
      // not ConstraintLayout.
      return new PageEditExportSettingViewContentBinding((ConstraintLayout) rootView,
          btnSaveAsNewImage, btnSetting, ivIconImage, tvExportSettingDesc, tvSaveAsNewImage,
          vDivideLine);
    }
    // A NullPointerException carrying the resource name is thrown rather than returning null,
    // matching the @NonNull contract of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
