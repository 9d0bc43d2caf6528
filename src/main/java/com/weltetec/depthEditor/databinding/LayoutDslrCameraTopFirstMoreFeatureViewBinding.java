/*
 * Binds the eight required children of the layout_dslr_camera_top_first_more_feature_view layout
 * to final fields under a ConstraintLayout root. The inflate overloads create the tree and pass
 * its root to bind. bind checks the ids in field order and throws on the first absent one, so a
 * returned object always holds non-null references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutDslrCameraTopFirstMoreFeatureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The id cl_container is also used in layout_dslr_camera_panel. findChildViewById searches only
   * under the root it is given, so each binding picks up its own layout's view even when both
   * trees are on screen together.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTopPanelBaseFeature;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final AppUIRegularTextView tvGrid;

  @NonNull
  public final AppUIRegularTextView tvSetting;

  @NonNull
  public final AppUIRegularTextView tvTimerTitle;

  private LayoutDslrCameraTopFirstMoreFeatureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTopPanelBaseFeature,
      @NonNull ImageView ivGrid, @NonNull ImageView ivSetting, @NonNull ImageView ivTimer,
      @NonNull AppUIRegularTextView tvGrid, @NonNull AppUIRegularTextView tvSetting,
      @NonNull AppUIRegularTextView tvTimerTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clTopPanelBaseFeature = clTopPanelBaseFeature;
    this.ivGrid = ivGrid;
    this.ivSetting = ivSetting;
    this.ivTimer = ivTimer;
    this.tvGrid = tvGrid;
    this.tvSetting = tvSetting;
    this.tvTimerTitle = tvTimerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDslrCameraTopFirstMoreFeatureViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrCameraTopFirstMoreFeatureViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dslr_camera_top_first_more_feature_view, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, or this call throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDslrCameraTopFirstMoreFeatureViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If iv_setting and tv_timer_title are both missing, the message names iv_setting, the earlier
    // check. A view of another class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_panel_base_feature;
      ConstraintLayout clTopPanelBaseFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanelBaseFeature == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      ImageView ivGrid = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.tv_grid;
      AppUIRegularTextView tvGrid = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGrid == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      AppUIRegularTextView tvSetting = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_timer_title;
      AppUIRegularTextView tvTimerTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, even after all eight
      // children were found.
      return new LayoutDslrCameraTopFirstMoreFeatureViewBinding((ConstraintLayout) rootView,
          clContainer, clTopPanelBaseFeature, ivGrid, ivSetting, ivTimer, tvGrid, tvSetting,
          tvTimerTitle);
    }
    // Here id is the missing view's id; getResourceName supplies its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
