/*
 * Binds a layout with a plain ConstraintLayout root that holds a container layout and a
 * SerialFramesView. inflate builds the tree, bind requires both children by id, and the private
 * constructor stores them in final fields.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

public final class PageCameraGuideViewBinding implements ViewBinding {
  /**
   * No public field refers to the root here, so getRoot is the only way to reach it.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clContainer;

  public final SerialFramesView serialFrameView;

  private PageCameraGuideViewBinding(ConstraintLayout rootView,
      ConstraintLayout clContainer, SerialFramesView serialFrameView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.serialFrameView = serialFrameView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraGuideViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraGuideViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_camera_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraGuideViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      // The root's type is checked only here, after both lookups. A non-ConstraintLayout root with
      // both children present throws ClassCastException, while one missing a child throws the
      // missing-id error first.
      return new PageCameraGuideViewBinding((ConstraintLayout) rootView, clContainer,
          serialFrameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
