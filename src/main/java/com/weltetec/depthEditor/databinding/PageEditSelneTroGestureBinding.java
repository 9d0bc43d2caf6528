/*
 * Holds typed references to the eight required views of the page_edit_ai_remove_gesture layout
 * under a FrameLayout root: five ConstraintLayouts for the borders, preview frames and magnifier
 * container, a SelectionView, and two focus-point views. inflate creates the tree and passes its
 * root to bind. bind looks up each id in a fixed order and builds the holder only once every
 * lookup has succeeded. The private constructor is reachable only through bind, so each public
 * field is set once and is never null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelectionView;

public final class PageEditSelneTroGestureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLeftBorder;

  @NonNull
  public final ConstraintLayout clLeftPreviewFrame;

  @NonNull
  public final ConstraintLayout clMagnifierContainer;

  @NonNull
  public final ConstraintLayout clRightBorder;

  @NonNull
  public final ConstraintLayout clRightPreviewFrame;

  /**
   * Typed as the app's SelectionView, so the cast in bind fails with ClassCastException if the
   * layout puts another view class under this id.
   */
  @NonNull
  public final SelectionView frameSelectionView;

  @NonNull
  public final View vLeftPreviewFocusPoint;

  @NonNull
  public final View vRightPreviewFocusPoint;

  private PageEditSelneTroGestureBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLeftBorder, @NonNull ConstraintLayout clLeftPreviewFrame,
      @NonNull ConstraintLayout clMagnifierContainer, @NonNull ConstraintLayout clRightBorder,
      @NonNull ConstraintLayout clRightPreviewFrame, @NonNull SelectionView frameSelectionView,
      @NonNull View vLeftPreviewFocusPoint, @NonNull View vRightPreviewFocusPoint) {
    this.rootView = rootView;
    this.clLeftBorder = clLeftBorder;
    this.clLeftPreviewFrame = clLeftPreviewFrame;
    this.clMagnifierContainer = clMagnifierContainer;
    this.clRightBorder = clRightBorder;
    this.clRightPreviewFrame = clRightPreviewFrame;
    this.frameSelectionView = frameSelectionView;
    this.vLeftPreviewFocusPoint = vLeftPreviewFocusPoint;
    this.vRightPreviewFocusPoint = vRightPreviewFocusPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSelneTroGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSelneTroGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: the root takes parent's layout params and is
    // then added by hand. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_edit_ai_remove_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSelneTroGestureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed null check falls out of this labelled block and leaves id on the view that was
    // missing. For example, if clLeftBorder and clLeftPreviewFrame are found but
    // clMagnifierContainer is not, the exception names clMagnifierContainer and the later ids are
    // never checked.
    missingId: {
      id = R.id.clLeftBorder;

      // findChildViewById searches below rootView, so an id carried only by the root itself is not
      // matched.
      ConstraintLayout clLeftBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clLeftBorder);
      if (clLeftBorder != null) {
        id = R.id.clLeftPreviewFrame;

        ConstraintLayout clLeftPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clLeftPreviewFrame);
        if (clLeftPreviewFrame != null) {
          id = R.id.clMagnifierContainer;

          ConstraintLayout clMagnifierContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clMagnifierContainer);
          if (clMagnifierContainer != null) {
            id = R.id.clRightBorder;

            ConstraintLayout clRightBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clRightBorder);
            if (clRightBorder != null) {
              id = R.id.clRightPreviewFrame;

              ConstraintLayout clRightPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clRightPreviewFrame);
              if (clRightPreviewFrame != null) {
                id = R.id.frameSelectionView;

                SelectionView frameSelectionView = (SelectionView) ViewBindings.findChildViewById(rootView, R.id.frameSelectionView);
                if (frameSelectionView != null) {
                  id = R.id.vLeftPreviewFocusPoint;

                  View vLeftPreviewFocusPoint = ViewBindings.findChildViewById(rootView, R.id.vLeftPreviewFocusPoint);
                  if (vLeftPreviewFocusPoint != null) {
                    id = R.id.vRightPreviewFocusPoint;

                    View vRightPreviewFocusPoint = ViewBindings.findChildViewById(rootView, R.id.vRightPreviewFocusPoint);
                    if (vRightPreviewFocusPoint != null) {
                      // The root cast requires bind to receive a FrameLayout; a tree with a
                      // different root type throws ClassCastException here, after all lookups have
                      // passed.
                      return new PageEditSelneTroGestureBinding((FrameLayout) rootView, clLeftBorder,
                          clLeftPreviewFrame, clMagnifierContainer, clRightBorder,
                          clRightPreviewFrame, frameSelectionView, vLeftPreviewFocusPoint,
                          vRightPreviewFocusPoint);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name of the first missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
