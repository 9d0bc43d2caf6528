/*
 * Binds the dialog inflated from page_camera_album_multiple_export_tip_dialog_view, exposing its
 * continue and reselect text views and the LinearLayout container as final fields. bind is the
 * single path into the private constructor, so an instance exists only when all three views were
 * found under a RelativeLayout root.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraAlbumMultipleFensaTecDialogViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppUIRegularTextView ivContinue;

  public final AppUIRegularTextView ivReselect;

  public final LinearLayout llContainer;

  private PageCameraAlbumMultipleFensaTecDialogViewBinding(RelativeLayout rootView,
      AppUIRegularTextView ivContinue, AppUIRegularTextView ivReselect,
      LinearLayout llContainer) {
    this.rootView = rootView;
    this.ivContinue = ivContinue;
    this.ivReselect = ivReselect;
    this.llContainer = llContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumMultipleFensaTecDialogViewBinding inflate(
      LayoutInflater inflater) {
    // A null parent yields a detached root whose layout_ attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumMultipleFensaTecDialogViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name; renaming either side breaks only this line.
    // Attach stays false so bind receives the inflated root, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_camera_album_multiple_export_tip_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumMultipleFensaTecDialogViewBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_continue;
      AppUIRegularTextView ivContinue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.iv_reselect;
      AppUIRegularTextView ivReselect = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivReselect == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view error.
      return new PageCameraAlbumMultipleFensaTecDialogViewBinding((RelativeLayout) rootView,
          ivContinue, ivReselect, llContainer);
    }
    // id holds the lookup that returned null; without iv_reselect the message names iv_reselect
    // and the iv_continue view already found is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
