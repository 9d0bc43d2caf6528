/*
 * Holds typed references to the four children of the page_camera_portrait_light_show_view layout,
 * whose root is a RelativeLayout. Both inflate overloads end in bind, which finds each child by
 * ID. bind calls the private constructor only when all four are present, so the fields of a
 * returned instance are never null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class PageCameraPortraitLightShowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flThumb;

  @NonNull
  public final ImageView ivNature;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Kept as a plain View, so bind accepts a view of any type that has this ID.
   */
  @NonNull
  public final View vLightSplash;

  private PageCameraPortraitLightShowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flThumb, @NonNull ImageView ivNature, @NonNull ImageView ivThumb,
      @NonNull View vLightSplash) {
    this.rootView = rootView;
    this.flThumb = flThumb;
    this.ivNature = ivNature;
    this.ivThumb = ivThumb;
    this.vLightSplash = vLightSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraPortraitLightShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraPortraitLightShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Calling with attachToParent
    // true and a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.page_camera_portrait_light_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraPortraitLightShowViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out here and skips the return, and id then holds the missing ID. For
    // example, if fl_thumb and iv_nature are found but iv_thumb is not, id equals R.id.iv_thumb.
    missingId: {
      id = R.id.fl_thumb;
      FrameLayout flThumb = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flThumb == null) {
        break missingId;
      }

      id = R.id.iv_nature;
      ImageView ivNature = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNature == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.v_light_splash;
      View vLightSplash = ViewBindings.findChildViewById(rootView, id);
      if (vLightSplash == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new PageCameraPortraitLightShowViewBinding((RelativeLayout) rootView, flThumb, ivNature,
          ivThumb, vLightSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
