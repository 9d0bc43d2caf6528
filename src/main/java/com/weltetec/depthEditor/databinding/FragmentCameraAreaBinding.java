/*
 * Binds the fragment_camera_area layout to seven typed children: two FrameLayout containers, a
 * cover ImageView, two ConstraintLayouts, a Guideline and a plain View. inflate builds the tree,
 * and bind resolves the children by ID in a fixed order, building the binding only when every one
 * is found. The first missing child ends bind with a NullPointerException naming it, so a returned
 * binding holds no null fields.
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

import com.weltetec.depthEditor.R;

public final class FragmentCameraAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ImageView cameraShootCover;

  @NonNull
  public final ConstraintLayout clCameraContainer;

  /**
   * Set from its own lookup of R.id.clRoot, separately from rootView, which is the view passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flFocusContainer;

  /**
   * Guideline is a View subclass, so it is found and required like any other child, even though it
   * only positions constraints.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final View vMask;

  private FragmentCameraAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraShootCover,
      @NonNull ConstraintLayout clCameraContainer, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flFocusContainer, @NonNull Guideline guideline12, @NonNull View vMask) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraShootCover = cameraShootCover;
    this.clCameraContainer = clCameraContainer;
    this.clRoot = clRoot;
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
  public static FragmentCameraAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_camera_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraAreaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cameraContainer;
      FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.cameraShootCover;
      ImageView cameraShootCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraShootCover == null) {
        break missingId;
      }

      // Looked up by a literal numeric ID rather than a named constant; on failure the message
      // still shows its resource name.
      id = 2131362177;
      ConstraintLayout clCameraContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCameraContainer == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.flFocusContainer;
      FrameLayout flFocusContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFocusContainer == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // Stored as plain View, so no cast runs and any view class with this ID satisfies the
      // lookup.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven children were found, so a
      // wrong root class fails with a ClassCastException.
      return new FragmentCameraAreaBinding((ConstraintLayout) rootView, cameraContainer,
          cameraShootCover, clCameraContainer, clRoot, flFocusContainer, guideline12, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
