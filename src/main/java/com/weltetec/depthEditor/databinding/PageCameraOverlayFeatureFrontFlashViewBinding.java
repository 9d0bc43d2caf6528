/*
 * Binds the front-flash overlay layout, which exposes no child views, so the binding carries only
 * its FrameLayout root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.page_camera_overlay_feature_front_flash_view: the white screen that lights the
 * subject for the front camera.
 */
public final class PageCameraOverlayFeatureFrontFlashViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PageCameraOverlayFeatureFrontFlashViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureFrontFlashViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureFrontFlashViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated FrameLayout itself reaches bind; attaching
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_front_flash_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureFrontFlashViewBinding bind(@NonNull View rootView) {
    // No lookups are made, so this never throws the missing-view error. Its only failure is a
    // ClassCastException when the root is not a FrameLayout.
    return new PageCameraOverlayFeatureFrontFlashViewBinding((FrameLayout) rootView);
  }
}
