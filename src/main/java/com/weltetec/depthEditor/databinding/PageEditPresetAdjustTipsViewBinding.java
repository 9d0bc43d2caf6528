/*
 * Binds a tips layout whose root is a RelativeLayout and exposes no named children, only the root
 * through getRoot. Both inflate methods pass the inflated view to bind, which rejects null and
 * casts the view to RelativeLayout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

public final class PageEditPresetAdjustTipsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PageEditPresetAdjustTipsViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditPresetAdjustTipsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root tag's layout_ attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditPresetAdjustTipsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent gives LayoutParams and the addView below
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_preset_adjust_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditPresetAdjustTipsViewBinding bind(@NonNull View rootView) {
    // The only checks are this null test and the cast below, which throws ClassCastException when
    // the root is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageEditPresetAdjustTipsViewBinding((RelativeLayout) rootView);
  }
}
