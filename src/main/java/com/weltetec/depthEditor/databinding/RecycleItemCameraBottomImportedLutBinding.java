/*
 * Exposes the recycle_item_camera_bottom_imported_lut layout as a ConstraintLayout root plus six
 * children: five image views and one AppUIRegularTextView. Both inflate overloads end in bind.
 * bind resolves the children in field order and hands them to the private constructor only when
 * all six exist. Because every field is final and checked, a binding that exists always holds all
 * six views.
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

public final class RecycleItemCameraBottomImportedLutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUIRegularTextView tvName;

  /**
   * Despite the v prefix, it is typed as ImageView. The view with id v_selected_indicator must be
   * an ImageView or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final ImageView vSelectedIndicator;

  private RecycleItemCameraBottomImportedLutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDelete, @NonNull ImageView ivThumb,
      @NonNull ImageView ivVip, @NonNull AppUIRegularTextView tvName,
      @NonNull ImageView vSelectedIndicator) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivDelete = ivDelete;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.tvName = tvName;
    this.vSelectedIndicator = vSelectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraBottomImportedLutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The returned root carries no layout parameters
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraBottomImportedLutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent but passing false lets the root's layout_ attributes be resolved while
    // inflate still returns the item root.
    View root = inflater.inflate(R.layout.recycle_item_camera_bottom_imported_lut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraBottomImportedLutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break path reports exactly the first absent
    // child. For example, if iv_collect, iv_delete and iv_thumb resolve but iv_vip does not, the
    // exception names iv_vip and tv_name is not searched.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_selected_indicator;
      ImageView vSelectedIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vSelectedIndicator == null) {
        break missingId;
      }

      // All six children are non-null at this point. Only a root that is not a ConstraintLayout
      // can still fail, through the cast.
      return new RecycleItemCameraBottomImportedLutBinding((ConstraintLayout) rootView, ivCollect,
          ivDelete, ivThumb, ivVip, tvName, vSelectedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
