/*
 * Binds page_camera_result_thumbnail_view, whose ConstraintLayout root holds an inner
 * ConstraintLayout and two ShapeableImageViews, to final fields. Both inflate overloads lead to
 * bind, which finds each of the three children by id and throws if one is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;

public final class PageCameraResultThumbnailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by its own id, separate from the rootView returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clResultFront;

  @NonNull
  public final ShapeableImageView ivResultFront;

  @NonNull
  public final ShapeableImageView ivResultNone;

  private PageCameraResultThumbnailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResultFront, @NonNull ShapeableImageView ivResultFront,
      @NonNull ShapeableImageView ivResultNone) {
    this.rootView = rootView;
    this.clResultFront = clResultFront;
    this.ivResultFront = ivResultFront;
    this.ivResultNone = ivResultNone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraResultThumbnailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, the same as the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraResultThumbnailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view the thumbnail
    // root itself; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.page_camera_result_thumbnail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraResultThumbnailViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cl_result_front, iv_result_front, iv_result_none, and id keeps the
    // one that failed first, which the code after this block names in the exception.
    missingId: {
      id = R.id.cl_result_front;
      ConstraintLayout clResultFront = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clResultFront == null) {
        break missingId;
      }

      id = R.id.iv_result_front;
      // If a view with this id has another class, the cast throws ClassCastException instead of
      // taking the missing-id path.
      ShapeableImageView ivResultFront = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResultFront == null) {
        break missingId;
      }

      id = R.id.iv_result_none;
      ShapeableImageView ivResultNone = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResultNone == null) {
        break missingId;
      }

      return new PageCameraResultThumbnailViewBinding((ConstraintLayout) rootView, clResultFront,
          ivResultFront, ivResultNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
