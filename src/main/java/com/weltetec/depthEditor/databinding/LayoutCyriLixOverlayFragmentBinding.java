/*
 * Holds typed references to the seven required children of layout_camera_edit_overlay_fragment,
 * the layout both inflate overloads use, under a ConstraintLayout root. The children include an
 * UndoRedoView and two plain View fields that bind takes without a cast. bind resolves the ids in
 * a fixed order and calls the private constructor only when every lookup succeeds. The first
 * missing id is turned into its resource name and thrown in a NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutCyriLixOverlayFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOpBar;

  @NonNull
  public final ConstraintLayout clToast;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final AppUISemiBoldTextView tvToast;

  /**
   * UndoRedoView is an app view class; the binding only stores the reference.
   */
  @NonNull
  public final UndoRedoView undoRedoView;

  /**
   * vBottomPanel and vInterceptor are typed as View, so any view carrying these ids satisfies
   * bind.
   */
  @NonNull
  public final View vBottomPanel;

  @NonNull
  public final View vInterceptor;

  private LayoutCyriLixOverlayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOpBar, @NonNull ConstraintLayout clToast,
      @NonNull ImageView ivCompare, @NonNull AppUISemiBoldTextView tvToast,
      @NonNull UndoRedoView undoRedoView, @NonNull View vBottomPanel, @NonNull View vInterceptor) {
    this.rootView = rootView;
    this.clOpBar = clOpBar;
    this.clToast = clToast;
    this.ivCompare = ivCompare;
    this.tvToast = tvToast;
    this.undoRedoView = undoRedoView;
    this.vBottomPanel = vBottomPanel;
    this.vInterceptor = vInterceptor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCyriLixOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCyriLixOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false for attachment; when attachment is requested, it happens in the
    // next step.
    View root = inflater.inflate(R.layout.layout_camera_edit_overlay_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCyriLixOverlayFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // For example, when everything through undo_redo_view is found but vBottomPanel is not, id
    // holds R.id.vBottomPanel at the break, and v_interceptor is never looked up.
    missingId: {
      id = R.id.cl_op_bar;
      ConstraintLayout clOpBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOpBar == null) {
        break missingId;
      }

      id = R.id.cl_toast;
      ConstraintLayout clToast = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clToast == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.tvToast;
      AppUISemiBoldTextView tvToast = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.undo_redo_view;
      // Throws ClassCastException if the layout gives undo_redo_view to another view type.
      UndoRedoView undoRedoView = (UndoRedoView) ViewBindings.findChildViewById(rootView, id);
      if (undoRedoView == null) {
        break missingId;
      }

      id = R.id.vBottomPanel;
      View vBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPanel == null) {
        break missingId;
      }

      id = R.id.v_interceptor;
      View vInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (vInterceptor == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found.
      return new LayoutCyriLixOverlayFragmentBinding((ConstraintLayout) rootView, clOpBar,
          clToast, ivCompare, tvToast, undoRedoView, vBottomPanel, vInterceptor);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
