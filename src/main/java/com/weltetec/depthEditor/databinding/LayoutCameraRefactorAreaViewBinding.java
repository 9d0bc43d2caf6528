/*
 * Wraps the inflated camera-area layout and holds direct references to its four required
 * descendants: a frame container, two image views and a plain view under a constraint-layout root.
 * Both inflate overloads end in bind, and bind can also be called on a view inflated elsewhere.
 * bind resolves each child once, so later code reads fields instead of searching the tree. A
 * binding is built only after every lookup succeeds, so its fields are never null.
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

public final class LayoutCameraRefactorAreaViewBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as the ConstraintLayout that bind cast the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ImageView cameraCover;

  @NonNull
  public final ImageView cameraShootCover;

  @NonNull
  public final View vMask;

  private LayoutCameraRefactorAreaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraCover,
      @NonNull ImageView cameraShootCover, @NonNull View vMask) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCover = cameraCover;
    this.cameraShootCover = cameraShootCover;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraRefactorAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached binding: with no parent the root gets no parent-derived layout params and
    // is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraRefactorAreaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make matching layout params, and attaching is
    // always left to the next step. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(com.weltetec.depthEditor.R.layout.layout_camera_refactor_area_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraRefactorAreaViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception below names the missing view.
    int id;
    missingId: {
      id = com.weltetec.depthEditor.R.id.cameraContainer;
      FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.cameraCover;
      ImageView cameraCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraCover == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.cameraShootCover;
      ImageView cameraShootCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraShootCover == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new LayoutCameraRefactorAreaViewBinding((ConstraintLayout) rootView, cameraContainer,
          cameraCover, cameraShootCover, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
