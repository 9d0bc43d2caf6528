/*
 * Binds the forbid-event overlay layout, whose only required child is the manual-mode
 * ConstraintLayout, and throws if that child is absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.page_camera_overlay_feature_forbid_event_view: the layer that holds back
 * camera events, with the manual mode button.
 */
public final class PageCameraOverlayFeatureForbidEventViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single child view this binding checks for; it is set once by the private constructor.
   */
  @NonNull
  public final ConstraintLayout clManualMode;

  private PageCameraOverlayFeatureForbidEventViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clManualMode) {
    this.rootView = rootView;
    this.clManualMode = clManualMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureForbidEventViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is not attached and lacks parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureForbidEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root rather than the parent;
    // attaching, if asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_forbid_event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureForbidEventViewBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way out of this block by break is a missing cl_manual_mode, and
    // the message then ends in id/cl_manual_mode.
    missingId: {
      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      return new PageCameraOverlayFeatureForbidEventViewBinding((ConstraintLayout) rootView, clManualMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
