/*
 * Binds a save tile made of an image and a name label under a RelativeLayout root. The inflate
 * methods end in bind. bind checks the image first and the name second, and returns a binding only
 * when both are present. A missing child raises NullPointerException naming its resource, and no
 * binding is returned.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RvItemCameraBeautyFacePresetSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppUILightTextView tvName;

  private RvItemCameraBeautyFacePresetSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull AppUILightTextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCameraBeautyFacePresetSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCameraBeautyFacePresetSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, if requested, is done by the explicit addView below and not by the inflater.
    View root = inflater.inflate(R.layout.rv_item_camera_beauty_face_preset_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCameraBeautyFacePresetSaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves this block with id set to that child's value, so the code after the
    // block can name it.
    missingId: {
      id = 2131362841;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = 2131364717;
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both children were found by this point. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new RvItemCameraBeautyFacePresetSaveBinding((RelativeLayout) rootView, ivImage, tvName);
    }
    // If the image is found but the name is not, id holds the value assigned for the name, so the
    // message names the name view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
