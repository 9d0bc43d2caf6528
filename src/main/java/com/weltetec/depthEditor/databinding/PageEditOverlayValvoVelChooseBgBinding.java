/*
 * Binds a layout whose root is a ConstraintLayout and exposes no child views, only the root
 * through getRoot. Both inflate methods end in bind, which checks the view for null and casts it.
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

public final class PageEditOverlayValvoVelChooseBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PageEditOverlayValvoVelChooseBgBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayValvoVelChooseBgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: the root's XML layout params are dropped because there is no parent to
    // build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayValvoVelChooseBgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams and the addView below attaches, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_overlay_tune_mask_choose_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayValvoVelChooseBgBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only failure path apart from the cast,
    // which throws ClassCastException if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageEditOverlayValvoVelChooseBgBinding((ConstraintLayout) rootView);
  }
}
