/*
 * Wraps the mask tutorial gesture overlay layout, exposing a hand image, a RelativeLayout
 * container, a tips label and two line views under a ConstraintLayout root. Both inflate overloads
 * end in bind, which can also be used on a root inflated elsewhere. bind looks up the five
 * children in declaration order. It either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayMaskTutorialGestureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTutorialHand;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppUIRegularTextView tvTutorialTips;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vTopLine;

  /**
   * Fields are assigned once here and never changed, so a binding stays tied to the view tree it
   * was built from.
   */
  private PageEditOverlayMaskTutorialGestureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTutorialHand, @NonNull RelativeLayout rlContainer,
      @NonNull AppUIRegularTextView tvTutorialTips, @NonNull View vBottomLine,
      @NonNull View vTopLine) {
    this.rootView = rootView;
    this.ivTutorialHand = ivTutorialHand;
    this.rlContainer = rlContainer;
    this.tvTutorialTips = tvTutorialTips;
    this.vBottomLine = vBottomLine;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and is left detached
   * for the caller to add.
   */
  @NonNull
  public static PageEditOverlayMaskTutorialGestureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayMaskTutorialGestureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_overlay_mask_tutorial_gesture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayMaskTutorialGestureViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The shared id variable is reassigned before each lookup. If rl_container is not found, the
      // block exits with id equal to R.id.rl_container and the three later lookups never run.
      id = R.id.iv_tutorial_hand;
      ImageView ivTutorialHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTutorialHand == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_tips;
      AppUIRegularTextView tvTutorialTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTips == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException rather than
      // NullPointerException.
      return new PageEditOverlayMaskTutorialGestureViewBinding((ConstraintLayout) rootView,
          ivTutorialHand, rlContainer, tvTutorialTips, vBottomLine, vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
