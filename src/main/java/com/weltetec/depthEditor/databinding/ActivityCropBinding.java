/*
 * Wraps the inflated crop-page layout and holds typed references to its bottom menu and canvas
 * area views. Callers get an instance from inflate, which inflates the layout and hands the root
 * to bind, or they call bind directly on a root that is already inflated. bind looks up both
 * children by id and throws an exception naming the first one it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView;
import com.weltetec.depthEditor.app.page.crop.canvas.CanvasAreaView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final PageRootViewGroup rootView;

  @NonNull
  public final BottomMenuView bottomMenuView;

  @NonNull
  public final CanvasAreaView canvasAreaView;

  private ActivityCropBinding(@NonNull PageRootViewGroup rootView,
      @NonNull BottomMenuView bottomMenuView, @NonNull CanvasAreaView canvasAreaView) {
    this.rootView = rootView;
    this.bottomMenuView = bottomMenuView;
    this.canvasAreaView = canvasAreaView;
  }

  @Override
  @NonNull
  public PageRootViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so with attachToParent false the root stays detached.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.bottomMenuView;
      BottomMenuView bottomMenuView = (BottomMenuView) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuView == null) {
        break missingId;
      }

      id = R.id.canvasAreaView;
      CanvasAreaView canvasAreaView = (CanvasAreaView) ViewBindings.findChildViewById(rootView, id);
      if (canvasAreaView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a PageRootViewGroup. Any other type
      // fails here with a ClassCastException rather than the missing-view exception.
      return new ActivityCropBinding((PageRootViewGroup) rootView, bottomMenuView, canvasAreaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
