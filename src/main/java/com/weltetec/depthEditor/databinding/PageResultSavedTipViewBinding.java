/*
 * Binds page_result_saved_tip_view to its ConstraintLayout root and three views beneath it: a
 * SerialFramesView, an AppUILightTextView and a nested ConstraintLayout. bind checks
 * serial_frame_view, tv_tip_touch_canvas_to_fix and v_saved_to_album_tip in that order. It returns
 * the filled instance, or throws with the name of the first id it did not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

public final class PageResultSavedTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SerialFramesView serialFrameView;

  @NonNull
  public final AppUILightTextView tvTipTouchCanvasToFix;

  /**
   * Found by id below the root, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout vSavedToAlbumTip;

  /**
   * Private, so the three views it receives always come from successful lookups in bind.
   */
  private PageResultSavedTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SerialFramesView serialFrameView,
      @NonNull AppUILightTextView tvTipTouchCanvasToFix,
      @NonNull ConstraintLayout vSavedToAlbumTip) {
    this.rootView = rootView;
    this.serialFrameView = serialFrameView;
    this.tvTipTouchCanvasToFix = tvTipTouchCanvasToFix;
    this.vSavedToAlbumTip = vSavedToAlbumTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultSavedTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultSavedTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; a given parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.page_result_saved_tip_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultSavedTipViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below; with serial_frame_view present but the tip text
    // view absent, the message names tv_tip_touch_canvas_to_fix.
    missingId: {
      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tv_tip_touch_canvas_to_fix;
      AppUILightTextView tvTipTouchCanvasToFix = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTouchCanvasToFix == null) {
        break missingId;
      }

      id = R.id.v_saved_to_album_tip;
      ConstraintLayout vSavedToAlbumTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vSavedToAlbumTip == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException for any other class.
      return new PageResultSavedTipViewBinding((ConstraintLayout) rootView, serialFrameView,
          tvTipTouchCanvasToFix, vSavedToAlbumTip);
    }
    // getResourceName gives the readable name of the failed id, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
