/*
 * Binds R.layout.fragment_dslr_overlay_area to an object that exposes its three named child views
 * as final fields. inflate creates the tree and passes its root to bind. bind resolves the ids in
 * order and builds the object only if all three are found; otherwise it throws, naming the first
 * missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class FragmentDslrOverlayAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFlashAdjust;

  @NonNull
  public final ConstraintLayout clNormalView;

  @NonNull
  public final Guideline guidelineTopArea;

  /**
   * Private; bind is its only caller and passes only non-null views.
   */
  private FragmentDslrOverlayAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFlashAdjust, @NonNull ConstraintLayout clNormalView,
      @NonNull Guideline guidelineTopArea) {
    this.rootView = rootView;
    this.clFlashAdjust = clFlashAdjust;
    this.clNormalView = clNormalView;
    this.guidelineTopArea = guidelineTopArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDslrOverlayAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDslrOverlayAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_dslr_overlay_area, parent, false);
    // Requires a non-null parent when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDslrOverlayAreaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // A null lookup jumps past the return to the throw. For example, a missing cl_normal_view
    // stops the checks before guideline_top_area is looked up, and the message names
    // cl_normal_view.
    missingId: {
      id = R.id.cl_flash_adjust;
      ConstraintLayout clFlashAdjust = ViewBindings.findChildViewById(rootView, id);
      if (clFlashAdjust == null) {
        break missingId;
      }

      id = R.id.cl_normal_view;
      ConstraintLayout clNormalView = ViewBindings.findChildViewById(rootView, id);
      if (clNormalView == null) {
        break missingId;
      }

      id = R.id.guideline_top_area;
      Guideline guidelineTopArea = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopArea == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentDslrOverlayAreaBinding((ConstraintLayout) rootView, clFlashAdjust,
          clNormalView, guidelineTopArea);
    }
    // id still holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
