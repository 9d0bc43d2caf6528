/*
 * Binds the page_edit_tune_body_choose_mask_overlay layout: a RelativeLayout root holding a
 * PelneVoMaskView and a plain View kept as vGesture. bind resolves both by id and either builds
 * the instance or throws, and both inflate overloads go through it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.PelneVoMaskView;

import androidx.viewbinding.ViewBindings;

public final class PageEditTunePelneVoMaskOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PelneVoMaskView pelneVoMaskView;

  /**
   * Typed as a plain View, so bind accepts any view class under v_gesture and its lookup cannot
   * fail on a cast.
   */
  @NonNull
  public final View vGesture;

  private PageEditTunePelneVoMaskOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull PelneVoMaskView pelneVoMaskView, @NonNull View vGesture) {
    this.rootView = rootView;
    this.pelneVoMaskView = pelneVoMaskView;
    this.vGesture = vGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTunePelneVoMaskOverlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTunePelneVoMaskOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root. addView then attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_tune_body_choose_mask_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTunePelneVoMaskOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The pelneVoMaskView field is read from the body_choose_mask_view id. It is checked first,
      // so if both ids are missing the error names body_choose_mask_view.
      id = R.id.body_choose_mask_view;
      PelneVoMaskView pelneVoMaskView = (PelneVoMaskView) ViewBindings.findChildViewById(rootView, id);
      if (pelneVoMaskView == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a RelativeLayout.
      return new PageEditTunePelneVoMaskOverlayBinding((RelativeLayout) rootView,
          pelneVoMaskView, vGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
