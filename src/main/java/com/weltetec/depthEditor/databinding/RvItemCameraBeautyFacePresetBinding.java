/*
 * Binds a preset tile with a delete icon, an image and a name label under a RelativeLayout root.
 * Both inflate paths end in bind. bind looks up the three children in order and builds the binding
 * only when all of them exist; otherwise it throws naming the first one missing. The binding holds
 * final references only, so it is built once per inflated row.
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

public final class RvItemCameraBeautyFacePresetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppUILightTextView tvName;

  private RvItemCameraBeautyFacePresetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivImage, @NonNull AppUILightTextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCameraBeautyFacePresetBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root is neither attached nor given container-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCameraBeautyFacePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here; the view is added to the parent only by the
    // addView that follows, when requested.
    View root = inflater.inflate(R.layout.rv_item_camera_beauty_face_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCameraBeautyFacePresetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // If the delete icon is missing, the lookups for the image and the name are never made, and
    // the exception names the delete icon.
    missingId: {
      id = 2131362833;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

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

      // Reached only after all three lookups returned non-null. The root must be a RelativeLayout
      // or the cast throws.
      return new RvItemCameraBeautyFacePresetBinding((RelativeLayout) rootView, ivDelete, ivImage,
          tvName);
    }
    // The resource name of the ID whose lookup failed becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
