/*
 * Binds the fragment_canvas layout to typed fields. inflate loads the layout and passes its root
 * to bind. bind finds seven required children by id, casts them, and stores them with the root
 * through the private constructor. If any child is absent, bind throws a NullPointerException
 * naming the first absent id in lookup order, so a layout that only partly matches never yields a
 * binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

/**
 * Instances are built only by bind, and every field is final, so each binding belongs to exactly
 * one view tree.
 */
public final class FragmentCanvasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCompareLine;

  @NonNull
  public final ImageView ivConstraintIcon;

  @NonNull
  public final ImageView ivFocusRect;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * vGestureHandler and vTouchLine are declared as plain View. bind therefore takes them from the
   * lookup without a cast, and a view of any class with these ids is accepted.
   */
  @NonNull
  public final View vGestureHandler;

  @NonNull
  public final View vTouchLine;

  /**
   * Only stores its arguments; bind has already made sure none is null.
   */
  private FragmentCanvasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCompareLine, @NonNull ImageView ivConstraintIcon,
      @NonNull ImageView ivFocusRect, @NonNull ImageView ivLine, @NonNull SurfaceView surfaceView,
      @NonNull View vGestureHandler, @NonNull View vTouchLine) {
    this.rootView = rootView;
    this.clCompareLine = clCompareLine;
    this.ivConstraintIcon = ivConstraintIcon;
    this.ivFocusRect = ivFocusRect;
    this.ivLine = ivLine;
    this.surfaceView = surfaceView;
    this.vGestureHandler = vGestureHandler;
    this.vTouchLine = vTouchLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so parent only supplies layout parameters. When
   * attachToParent is true, addView attaches the root and needs a non-null parent.
   */
  @NonNull
  public static FragmentCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_canvas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the constructor call casts it.
   */
  @NonNull
  public static FragmentCanvasBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Suppose cl_compare_line and iv_constraint_icon are present but iv_focus_rect is absent. Then
    // id is left at R.id.iv_focus_rect and the thrown message ends with that resource name.
    missingId: {
      id = R.id.cl_compare_line;
      ConstraintLayout clCompareLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCompareLine == null) {
        break missingId;
      }

      id = R.id.iv_constraint_icon;
      ImageView ivConstraintIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConstraintIcon == null) {
        break missingId;
      }

      id = R.id.iv_focus_rect;
      ImageView ivFocusRect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocusRect == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.surface_view;
      // A view with this id that is not a SurfaceView throws a ClassCastException here rather than
      // the missing-view message.
      SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.v_gesture_handler;
      View vGestureHandler = ViewBindings.findChildViewById(rootView, id);
      if (vGestureHandler == null) {
        break missingId;
      }

      id = R.id.v_touch_line;
      View vTouchLine = ViewBindings.findChildViewById(rootView, id);
      if (vTouchLine == null) {
        break missingId;
      }

      // All seven children were found before this point.
      return new FragmentCanvasBinding((ConstraintLayout) rootView, clCompareLine, ivConstraintIcon,
          ivFocusRect, ivLine, surfaceView, vGestureHandler, vTouchLine);
    }
    // getResourceName expands the integer id into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
