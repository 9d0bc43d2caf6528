/*
 * Wraps a layout whose root element is itself a FreeForALimitedTimeView, so the binding holds only
 * that root and looks up no children. Both inflate paths end in bind, which checks and casts the
 * root.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.home.freeForALimitedTime.FreeForALimitedTimeView;

public final class ActivityFreeForAlimitedTimeBinding implements ViewBinding {
  @NonNull
  private final FreeForALimitedTimeView rootView;

  private ActivityFreeForAlimitedTimeBinding(@NonNull FreeForALimitedTimeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FreeForALimitedTimeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeForAlimitedTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeForAlimitedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_free_for_alimited_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeForAlimitedTimeBinding bind(@NonNull View rootView) {
    // This check matters because nothing else touches rootView before the cast. Casting null
    // succeeds, so without it bind would build a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ActivityFreeForAlimitedTimeBinding((FreeForALimitedTimeView) rootView);
  }
}
