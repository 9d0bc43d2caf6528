/*
 * Binds the page_camera_overlay_feature_preset_introduce layout, whose RelativeLayout root holds
 * two image views, a media3 PlayerView and a start label. inflate creates the layout and passes
 * its root to bind. bind looks up each child by ID in a fixed order and either builds the binding
 * or throws, naming the first ID it did not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeaturePresetIntroduceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Only the PlayerView widget is bound here; no player is created or attached in this class, so
   * the caller has to supply one before anything can play.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUIMediumTextView tvStart;

  private PageCameraOverlayFeaturePresetIntroduceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivThumb, @NonNull PlayerView playerView,
      @NonNull AppUIMediumTextView tvStart) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivThumb = ivThumb;
    this.playerView = playerView;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeaturePresetIntroduceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeaturePresetIntroduceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params; attaching happens in the next step and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_preset_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeaturePresetIntroduceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppUIMediumTextView tvStart = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException after all four children were found.
      return new PageCameraOverlayFeaturePresetIntroduceBinding((RelativeLayout) rootView, ivCancel,
          ivThumb, playerView, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
