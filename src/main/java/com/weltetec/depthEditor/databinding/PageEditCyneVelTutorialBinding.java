/*
 * Wraps the inflated page_edit_tune_overlay_tutorial layout and holds typed references to its two
 * ImageViews under a ConstraintLayout root. Both inflate overloads build the view tree and pass it
 * to bind, which looks up each child by ID. If one is absent, bind throws before any binding
 * object is created, so every instance has all its fields set.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

/**
 * Instances are created only by bind, because the constructor is private.
 */
public final class PageEditCyneVelTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPinch;

  private PageEditCyneVelTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivPinch) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivPinch = ivPinch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditCyneVelTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCyneVelTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the next
    // step decides whether to attach.
    View root = inflater.inflate(R.layout.page_edit_tune_overlay_tutorial, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditCyneVelTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so after a break id names the first missing view. For
    // example, if iv_arrow is found but iv_pinch is not, the message names iv_pinch.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_pinch;
      ImageView ivPinch = ViewBindings.findChildViewById(rootView, id);
      if (ivPinch == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new PageEditCyneVelTutorialBinding((ConstraintLayout) rootView, ivArrow, ivPinch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
