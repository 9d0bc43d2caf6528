/*
 * Binds a line or divider row that has no named children and keeps only its RelativeLayout root.
 * The inflate methods feed bind, and bind only checks for null before casting and wrapping the
 * view. getRoot hands that same view back.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class RvItemCameraBeautyFaceLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RvItemCameraBeautyFaceLineBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCameraBeautyFaceLineBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCameraBeautyFaceLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if one is given, affects only the layout parameters here; attaching is left to the
    // explicit addView.
    View root = inflater.inflate(R.layout.rv_item_camera_beauty_face_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCameraBeautyFaceLineBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only thing stopping a null root from being
    // stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a RelativeLayout.
    return new RvItemCameraBeautyFaceLineBinding((RelativeLayout) rootView);
  }
}
