/*
 * Wraps the page_camera_overlay_tip_view layout, whose root is a ConstraintLayout, and exposes
 * only that root. The class has no child fields, so bind does no lookups; it only checks for null
 * and casts.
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

public final class PageCameraZenteRioViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PageCameraZenteRioViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraZenteRioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraZenteRioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is page_camera_overlay_tip_view, a name that does not match the
    // class name.
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraZenteRioViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so this check turns a null
    // argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new PageCameraZenteRioViewBinding((ConstraintLayout) rootView);
  }
}
