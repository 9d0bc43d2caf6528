/*
 * Binds a RelativeLayout root to four required children: a FrameLayout and three plain Views. bind
 * looks each up by id in order and builds the instance only when all four are found; the inflate
 * overloads first create the tree from a layout resource. getRoot returns the RelativeLayout, so
 * this binding cannot wrap a tree whose root is another layout type.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class PageEditGestureReshapeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout magnifierFrameRect;

  @NonNull
  public final View paintingIndicator;

  @NonNull
  public final View touchIndicator;

  @NonNull
  public final View vGesture;

  private PageEditGestureReshapeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout magnifierFrameRect, @NonNull View paintingIndicator,
      @NonNull View touchIndicator, @NonNull View vGesture) {
    this.rootView = rootView;
    this.magnifierFrameRect = magnifierFrameRect;
    this.paintingIndicator = paintingIndicator;
    this.touchIndicator = touchIndicator;
    this.vGesture = vGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditGestureReshapeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditGestureReshapeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558934, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditGestureReshapeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each found view is kept in a local until all lookups succeed, so a failure part-way
      // creates no binding and leaves nothing half-assigned.
      id = 2131363747;
      FrameLayout magnifierFrameRect = ViewBindings.findChildViewById(rootView, id);
      if (magnifierFrameRect == null) {
        break missingId;
      }

      id = 2131363861;
      View paintingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (paintingIndicator == null) {
        break missingId;
      }

      id = 2131364634;
      View touchIndicator = ViewBindings.findChildViewById(rootView, id);
      if (touchIndicator == null) {
        break missingId;
      }

      id = 2131365701;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; a different root type throws
      // ClassCastException even though every child lookup succeeded.
      return new PageEditGestureReshapeViewBinding((RelativeLayout) rootView, magnifierFrameRect,
          paintingIndicator, touchIndicator, vGesture);
    }
    // For example, when touchIndicator is missing, id still holds the third identifier assigned
    // above, and the message reports that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
