/*
 * Wraps the lens custom delete item layout, whose root must be a ConstraintLayout. No child views
 * are exposed, so the binding holds only the root and bind looks nothing up. Both inflate
 * overloads end in bind, which checks the root and casts it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class RecycleItemEditBottomLensCustomDeleteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RecycleItemEditBottomLensCustomDeleteItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomDeleteItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomDeleteItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_lens_custom_delete_item, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomDeleteItemBinding bind(@NonNull View rootView) {
    // The check is explicit because no child lookup runs here that would otherwise fail first on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new RecycleItemEditBottomLensCustomDeleteItemBinding((ConstraintLayout) rootView);
  }
}
