/*
 * Binds the recycle_item_camera_category layout, giving typed access to a nested ConstraintLayout,
 * an ImageView and an AppUIRegularTextView under a ConstraintLayout root. inflate builds the tree
 * and bind checks each child by id. The private constructor is reached only when none is missing.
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

public final class RecycleItemCameraCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final AppUIRegularTextView tv;

  private RecycleItemCameraCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView iv,
      @NonNull AppUIRegularTextView tv) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is returned rather than the parent because attachToRoot is false. Attaching
    // happens only through the explicit addView.
    View root = inflater.inflate(R.layout.recycle_item_camera_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and the first null breaks out with id still set to it. If
    // cl_container exists but iv does not, the exception names iv and tv is skipped.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      AppUIRegularTextView tv = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Casting rootView assumes the inflated or supplied root is a ConstraintLayout. Otherwise
      // ClassCastException is thrown after the children were found.
      return new RecycleItemCameraCategoryBinding((ConstraintLayout) rootView, clContainer, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
