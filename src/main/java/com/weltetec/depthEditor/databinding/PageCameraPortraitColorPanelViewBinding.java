/*
 * Holds typed references to the children of the page_camera_portrait_color_panel_view layout,
 * whose root is a ConstraintLayout. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up eight required children and only then calls the private constructor, so every
 * public field of a returned instance is non-null. If any child is absent, bind throws instead of
 * returning a partly filled object.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.GradientSliderView;

/**
 * Instances do not change: all fields are final and set once in the constructor, so a binding
 * stays tied to the one view tree it was built from.
 */
public final class PageCameraPortraitColorPanelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnFold;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout rlColorPanel;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final GradientSliderView sbColor;

  @NonNull
  public final GradientSliderView sbSaturation;

  @NonNull
  public final GradientSliderView sbScreen;

  private PageCameraPortraitColorPanelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnFold, @NonNull Guideline guideline,
      @NonNull LinearLayout rlColorPanel, @NonNull RelativeLayout rlContainer,
      @NonNull RecyclerView rvColor, @NonNull GradientSliderView sbColor,
      @NonNull GradientSliderView sbSaturation, @NonNull GradientSliderView sbScreen) {
    this.rootView = rootView;
    this.btnFold = btnFold;
    this.guideline = guideline;
    this.rlColorPanel = rlColorPanel;
    this.rlContainer = rlContainer;
    this.rvColor = rvColor;
    this.sbColor = sbColor;
    this.sbSaturation = sbSaturation;
    this.sbScreen = sbScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraPortraitColorPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not turned into LayoutParams until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraPortraitColorPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so parent, when
    // given, only supplies layout params. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_camera_portrait_color_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraPortraitColorPanelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path below; id then still holds the ID that was not found.
    missingId: {
      id = R.id.btn_fold;
      // The cast throws ClassCastException if the view found under this ID is not a FrameLayout;
      // each later lookup casts to its own field type in the same way.
      FrameLayout btnFold = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFold == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rl_color_panel;
      LinearLayout rlColorPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlColorPanel == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.sb_color;
      GradientSliderView sbColor = (GradientSliderView) ViewBindings.findChildViewById(rootView, id);
      if (sbColor == null) {
        break missingId;
      }

      id = R.id.sb_saturation;
      GradientSliderView sbSaturation = (GradientSliderView) ViewBindings.findChildViewById(rootView, id);
      if (sbSaturation == null) {
        break missingId;
      }

      id = R.id.sb_screen;
      GradientSliderView sbScreen = (GradientSliderView) ViewBindings.findChildViewById(rootView, id);
      if (sbScreen == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new PageCameraPortraitColorPanelViewBinding((ConstraintLayout) rootView, btnFold,
          guideline, rlColorPanel, rlContainer, rvColor, sbColor, sbSaturation, sbScreen);
    }
    // For example, if btn_fold is found but guideline is not, id still equals R.id.guideline, so
    // the message ends with that ID's full resource name in package:id/guideline form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
