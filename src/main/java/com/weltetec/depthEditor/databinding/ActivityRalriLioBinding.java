/*
 * Binds a layout inflated from R.layout.activity_depth_fix whose FrameLayout root has no child
 * views referenced by id, so the binding holds only the root.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class ActivityRalriLioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityRalriLioBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRalriLioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRalriLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_depth_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRalriLioBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only validation. A root that is not a
    // FrameLayout fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRalriLioBinding((FrameLayout) rootView);
  }
}
