/*
 * Binds the top-menu layout, resolving ten required descendants once and exposing them as final
 * fields on a constraint-layout root. These are two constraint layouts, a frame layout, four image
 * views and three custom text views. Both inflate overloads inflate the layout without attaching,
 * add it to the parent only if asked, then delegate to bind. bind checks the ids in a fixed order
 * and fails on the first one absent. The references are set only in the private constructor, and
 * the class keeps no other state.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class LayoutCameraRefactorTopMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopPanel;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivFrontRear;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView recordDot;

  @NonNull
  public final ConstraintLayout recordTimeView;

  @NonNull
  public final AppUIMediumTextView tvRecordTime;

  @NonNull
  public final AppUISemiBoldTextView tvResolution;

  @NonNull
  public final AppUISemiBoldTextView tvSize;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null and of its
   * declared type.
   */
  private LayoutCameraRefactorTopMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopPanel, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivFlash, @NonNull ImageView ivFrontRear, @NonNull ImageView ivMore,
      @NonNull ImageView recordDot, @NonNull ConstraintLayout recordTimeView,
      @NonNull AppUIMediumTextView tvRecordTime, @NonNull AppUISemiBoldTextView tvResolution,
      @NonNull AppUISemiBoldTextView tvSize) {
    this.rootView = rootView;
    this.clTopPanel = clTopPanel;
    this.flContainer = flContainer;
    this.ivFlash = ivFlash;
    this.ivFrontRear = ivFrontRear;
    this.ivMore = ivMore;
    this.recordDot = recordDot;
    this.recordTimeView = recordTimeView;
    this.tvRecordTime = tvRecordTime;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraRefactorTopMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and carries
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraRefactorTopMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here and done by hand below, so bind runs on the same root view
    // in both cases. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(com.weltetec.depthEditor.R.layout.layout_camera_refactor_top_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraRefactorTopMenuViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception below names the missing view.
    int id;
    // Lookups run in declaration order and stop at the first null. If clTopPanel through recordDot
    // are found but recordTimeView is not, id still holds R.id.recordTimeView when control leaves
    // the block, and the three text views are never searched.
    missingId: {
      id = com.weltetec.depthEditor.R.id.clTopPanel;
      ConstraintLayout clTopPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanel == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.ivFlash;
      ImageView ivFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.ivFrontRear;
      ImageView ivFrontRear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFrontRear == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.ivMore;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.recordDot;
      ImageView recordDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordDot == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.recordTimeView;
      ConstraintLayout recordTimeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordTimeView == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.tvRecordTime;
      // These casts assume the layout declares exactly these custom text view classes. A view
      // found under the id but of another class throws ClassCastException instead of taking the
      // missing-view path.
      AppUIMediumTextView tvRecordTime = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.tvResolution;
      AppUISemiBoldTextView tvResolution = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.tvSize;
      AppUISemiBoldTextView tvSize = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new LayoutCameraRefactorTopMenuViewBinding((ConstraintLayout) rootView, clTopPanel,
          flContainer, ivFlash, ivFrontRear, ivMore, recordDot, recordTimeView, tvRecordTime,
          tvResolution, tvSize);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
