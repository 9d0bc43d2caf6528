/*
 * Binds the layout_portrait_camera_ambient_guide layout to six children under a ConstraintLayout
 * root: an inner ConstraintLayout, a Guideline, a HighLightView and three plain Views. inflate
 * creates the tree and always hands its root to bind. bind finds each child by id in a fixed order
 * and either returns the instance or throws naming the first id it missed.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.pokecut.widget.bubble.HighLightView;

public final class LayoutPortraitCameraAmbientGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPureActivation;

  /**
   * The layout must declare a Guideline under the id guideline for the cast in bind to succeed; a
   * different class there throws ClassCastException.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HighLightView hlPure;

  /**
   * shootLine, vPure and vPureLine are typed only as View, so bind accepts any view class under
   * their ids.
   */
  @NonNull
  public final View shootLine;

  @NonNull
  public final View vPure;

  @NonNull
  public final View vPureLine;

  private LayoutPortraitCameraAmbientGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPureActivation, @NonNull Guideline guideline,
      @NonNull HighLightView hlPure, @NonNull View shootLine, @NonNull View vPure,
      @NonNull View vPureLine) {
    this.rootView = rootView;
    this.clPureActivation = clPureActivation;
    this.guideline = guideline;
    this.hlPure = hlPure;
    this.shootLine = shootLine;
    this.vPure = vPure;
    this.vPureLine = vPureLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitCameraAmbientGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitCameraAmbientGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; the addView below attaches it when
    // requested, before bind runs.
    View root = inflater.inflate(R.layout.layout_portrait_camera_ambient_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitCameraAmbientGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_pure_activation;
      ConstraintLayout clPureActivation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPureActivation == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hl_pure;
      HighLightView hlPure = (HighLightView) ViewBindings.findChildViewById(rootView, id);
      if (hlPure == null) {
        break missingId;
      }

      id = R.id.shoot_line;
      // No cast is applied here, unlike the three lookups above, so only a missing id can fail
      // this step.
      View shootLine = ViewBindings.findChildViewById(rootView, id);
      if (shootLine == null) {
        break missingId;
      }

      // The ids vPure and vPureLine are camel case as written, unlike shoot_line and the others.
      id = R.id.vPure;
      View vPure = ViewBindings.findChildViewById(rootView, id);
      if (vPure == null) {
        break missingId;
      }

      id = R.id.vPureLine;
      View vPureLine = ViewBindings.findChildViewById(rootView, id);
      if (vPureLine == null) {
        break missingId;
      }

      return new LayoutPortraitCameraAmbientGuideBinding((ConstraintLayout) rootView,
          clPureActivation, guideline, hlPure, shootLine, vPure, vPureLine);
    }
    // Reports the last id assigned before the break; with guideline missing, the message ends in
    // id/guideline even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
