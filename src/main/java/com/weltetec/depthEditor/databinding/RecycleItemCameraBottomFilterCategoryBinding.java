/*
 * Wraps the recycle_item_camera_bottom_filter_category layout and exposes a nested
 * ConstraintLayout, an ImageView, an AppUIRegularTextView and a plain View as final fields.
 * inflate creates the view tree and bind resolves each child by id. The private constructor runs
 * only after all four lookups succeed, so every public field is non-null once a binding exists.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemCameraBottomFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCategoryName;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final AppUIRegularTextView tvName;

  /**
   * Kept as a plain View with no cast in bind, so any view class carrying id v_point satisfies the
   * lookup.
   */
  @NonNull
  public final View vPoint;

  private RecycleItemCameraBottomFilterCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategoryName, @NonNull ImageView ivCollect,
      @NonNull AppUIRegularTextView tvName, @NonNull View vPoint) {
    this.rootView = rootView;
    this.clCategoryName = clCategoryName;
    this.ivCollect = ivCollect;
    this.tvName = tvName;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraBottomFilterCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraBottomFilterCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets the root's layout parameters match the parent's
    // type, while inflate still returns the item root.
    View root = inflater.inflate(R.layout.recycle_item_camera_bottom_filter_category, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true reaches this call and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraBottomFilterCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any missing child into a break. If cl_category_name is absent,
    // nothing after it is searched and the exception names cl_category_name.
    missingId: {
      id = R.id.cl_category_name;
      ConstraintLayout clCategoryName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCategoryName == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_point;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, separate from the nested
      // clCategoryName.
      return new RecycleItemCameraBottomFilterCategoryBinding((ConstraintLayout) rootView,
          clCategoryName, ivCollect, tvName, vPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
