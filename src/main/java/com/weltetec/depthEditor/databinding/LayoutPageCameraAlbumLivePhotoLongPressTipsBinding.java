/*
 * Binds a layout whose ConstraintLayout root holds two plain views, one top and one bottom. Both
 * inflate overloads create the tree and hand it to bind, which requires both ids and otherwise
 * throws a NullPointerException naming the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class LayoutPageCameraAlbumLivePhotoLongPressTipsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View vBottom;

  public final View vTop;

  private LayoutPageCameraAlbumLivePhotoLongPressTipsBinding(ConstraintLayout rootView,
      View vBottom, View vTop) {
    this.rootView = rootView;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutPageCameraAlbumLivePhotoLongPressTipsBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPageCameraAlbumLivePhotoLongPressTipsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent; addView attaches it
    // only when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_page_camera_album_live_photo_long_press_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPageCameraAlbumLivePhotoLongPressTipsBinding bind(View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      id = R.id.v_bottom;
      // Both children are plain View, so bind checks only that they exist and never constrains
      // their class.
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Only the root is cast, so a root of another class fails here with ClassCastException after
      // both children were found.
      return new LayoutPageCameraAlbumLivePhotoLongPressTipsBinding((ConstraintLayout) rootView,
          vBottom, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If v_bottom is absent, v_top is never checked and the message names v_bottom.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
