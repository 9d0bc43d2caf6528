/*
 * Wraps the watermark logo edit layout, a ConstraintLayout root with one RecyclerView child, in an
 * object with a typed field for each. Both inflate methods pass the inflated tree to bind. bind
 * finds the RecyclerView by ID and throws a NullPointerException naming that ID when it is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;

public final class PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing here sets its adapter or layout manager; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView rv;

  private PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_logo_edit_view, parent, false);
    if (attachToParent) {
      // Runs after inflation with attach set to false. A true attachToParent with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding bind(
      @NonNull View rootView) {
    // Reports the ID of the required child if it is missing.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws a ClassCastException for a root of any
      // other type.
      return new PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding((ConstraintLayout) rootView,
          rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
