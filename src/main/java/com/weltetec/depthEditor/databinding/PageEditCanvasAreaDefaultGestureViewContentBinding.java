/*
 * Binds the default gesture content layout, a FrameLayout holding two image views, so callers can
 * reach ivFocusRect and ivRadialCenter as fields. Inflating passes the root to bind, which finds
 * both views by id and throws a NullPointerException naming the first one that is absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageEditCanvasAreaDefaultGestureViewContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFocusRect;

  @NonNull
  public final ImageView ivRadialCenter;

  /**
   * Stores the two images found by bind; no other code can create an instance because the
   * constructor is private.
   */
  private PageEditCanvasAreaDefaultGestureViewContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFocusRect, @NonNull ImageView ivRadialCenter) {
    this.rootView = rootView;
    this.ivFocusRect = ivFocusRect;
    this.ivRadialCenter = ivRadialCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditCanvasAreaDefaultGestureViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCanvasAreaDefaultGestureViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. The root is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_canvas_area_default_gesture_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditCanvasAreaDefaultGestureViewContentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ivFocusRect;
      ImageView ivFocusRect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocusRect == null) {
        break missingId;
      }

      id = R.id.ivRadialCenter;
      ImageView ivRadialCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRadialCenter == null) {
        break missingId;
      }

      // Both images were found; the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new PageEditCanvasAreaDefaultGestureViewContentBinding((FrameLayout) rootView,
          ivFocusRect, ivRadialCenter);
    }
    // If only ivRadialCenter is missing, id is R.id.ivRadialCenter here and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
