/*
 * Binds the fragment_camera_top_menu layout to typed fields. Both inflate overloads load the
 * layout and hand its root to bind. bind finds sixteen required children by id, casts each one to
 * its declared class, and passes them with the root to the private constructor. Every field is
 * final and set only once, so a binding stays tied to the one view tree it was built from. Callers
 * reach the children through the public fields and the root through getRoot.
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

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Holds the root and its sixteen child views. The constructor is private, so instances come only
 * from bind, either directly or through inflate.
 */
public final class FragmentCameraTopMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null once bind returns. Each one already has the class that bind
   * cast it to, so callers need no further casts.
   */
  @NonNull
  public final ConstraintLayout clTopPanel;

  @NonNull
  public final FrameLayout flContainer1;

  @NonNull
  public final FrameLayout flContainer2;

  @NonNull
  public final FrameLayout flContainer3;

  @NonNull
  public final FrameLayout flContainer4;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivFrontRear;

  @NonNull
  public final ImageView ivLive;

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

  @NonNull
  public final ImageView seniorDot;

  @NonNull
  public final ImageView ivComposition;

  /**
   * Only stores its arguments and checks nothing itself. bind has already rejected any missing
   * child before calling here.
   */
  private FragmentCameraTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopPanel, @NonNull FrameLayout flContainer1,
      @NonNull FrameLayout flContainer2, @NonNull FrameLayout flContainer3,
      @NonNull FrameLayout flContainer4, @NonNull ImageView ivFlash,
      @NonNull ImageView ivFrontRear, @NonNull ImageView ivLive, @NonNull ImageView ivMore,
      @NonNull ImageView recordDot, @NonNull ConstraintLayout recordTimeView,
      @NonNull AppUIMediumTextView tvRecordTime, @NonNull AppUISemiBoldTextView tvResolution,
      @NonNull AppUISemiBoldTextView tvSize, @NonNull ImageView seniorDot, @NonNull ImageView ivComposition) {
    this.rootView = rootView;
    this.clTopPanel = clTopPanel;
    this.flContainer1 = flContainer1;
    this.flContainer2 = flContainer2;
    this.flContainer3 = flContainer3;
    this.flContainer4 = flContainer4;
    this.ivFlash = ivFlash;
    this.ivFrontRear = ivFrontRear;
    this.ivLive = ivLive;
    this.ivMore = ivMore;
    this.recordDot = recordDot;
    this.recordTimeView = recordTimeView;
    this.tvRecordTime = tvRecordTime;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
    this.seniorDot = seniorDot;
    this.ivComposition = ivComposition;
  }

  /**
   * Returns the same object bind received as rootView, cast once to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout parameters
   * against. The caller must also add the returned root to a view tree itself.
   */
  @NonNull
  public static FragmentCameraTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is called on it directly.
   * With a null parent that call throws a NullPointerException.
   */
  @NonNull
  public static FragmentCameraTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so parent only supplies layout parameters here.
    // Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.fragment_camera_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent, so
    // parent keeps that view.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because the constructor call casts it. A different root
   * class fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static FragmentCameraTopMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Suppose cl_top_panel and the four fl_container ids are found but iv_flash is not. Then id
    // still holds R.id.iv_flash when break runs, and the message names iv_flash. When several
    // children are absent, the lookup order decides which one is reported.
    missingId: {
      id = R.id.cl_top_panel;
      // The cast runs on the lookup result. A view with this id but another class throws a
      // ClassCastException here, while a missing view yields null and takes the break.
      ConstraintLayout clTopPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanel == null) {
        break missingId;
      }

      id = R.id.fl_container_1;
      FrameLayout flContainer1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer1 == null) {
        break missingId;
      }

      id = R.id.fl_container_2;
      FrameLayout flContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer2 == null) {
        break missingId;
      }

      id = R.id.fl_container_3;
      FrameLayout flContainer3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer3 == null) {
        break missingId;
      }

      id = R.id.fl_container_4;
      FrameLayout flContainer4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer4 == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_front_rear;
      ImageView ivFrontRear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFrontRear == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.record_dot;
      ImageView recordDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordDot == null) {
        break missingId;
      }

      id = R.id.record_time_view;
      ConstraintLayout recordTimeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordTimeView == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      AppUIMediumTextView tvRecordTime = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      AppUISemiBoldTextView tvResolution = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppUISemiBoldTextView tvSize = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.senior_dot;
      ImageView seniorDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (seniorDot == null) {
        break missingId;
      }

      id = R.id.iv_composition;
      ImageView ivComposition = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivComposition == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new FragmentCameraTopMenuBinding((ConstraintLayout) rootView, clTopPanel, flContainer1,
          flContainer2, flContainer3, flContainer4, ivFlash, ivFrontRear, ivLive, ivMore, recordDot,
          recordTimeView, tvRecordTime, tvResolution, tvSize, seniorDot, ivComposition);
    }
    // Reached only through a break. getResourceName turns the id into its full name, in the form
    // package:id/entry. The local String may share the label's name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
