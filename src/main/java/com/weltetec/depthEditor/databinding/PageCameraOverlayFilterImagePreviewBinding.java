/*
 * Binds the page_camera_overlay_filter_image_preview layout, a RelativeLayout root holding a
 * LinearLayout and a ViewPager2, to typed fields. inflate builds the tree, and bind resolves both
 * children by id, returning a binding only when both exist.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFilterImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ViewPager2 vp;

  private PageCameraOverlayFilterImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llIndicator, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFilterImagePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFilterImagePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Tells the inflater not to attach, so it returns this layout's root. Attaching, when
    // requested, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_filter_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFilterImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before vp, so if both views are missing, only ll_indicator is reported.
      id = R.id.ll_indicator;
      LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with a different root type throws
      // ClassCastException.
      return new PageCameraOverlayFilterImagePreviewBinding((RelativeLayout) rootView, llIndicator,
          vp);
    }
    // id still holds the failed lookup's id, which is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
