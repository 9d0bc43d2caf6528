/*
 * Binds the views of the layout_portrait_camera_bottom_activation layout to typed fields. The
 * inflate overloads build the tree from that layout and hand its root to bind, which can also take
 * a root inflated elsewhere. bind finds seven required children by integer ID and, only when all
 * are found, passes them with the root to the private constructor, so a returned binding never has
 * a null view.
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
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.pokecut.widget.bubble.HighLightView;

/**
 * Only bind calls the constructor and every field is final, so the view references stay fixed for
 * the life of the binding.
 */
public final class LayoutPortraitCameraBottomActivationBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; bind casts the root it receives, so a root of another
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clActivationArea;

  @NonNull
  public final ConstraintLayout clBottomActivation;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final HighLightView hlView;

  @NonNull
  public final ImageView ivBreathLight;

  @NonNull
  public final View vActivationLine;

  @NonNull
  public final View vShoot;

  private LayoutPortraitCameraBottomActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActivationArea, @NonNull ConstraintLayout clBottomActivation,
      @NonNull Guideline guideline2, @NonNull HighLightView hlView,
      @NonNull ImageView ivBreathLight, @NonNull View vActivationLine, @NonNull View vShoot) {
    this.rootView = rootView;
    this.clActivationArea = clActivationArea;
    this.clBottomActivation = clBottomActivation;
    this.guideline2 = guideline2;
    this.hlView = hlView;
    this.ivBreathLight = ivBreathLight;
    this.vActivationLine = vActivationLine;
    this.vShoot = vShoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitCameraBottomActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitCameraBottomActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the layout's own root, which bind needs,
    // rather than parent; parent still supplies layout params, and the attach happens below.
    View root = inflater.inflate(R.layout.layout_portrait_camera_bottom_activation, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitCameraBottomActivationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported after the block.
    int id;
    missingId: {
      id = 2131362124;
      ConstraintLayout clActivationArea = ViewBindings.findChildViewById(rootView, id);
      if (clActivationArea == null) {
        break missingId;
      }

      id = 2131362164;
      ConstraintLayout clBottomActivation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomActivation == null) {
        break missingId;
      }

      id = 2131362750;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = 2131362770;
      HighLightView hlView = ViewBindings.findChildViewById(rootView, id);
      if (hlView == null) {
        break missingId;
      }

      id = 2131362956;
      ImageView ivBreathLight = ViewBindings.findChildViewById(rootView, id);
      if (ivBreathLight == null) {
        break missingId;
      }

      id = 2131365660;
      View vActivationLine = ViewBindings.findChildViewById(rootView, id);
      if (vActivationLine == null) {
        break missingId;
      }

      id = 2131365798;
      View vShoot = ViewBindings.findChildViewById(rootView, id);
      if (vShoot == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new LayoutPortraitCameraBottomActivationBinding((ConstraintLayout) rootView,
          clActivationArea, clBottomActivation, guideline2, hlView, ivBreathLight, vActivationLine,
          vShoot);
    }
    // id still holds the failed lookup's value: if the lookup with 2131362164 returned null, the
    // message names that resource and not 2131362124, which was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
