/*
 * Wraps a layout whose RelativeLayout root has a single required child, a RecyclerView; both
 * inflate overloads route through bind, which either returns a binding with that list set or
 * throws a NullPointerException naming the missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;

public final class LayoutHomeAlbumSinglePageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView rvPhoto;

  private LayoutHomeAlbumSinglePageBinding(RelativeLayout rootView,
      RecyclerView rvPhoto) {
    this.rootView = rootView;
    this.rvPhoto = rvPhoto;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutHomeAlbumSinglePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeAlbumSinglePageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the page root rather than the parent; parent is still
    // used to build layout params, and addView attaches the root only when requested.
    View root = inflater.inflate(R.layout.layout_home_album_single_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutHomeAlbumSinglePageBinding bind(View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      id = R.id.rv_photo;
      // Returns null when no view with this id is found under rootView; a view of another class
      // under the id fails the cast.
      RecyclerView rvPhoto = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      // With one required view, the failure path below can only ever report rv_photo.
      return new LayoutHomeAlbumSinglePageBinding((RelativeLayout) rootView, rvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
