/*
 * Wraps the page_edit_smart_retouch_mask_view layout, exposing only its ConstraintLayout root
 * through getRoot. The layout declares no children with ids, so no lookups are needed.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

public final class PageEditSolvoVexMaskViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PageEditSolvoVexMaskViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSolvoVexMaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSolvoVexMaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_smart_retouch_mask_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSolvoVexMaskViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation before the cast. A root
    // that is not a ConstraintLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageEditSolvoVexMaskViewBinding((ConstraintLayout) rootView);
  }
}
