/*
 * Holds typed references to the four required children of
 * layout_camera_overlay_feature_record_timer_view under a ConstraintLayout root. Two of those
 * children are ConstraintLayout containers. Both inflate overloads converge on bind, which finds
 * each child by id in declaration order and builds the binding only when all four exist. A missing
 * child throws with its resource name, and the binding keeps no other state.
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

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutCameraOverlayFeatureRecordTimerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopPanel;

  @NonNull
  public final ImageView recordDot;

  @NonNull
  public final ConstraintLayout recordTimeView;

  @NonNull
  public final AppUIMediumTextView tvRecordTime;

  private LayoutCameraOverlayFeatureRecordTimerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopPanel, @NonNull ImageView recordDot,
      @NonNull ConstraintLayout recordTimeView, @NonNull AppUIMediumTextView tvRecordTime) {
    this.rootView = rootView;
    this.clTopPanel = clTopPanel;
    this.recordDot = recordDot;
    this.recordTimeView = recordTimeView;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraOverlayFeatureRecordTimerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraOverlayFeatureRecordTimerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent is, so the inflater never attaches; the step below
    // does that.
    View root = inflater.inflate(R.layout.layout_camera_overlay_feature_record_timer_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraOverlayFeatureRecordTimerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If cl_top_panel and recordDot are found but recordTimeView is not, id equals
    // R.id.recordTimeView at the break and the message names it; tv_record_time is then never
    // searched.
    missingId: {
      id = R.id.cl_top_panel;
      ConstraintLayout clTopPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanel == null) {
        break missingId;
      }

      id = R.id.recordDot;
      ImageView recordDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordDot == null) {
        break missingId;
      }

      id = R.id.recordTimeView;
      // Like the other casts, this throws ClassCastException if the id belongs to a view of
      // another type.
      ConstraintLayout recordTimeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordTimeView == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      AppUIMediumTextView tvRecordTime = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new LayoutCameraOverlayFeatureRecordTimerViewBinding((ConstraintLayout) rootView,
          clTopPanel, recordDot, recordTimeView, tvRecordTime);
    }
    // getResourceName gives the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
