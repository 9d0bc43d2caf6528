/*
 * Maps a two-image row, rooted in a ConstraintLayout, onto a Guideline and two ImageViews. inflate
 * builds the tree and calls bind. bind looks up the guideline first, then iv1, then iv2, and
 * constructs the holder only when all three exist. Otherwise it throws with the name of the first
 * missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;

public final class RvItemDslrCameraIntroduceTwoImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view. It is bound like the images and must be
   * present, or bind fails.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  private RvItemDslrCameraIntroduceTwoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull ImageView iv1, @NonNull ImageView iv2) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.iv1 = iv1;
    this.iv2 = iv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDslrCameraIntroduceTwoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDslrCameraIntroduceTwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_dslr_camera_introduce_two_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDslrCameraIntroduceTwoImageBinding bind(@NonNull View rootView) {
    int id;
    // Because the guideline is checked first, a layout lacking it fails on guideLine even if both
    // images are missing too. id always reflects the first failure.
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RvItemDslrCameraIntroduceTwoImageBinding((ConstraintLayout) rootView, guideLine,
          iv1, iv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
