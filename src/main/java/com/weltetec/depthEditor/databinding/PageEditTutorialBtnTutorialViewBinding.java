/*
 * Wraps the page_edit_tutorial_btn_tutorial_view layout and exposes only its ConstraintLayout
 * root, because no child views are bound. inflate builds the tree, attaches it if asked, and
 * passes it to bind, which does no ID lookups and only casts the root.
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

public final class PageEditTutorialBtnTutorialViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PageEditTutorialBtnTutorialViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTutorialBtnTutorialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTutorialBtnTutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's own root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.page_edit_tutorial_btn_tutorial_view, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTutorialBtnTutorialViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and yield a binding whose getRoot
    // returns null. Here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the view is not a ConstraintLayout.
    return new PageEditTutorialBtnTutorialViewBinding((ConstraintLayout) rootView);
  }
}
