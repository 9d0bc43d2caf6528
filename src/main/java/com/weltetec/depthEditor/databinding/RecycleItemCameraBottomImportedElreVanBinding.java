/*
 * Binds the layout recycle_item_camera_bottom_imported_lut_delete: a ConstraintLayout root with
 * one required ImageView, iv_delete. With a single child to check, bind tests it directly and
 * reports the id without the labeled block.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class RecycleItemCameraBottomImportedElreVanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  private RecycleItemCameraBottomImportedElreVanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraBottomImportedElreVanBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraBottomImportedElreVanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. When attachToParent is true, it also
    // receives the root through addView below.
    View root = inflater.inflate(R.layout.recycle_item_camera_bottom_imported_lut_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraBottomImportedElreVanBinding bind(@NonNull View rootView) {
    // The lookup returns null when no view under rootView has id iv_delete. The method then throws
    // NullPointerException with that id's resource name instead of returning a partial binding.
    ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_delete);
    if (ivDelete == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_delete);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecycleItemCameraBottomImportedElreVanBinding((ConstraintLayout) rootView, ivDelete
        );
  }
}
