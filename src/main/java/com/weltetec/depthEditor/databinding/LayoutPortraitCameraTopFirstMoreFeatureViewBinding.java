/*
 * Binds the views of the layout_portrait_camera_top_first_more_feature_view layout to typed
 * fields. inflate builds the tree from that layout and passes its root to bind, which finds eight
 * required children by integer ID and hands them with the root to the private constructor. A child
 * that cannot be found ends bind with a NullPointerException naming its ID, so no binding exists
 * with a null view.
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

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Every field is final and set once by the constructor, which only bind calls after its checks
 * pass.
 */
public final class LayoutPortraitCameraTopFirstMoreFeatureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private LayoutPortraitCameraTopFirstMoreFeatureViewBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutPortraitCameraTopFirstMoreFeatureViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitCameraTopFirstMoreFeatureViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root rather than parent; the
    // optional attach is done by hand afterwards.
    View root = inflater.inflate(R.layout.layout_portrait_camera_top_first_more_feature_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail here, so callers must pass a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitCameraTopFirstMoreFeatureViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported after the block.
    int id;
    missingId: {
      // The timer layout's binding looks up this same ID for its clContainer; each lookup runs
      // against its own rootView, so the two do not interfere.
      id = 2131362204;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = 2131362412;
      ConstraintLayout clTopPanelBaseFeature = ViewBindings.findChildViewById(rootView, id);
      if (clTopPanelBaseFeature == null) {
        break missingId;
      }

      id = 2131363102;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      // Example: if ivGrid is found but this lookup returns null, the break leaves id at
      // 2131363313 and the message names that resource.
      id = 2131363313;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = 2131363377;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = 2131364709;
      AppUIRegularTextView tvGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid == null) {
        break missingId;
      }

      id = 2131364732;
      AppUIRegularTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = 2131365508;
      AppUIRegularTextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is cast here, so a root that is not
      // a ConstraintLayout fails with ClassCastException.
      return new LayoutPortraitCameraTopFirstMoreFeatureViewBinding((ConstraintLayout) rootView,
          clContainer, clTopPanelBaseFeature, ivGrid, ivSetting, ivTimer, tvGrid, tvSetting,
          tvTimerTitle);
    }
    // id holds the value set by the last attempted lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
