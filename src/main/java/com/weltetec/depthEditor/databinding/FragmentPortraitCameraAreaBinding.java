/*
 * Binds one inflated layout's views into typed fields. The inflate overloads build the view tree
 * from a layout resource, optionally add it to a parent, and pass the root to bind. bind looks up
 * eight child views by id and builds the binding only once all of them are found. The root must be
 * a ConstraintLayout, because bind casts it to one. Each field is set once by the private
 * constructor and is never null.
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
import androidx.constraintlayout.widget.Guideline;

public final class FragmentPortraitCameraAreaBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ImageView cameraShootCover;

  @NonNull
  public final ConstraintLayout clCameraContainer;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flCameraOverlayContainer;

  @NonNull
  public final FrameLayout flFocusContainer;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final View vMask;

  /**
   * Private, so bind is the only way to get an instance; the constructor stores the views without
   * checking them and relies on bind to pass only views it found.
   */
  private FragmentPortraitCameraAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraShootCover,
      @NonNull ConstraintLayout clCameraContainer, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flCameraOverlayContainer, @NonNull FrameLayout flFocusContainer,
      @NonNull Guideline guideline12, @NonNull View vMask) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraShootCover = cameraShootCover;
    this.clCameraContainer = clCameraContainer;
    this.clRoot = clRoot;
    this.flCameraOverlayContainer = flCameraOverlayContainer;
    this.flFocusContainer = flFocusContainer;
    this.guideline12 = guideline12;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortraitCameraAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes get no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitCameraAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only for the root's
    // LayoutParams. The root is added by hand below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(2131558590, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitCameraAreaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call; id still
    // holds the value that failed.
    missingId: {
      id = 2131362078;
      // The cast assumes this id names a FrameLayout; a view of another type throws
      // ClassCastException, not the missing-view error.
      FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = 2131362081;
      ImageView cameraShootCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraShootCover == null) {
        break missingId;
      }

      id = 2131362177;
      ConstraintLayout clCameraContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCameraContainer == null) {
        break missingId;
      }

      id = 2131362115;
      ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = 2131362698;
      FrameLayout flCameraOverlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCameraOverlayContainer == null) {
        break missingId;
      }

      id = 2131362706;
      FrameLayout flFocusContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFocusContainer == null) {
        break missingId;
      }

      id = 2131362749;
      Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = 2131365746;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout fails even when every
      // child exists.
      return new FragmentPortraitCameraAreaBinding((ConstraintLayout) rootView, cameraContainer,
          cameraShootCover, clCameraContainer, clRoot, flCameraOverlayContainer, flFocusContainer,
          guideline12, vMask);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
