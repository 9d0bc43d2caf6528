/*
 * Wraps a detect tip layout that has no child views referenced by ID, so the binding holds only
 * its RelativeLayout root.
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

public final class DetectTipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DetectTipViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetectTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetectTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detect_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetectTipViewBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods, this one performs no ID lookups. It rejects a null root with
    // a NullPointerException whose message is rootView, then casts the root, which throws
    // ClassCastException if it is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DetectTipViewBinding((RelativeLayout) rootView);
  }
}
