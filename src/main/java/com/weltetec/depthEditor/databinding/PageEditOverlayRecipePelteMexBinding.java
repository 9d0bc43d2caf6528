/*
 * Wraps an overlay layout with a ConstraintLayout root, a feature image inside a LinearLayout, and
 * a plain vNoMask view. The class inflates R.layout.page_edit_overlay_recipe_migration_guide, so
 * that resource decides which layout it binds, not the class name. bind resolves the three
 * children by id and throws a NullPointerException naming the first one not found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayRecipePelteMexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeature;

  @NonNull
  public final LinearLayout llFeatureImage;

  @NonNull
  public final View vNoMask;

  private PageEditOverlayRecipePelteMexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeature, @NonNull LinearLayout llFeatureImage, @NonNull View vNoMask) {
    this.rootView = rootView;
    this.ivFeature = ivFeature;
    this.llFeatureImage = llFeatureImage;
    this.vNoMask = vNoMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayRecipePelteMexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayRecipePelteMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added to parent only when attachToParent is true,
    // which in that case needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_overlay_recipe_migration_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayRecipePelteMexBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first. For example, if iv_feature and ll_feature_image are found but
    // v_no_mask is not, the exception names v_no_mask.
    missingId: {
      id = R.id.iv_feature;
      ImageView ivFeature = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeature == null) {
        break missingId;
      }

      id = R.id.ll_feature_image;
      LinearLayout llFeatureImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFeatureImage == null) {
        break missingId;
      }

      id = R.id.v_no_mask;
      // This is a plain View lookup, so no cast can fail for this id.
      View vNoMask = ViewBindings.findChildViewById(rootView, id);
      if (vNoMask == null) {
        break missingId;
      }

      return new PageEditOverlayRecipePelteMexBinding((ConstraintLayout) rootView, ivFeature,
          llFeatureImage, vNoMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
