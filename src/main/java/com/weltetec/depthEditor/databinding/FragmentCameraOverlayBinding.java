/*
 * Gives typed access to the child views of fragment_camera_overlay. inflate builds the layout and
 * passes its root to bind, which finds each child by id in turn and stops at the first missing one
 * with a NullPointerException naming that resource. The fields are then fixed to that one view
 * tree.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

/**
 * Views of fragment_camera_overlay under a FrameLayout root. bind returns an instance only when
 * all four are found.
 */
public final class FragmentCameraOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Despite its fl prefix this is a ConstraintLayout, and bind expects the field type, so the view
   * with this id must be of that class.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final FrameLayout flContainer1;

  @NonNull
  public final TextView tvRindBusiness;

  @NonNull
  public final View vTouch;

  private FragmentCameraOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull FrameLayout flContainer1,
      @NonNull TextView tvRindBusiness, @NonNull View vTouch) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flContainer1 = flContainer1;
    this.tvRindBusiness = tvRindBusiness;
    this.vTouch = vTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is done by the addView below, so the
    // returned root is the layout's FrameLayout and not parent.
    View root = inflater.inflate(R.layout.fragment_camera_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraOverlayBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.flContainer;
      ConstraintLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flContainer1;
      FrameLayout flContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (flContainer1 == null) {
        break missingId;
      }

      id = R.id.tvRindBusiness;
      TextView tvRindBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvRindBusiness == null) {
        break missingId;
      }

      id = R.id.vTouch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all four lookups, so a root of another class
      // throws ClassCastException even when every child exists.
      return new FragmentCameraOverlayBinding((FrameLayout) rootView, flContainer, flContainer1,
          tvRindBusiness, vTouch);
    }
    // The id left by the break names the first missing view, tried in the order flContainer,
    // flContainer1, tvRindBusiness, vTouch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
