/*
 * Binds R.layout.fragment_dslr_camera_area to an object holding its eleven named child views in
 * final fields. inflate builds the tree detached, optionally adds it to a parent, and hands the
 * root to bind. bind resolves each id in turn, then either calls the private constructor or
 * throws, naming the first absent id. Instances share nothing, and nothing changes after
 * construction.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class FragmentDslrCameraAreaBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it holds the view given to bind, after the cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ImageView cameraShootCover;

  @NonNull
  public final ConstraintLayout clCameraArea;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flFrame;

  @NonNull
  public final FrameLayout flNormalOverlay;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final RelativeLayout rlCameraContainerBorder;

  @NonNull
  public final View vGuide;

  @NonNull
  public final View vMask;

  /**
   * Private, so every instance comes from bind with all eleven views already checked for null.
   * Arguments match by position, and several share a type (FrameLayout, ConstraintLayout,
   * Guideline, View), so swapping two of the same type compiles but binds the wrong views.
   */
  private FragmentDslrCameraAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraShootCover,
      @NonNull ConstraintLayout clCameraArea, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flFrame, @NonNull FrameLayout flNormalOverlay,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull RelativeLayout rlCameraContainerBorder, @NonNull View vGuide, @NonNull View vMask) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraShootCover = cameraShootCover;
    this.clCameraArea = clCameraArea;
    this.clRoot = clRoot;
    this.flFrame = flFrame;
    this.flNormalOverlay = flNormalOverlay;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.rlCameraContainerBorder = rlCameraContainerBorder;
    this.vGuide = vGuide;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDslrCameraAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDslrCameraAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root. Here parent, if
    // given, supplies only layout params.
    View root = inflater.inflate(R.layout.fragment_dslr_camera_area, parent, false);
    // parent must be non-null whenever this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDslrCameraAreaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Any null lookup breaks out of this block to the throw below. The successful path returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_shoot_cover;
      ImageView cameraShootCover = ViewBindings.findChildViewById(rootView, id);
      if (cameraShootCover == null) {
        break missingId;
      }

      id = R.id.cl_camera_area;
      ConstraintLayout clCameraArea = ViewBindings.findChildViewById(rootView, id);
      if (clCameraArea == null) {
        break missingId;
      }

      // Looked up among rootView's descendants like the others, so this id has to belong to a
      // child view and not to rootView itself.
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fl_frame;
      FrameLayout flFrame = ViewBindings.findChildViewById(rootView, id);
      if (flFrame == null) {
        break missingId;
      }

      id = R.id.fl_normal_overlay;
      FrameLayout flNormalOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flNormalOverlay == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.rl_camera_container_border;
      RelativeLayout rlCameraContainerBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraContainerBorder == null) {
        break missingId;
      }

      id = R.id.v_guide;
      View vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast assumes rootView is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentDslrCameraAreaBinding((ConstraintLayout) rootView, cameraContainer,
          cameraShootCover, clCameraArea, clRoot, flFrame, flNormalOverlay, guideLine1, guideLine2,
          rlCameraContainerBorder, vGuide, vMask);
    }
    // Turns the id of the failed lookup into its resource name; if only v_mask is missing, the
    // message ends in id/v_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
