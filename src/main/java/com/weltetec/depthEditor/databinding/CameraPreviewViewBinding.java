/*
 * Binds a camera preview layout, a ConstraintLayout root with two Material ShapeableImageView
 * children, to the fields imgBg and imgFront. inflate forwards the new root to bind. bind checks
 * both IDs in order and throws a NullPointerException naming the first one missing.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;

public final class CameraPreviewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgBg;

  @NonNull
  public final ShapeableImageView imgFront;

  /**
   * Private, so only bind creates instances, and only after confirming that both image views
   * exist.
   */
  private CameraPreviewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgBg, @NonNull ShapeableImageView imgFront) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgFront = imgFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.img_bg;
      // Both children must be ShapeableImageView or a subclass. A plain ImageView under img_bg
      // would pass the lookup and then fail this cast with ClassCastException.
      ShapeableImageView imgBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_front;
      ShapeableImageView imgFront = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFront == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even though both lookups have already succeeded.
      return new CameraPreviewViewBinding((ConstraintLayout) rootView, imgBg, imgFront);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
