/*
 * Binds R.layout.fragment_dslr_top_area to an object whose twelve final fields hold its named
 * image, text and container child views. The inflate overloads create the tree and send its root
 * to bind. bind finds each child by id in the order the fields are declared, then either builds
 * the object through the private constructor or throws, naming the first id it could not resolve.
 * Instances hold no state beyond these references, all set once.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class FragmentDslrTopAreaBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; typed ConstraintLayout because bind casts the root it is
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopArea;

  @NonNull
  public final ConstraintLayout clTopFeature;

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
  public final View vTopParams;

  /**
   * Private, so every instance comes from bind with all twelve views already checked for null.
   * Arguments are positional, and five ImageViews sit next to each other, so an order slip there
   * still compiles while binding the wrong icon.
   */
  private FragmentDslrTopAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopArea, @NonNull ConstraintLayout clTopFeature,
      @NonNull ImageView ivFlash, @NonNull ImageView ivFrontRear, @NonNull ImageView ivLive,
      @NonNull ImageView ivMore, @NonNull ImageView recordDot,
      @NonNull ConstraintLayout recordTimeView, @NonNull AppUIMediumTextView tvRecordTime,
      @NonNull AppUISemiBoldTextView tvResolution, @NonNull AppUISemiBoldTextView tvSize,
      @NonNull View vTopParams) {
    this.rootView = rootView;
    this.clTopArea = clTopArea;
    this.clTopFeature = clTopFeature;
    this.ivFlash = ivFlash;
    this.ivFrontRear = ivFrontRear;
    this.ivLive = ivLive;
    this.ivMore = ivMore;
    this.recordDot = recordDot;
    this.recordTimeView = recordTimeView;
    this.tvRecordTime = tvRecordTime;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
    this.vTopParams = vTopParams;
  }

  /**
   * Returns the view bind received, which for the inflate path is the layout root, never parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDslrTopAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDslrTopAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root; attaching, when asked
    // for, happens just below.
    View root = inflater.inflate(R.layout.fragment_dslr_top_area, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDslrTopAreaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Each null result breaks out of this block, skipping the constructor call, so the throw after
    // the block runs only when a lookup failed.
    missingId: {
      id = R.id.cl_top_area;
      ConstraintLayout clTopArea = ViewBindings.findChildViewById(rootView, id);
      if (clTopArea == null) {
        break missingId;
      }

      id = R.id.cl_top_feature;
      ConstraintLayout clTopFeature = ViewBindings.findChildViewById(rootView, id);
      if (clTopFeature == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_front_rear;
      ImageView ivFrontRear = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontRear == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.record_dot;
      ImageView recordDot = ViewBindings.findChildViewById(rootView, id);
      if (recordDot == null) {
        break missingId;
      }

      id = R.id.record_time_view;
      ConstraintLayout recordTimeView = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeView == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the assignment asks for, so if the layout puts a
      // view of another class under this id, the assignment throws ClassCastException instead of
      // returning null.
      id = R.id.tv_record_time;
      AppUIMediumTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      AppUISemiBoldTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppUISemiBoldTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.v_top_params;
      View vTopParams = ViewBindings.findChildViewById(rootView, id);
      if (vTopParams == null) {
        break missingId;
      }

      // All twelve lookups succeeded; rootView must be a ConstraintLayout for the cast.
      return new FragmentDslrTopAreaBinding((ConstraintLayout) rootView, clTopArea, clTopFeature,
          ivFlash, ivFrontRear, ivLive, ivMore, recordDot, recordTimeView, tvRecordTime,
          tvResolution, tvSize, vTopParams);
    }
    // id still holds the value of the failed lookup; a missing tv_size gives a message ending in
    // id/tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
