/*
 * Wraps the watermark name edit layout in an object holding its ConstraintLayout root and four
 * AppUIRegularTextView children: tvContent1, tvContent2, tvLabel1 and tvLabel2. inflate creates
 * the tree and bind resolves it. bind checks the children in that field order and returns a
 * binding only when all four exist; otherwise it throws a NullPointerException for the first
 * missing ID. All fields are final, so an instance keeps the views it was built with.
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

public final class PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvContent1;

  @NonNull
  public final AppUIRegularTextView tvContent2;

  @NonNull
  public final AppUIRegularTextView tvLabel1;

  @NonNull
  public final AppUIRegularTextView tvLabel2;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppUIRegularTextView tvContent1,
      @NonNull AppUIRegularTextView tvContent2, @NonNull AppUIRegularTextView tvLabel1,
      @NonNull AppUIRegularTextView tvLabel2) {
    this.rootView = rootView;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding happens on the next lines when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_name_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding bind(
      @NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The IDs use underscored digits such as tv_content_1, while the fields drop the underscore.
      // The lookups go by these IDs.
      id = R.id.tv_content_1;
      AppUIRegularTextView tvContent1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      AppUIRegularTextView tvContent2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      AppUIRegularTextView tvLabel1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      AppUIRegularTextView tvLabel2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      return new PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding((ConstraintLayout) rootView,
          tvContent1, tvContent2, tvLabel1, tvLabel2);
    }
    // With tv_content_1 and tv_content_2 found but tv_label_1 missing, id is R.id.tv_label_1 here,
    // tv_label_2 is never checked, and the message names tv_label_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
