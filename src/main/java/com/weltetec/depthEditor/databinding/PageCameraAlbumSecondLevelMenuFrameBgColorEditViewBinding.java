/*
 * Binds a view inflated from page_camera_album_second_level_menu_frame_bg_color_edit_view to its
 * ConstraintLayout root and two plain View fields, vBlack and vWhite. bind looks up both IDs in
 * order and throws a NullPointerException naming the first one not found, so any returned binding
 * holds both views.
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

public final class PageCameraAlbumSecondLevelMenuFrameBgColorEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind applies no cast and the layout may use any view class for this
   * ID.
   */
  @NonNull
  public final View vBlack;

  @NonNull
  public final View vWhite;

  private PageCameraAlbumSecondLevelMenuFrameBgColorEditViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull View vBlack, @NonNull View vWhite) {
    this.rootView = rootView;
    this.vBlack = vBlack;
    this.vWhite = vWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuFrameBgColorEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuFrameBgColorEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView so that bind
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_frame_bg_color_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuFrameBgColorEditViewBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_black;
      View vBlack = ViewBindings.findChildViewById(rootView, id);
      if (vBlack == null) {
        break missingId;
      }

      id = R.id.v_white;
      View vWhite = ViewBindings.findChildViewById(rootView, id);
      if (vWhite == null) {
        break missingId;
      }

      // The root cast happens here, after both lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once both children were found.
      return new PageCameraAlbumSecondLevelMenuFrameBgColorEditViewBinding((ConstraintLayout) rootView,
          vBlack, vWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
