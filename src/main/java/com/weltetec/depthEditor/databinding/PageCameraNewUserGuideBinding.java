/*
 * Inflates the new user guide layout and binds its ConstraintLayout root with eighteen required
 * child views: six ConstraintLayouts, four CardViews, an ImageView, a media3 PlayerView, a
 * TextView and five plain Views. inflate creates the tree and calls bind, and bind finds each
 * child by id in a fixed order, throwing on the first one that is absent. A returned binding
 * therefore has all eighteen fields set, and all of them point into one view tree. The binding
 * only holds views; it starts no playback and sets no listeners.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.page_camera_new_user_guide: the camera's first-use guide, with a tip for ISO,
 * presets, camera mode and white balance, and the white balance video guide.
 */
public final class PageCameraNewUserGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCameraModeTips;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clIsoTips;

  @NonNull
  public final ConstraintLayout clPresetTips;

  @NonNull
  public final ConstraintLayout clWbGuide;

  @NonNull
  public final ConstraintLayout clWbTips;

  @NonNull
  public final CardView cvCameraMode;

  @NonNull
  public final CardView cvIso;

  @NonNull
  public final CardView cvPreset;

  @NonNull
  public final CardView cvWb;

  @NonNull
  public final ImageView ivWbClose;

  /**
   * bind attaches no Player, and a PlayerView shows no media until a player is set on it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvWbGuideContinue;

  /**
   * Plain View fields accept any view class under their ids, so the layout can change the element
   * type without breaking bind.
   */
  @NonNull
  public final View vCameraMode;

  @NonNull
  public final View vInterceptor;

  @NonNull
  public final View vIso;

  @NonNull
  public final View vPreset;

  @NonNull
  public final View vWb;

  /**
   * Eighteen positional parameters with many shared types; bind must pass its locals in this exact
   * order, or views of the same type would be swapped without a compile error.
   */
  private PageCameraNewUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCameraModeTips,
      @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clIsoTips,
      @NonNull ConstraintLayout clPresetTips,
      @NonNull ConstraintLayout clWbGuide,
      @NonNull ConstraintLayout clWbTips,
      @NonNull CardView cvCameraMode,
      @NonNull CardView cvIso,
      @NonNull CardView cvPreset,
      @NonNull CardView cvWb,
      @NonNull ImageView ivWbClose,
      @NonNull PlayerView playerView,
      @NonNull TextView tvWbGuideContinue,
      @NonNull View vCameraMode,
      @NonNull View vInterceptor,
      @NonNull View vIso,
      @NonNull View vPreset,
      @NonNull View vWb) {
    this.rootView = rootView;
    this.clCameraModeTips = clCameraModeTips;
    this.clContainer = clContainer;
    this.clIsoTips = clIsoTips;
    this.clPresetTips = clPresetTips;
    this.clWbGuide = clWbGuide;
    this.clWbTips = clWbTips;
    this.cvCameraMode = cvCameraMode;
    this.cvIso = cvIso;
    this.cvPreset = cvPreset;
    this.cvWb = cvWb;
    this.ivWbClose = ivWbClose;
    this.playerView = playerView;
    this.tvWbGuideContinue = tvWbGuideContinue;
    this.vCameraMode = vCameraMode;
    this.vInterceptor = vInterceptor;
    this.vIso = vIso;
    this.vPreset = vPreset;
    this.vWb = vWb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent (the one-argument overload) the root's layout_ attributes are dropped;
    // pass the real parent and false to keep them without attaching.
    View root = inflater.inflate(R.layout.page_camera_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraNewUserGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so one exception after the block can report
    // whichever of the eighteen lookups failed.
    missingId: {
      id = R.id.cl_camera_mode_tips;
      ConstraintLayout clCameraModeTips = ViewBindings.findChildViewById(rootView, id);
      if (clCameraModeTips == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_iso_tips;
      ConstraintLayout clIsoTips = ViewBindings.findChildViewById(rootView, id);
      if (clIsoTips == null) {
        break missingId;
      }

      id = R.id.cl_preset_tips;
      ConstraintLayout clPresetTips = ViewBindings.findChildViewById(rootView, id);
      if (clPresetTips == null) {
        break missingId;
      }

      id = R.id.cl_wb_guide;
      ConstraintLayout clWbGuide = ViewBindings.findChildViewById(rootView, id);
      if (clWbGuide == null) {
        break missingId;
      }

      id = R.id.cl_wb_tips;
      ConstraintLayout clWbTips = ViewBindings.findChildViewById(rootView, id);
      if (clWbTips == null) {
        break missingId;
      }

      id = R.id.cv_camera_mode;
      CardView cvCameraMode = ViewBindings.findChildViewById(rootView, id);
      if (cvCameraMode == null) {
        break missingId;
      }

      id = R.id.cv_iso;
      CardView cvIso = ViewBindings.findChildViewById(rootView, id);
      if (cvIso == null) {
        break missingId;
      }

      id = R.id.cv_preset;
      CardView cvPreset = ViewBindings.findChildViewById(rootView, id);
      if (cvPreset == null) {
        break missingId;
      }

      id = R.id.cv_wb;
      CardView cvWb = ViewBindings.findChildViewById(rootView, id);
      if (cvWb == null) {
        break missingId;
      }

      id = R.id.iv_wb_close;
      ImageView ivWbClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWbClose == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The typed lookup is cast on assignment, so the element under player_view must be a media3
      // PlayerView or a subclass of it, or bind fails with ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_wb_guide_continue;
      TextView tvWbGuideContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvWbGuideContinue == null) {
        break missingId;
      }

      id = R.id.v_camera_mode;
      View vCameraMode = ViewBindings.findChildViewById(rootView, id);
      if (vCameraMode == null) {
        break missingId;
      }

      id = R.id.v_interceptor;
      View vInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (vInterceptor == null) {
        break missingId;
      }

      id = R.id.v_iso;
      View vIso = ViewBindings.findChildViewById(rootView, id);
      if (vIso == null) {
        break missingId;
      }

      id = R.id.v_preset;
      View vPreset = ViewBindings.findChildViewById(rootView, id);
      if (vPreset == null) {
        break missingId;
      }

      id = R.id.v_wb;
      View vWb = ViewBindings.findChildViewById(rootView, id);
      if (vWb == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new PageCameraNewUserGuideBinding((ConstraintLayout) rootView, clCameraModeTips, clContainer, clIsoTips, clPresetTips, clWbGuide, clWbTips, cvCameraMode, cvIso, cvPreset, cvWb, ivWbClose, playerView, tvWbGuideContinue, vCameraMode, vInterceptor, vIso, vPreset, vWb);
    }
    // Example: a layout that has every view but iv_wb_close breaks out after eleven successful
    // lookups with id equal to R.id.iv_wb_close; getResourceName turns that id into its
    // package:id/iv_wb_close name for the message, and the views after it are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
