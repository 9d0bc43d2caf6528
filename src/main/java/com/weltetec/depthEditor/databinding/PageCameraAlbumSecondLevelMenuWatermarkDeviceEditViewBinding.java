/*
 * Wraps the watermark device edit layout in an object holding its ConstraintLayout root and three
 * AppUIRegularTextView children: btnRestore, tvContent and tvLabel. Each inflate path ends in
 * bind. bind resolves the three children by ID and fails with a NullPointerException naming the
 * first one it cannot find.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as an AppUIRegularTextView. bind casts whatever view carries btn_restore to that type.
   */
  @NonNull
  public final AppUIRegularTextView btnRestore;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvLabel;

  private PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppUIRegularTextView btnRestore,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvLabel) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_device_edit_view, parent, false);
    // Attaching happens only after inflation with attach set to false. With attachToParent true
    // the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding bind(
      @NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_restore;
      AppUIRegularTextView btnRestore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppUIRegularTextView tvLabel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding((ConstraintLayout) rootView,
          btnRestore, tvContent, tvLabel);
    }
    // Reached only through a break, with id set to the lookup that returned null. getResourceName
    // turns that ID into its package:type/entry name, so a missing tv_label is reported by its
    // full entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
