/*
 * Wraps a layout whose root is a ConstraintLayout and exposes only that root. No child views are
 * looked up, so binding cannot fail on a missing id. Both inflate methods pass the inflated view
 * to bind, which checks it for null and casts it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class PageCameraOverlayFeatureViewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private PageCameraOverlayFeatureViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true requires a non-null parent,
    // because addView is then called on it directly.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new PageCameraOverlayFeatureViewBinding((ConstraintLayout) rootView);
  }
}
