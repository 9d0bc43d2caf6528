/*
 * Wraps the watermark cover edit layout in an object with a typed field for each view: a
 * ConstraintLayout root holding two image views and two text views. Both inflate methods end in
 * bind, and bind can also be called on a view tree inflated elsewhere. bind builds an instance
 * only when all four children are found. Otherwise it throws a NullPointerException that names the
 * first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivJoint;

  @NonNull
  public final AppUIRegularTextView tvCover;

  @NonNull
  public final AppUIRegularTextView tvJoint;

  private PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView ivJoint,
      @NonNull AppUIRegularTextView tvCover, @NonNull AppUIRegularTextView tvJoint) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivJoint = ivJoint;
    this.tvCover = tvCover;
    this.tvJoint = tvJoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root takes layout parameters from the
    // parent without being added yet. It is added below only when attachToParent is true, and that
    // case needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_cover_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding bind(
      @NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // The cast comes before the null check, so a child with this ID but another view type throws
      // a ClassCastException instead of the missing-view message.
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_joint;
      ImageView ivJoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivJoint == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      AppUIRegularTextView tvCover = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_joint;
      AppUIRegularTextView tvJoint = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoint == null) {
        break missingId;
      }

      return new PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding((ConstraintLayout) rootView,
          ivCover, ivJoint, tvCover, tvJoint);
    }
    // id still holds the last ID tried. If iv_cover is found but iv_joint is not, id stays at
    // R.id.iv_joint and the message names it, and tv_cover and tv_joint are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
