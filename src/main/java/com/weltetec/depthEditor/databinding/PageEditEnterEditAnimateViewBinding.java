/*
 * Wraps the page_edit_enter_edit_animate_view layout so callers reach its ConstraintLayout
 * container and SerialFramesView through typed final fields. Either inflate overload builds the
 * tree and hands its root to bind, which resolves both children by id and throws if either is
 * absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

public final class PageEditEnterEditAnimateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final SerialFramesView enterEditAnimateSerialFramesView;

  private PageEditEnterEditAnimateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer,
      @NonNull SerialFramesView enterEditAnimateSerialFramesView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.enterEditAnimateSerialFramesView = enterEditAnimateSerialFramesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditEnterEditAnimateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditEnterEditAnimateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so it returns the layout root, not the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.page_edit_enter_edit_animate_view, parent, false);
    if (attachToParent) {
      // attachToParent may only be true when parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditEnterEditAnimateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id left at the failed
    // lookup; if clContainer is found but the frames view is not, the message names
    // enterEditAnimateSerialFramesView.
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.enterEditAnimateSerialFramesView;
      SerialFramesView enterEditAnimateSerialFramesView =
          (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
      if (enterEditAnimateSerialFramesView == null) {
        break missingId;
      }

      return new PageEditEnterEditAnimateViewBinding((ConstraintLayout) rootView, clContainer,
          enterEditAnimateSerialFramesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
