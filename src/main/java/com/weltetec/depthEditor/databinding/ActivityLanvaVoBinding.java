/*
 * Wraps the FrameLayout root of the activity_region_fix layout so callers reach it through the
 * ViewBinding interface; both inflate overloads end in bind, which only checks for null and casts.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.R;

public final class ActivityLanvaVoBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityLanvaVoBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityLanvaVoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLanvaVoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout_ attributes become LayoutParams for
    // that parent; attachment happens just after, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_region_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLanvaVoBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLanvaVoBinding((FrameLayout) rootView);
  }
}
