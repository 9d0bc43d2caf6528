/*
 * Binds the self-timer operation button item, a ConstraintLayout root with an image view and a
 * medium-weight text view. inflate creates the view from its layout and passes the root to bind.
 * bind requires both children by id and returns them in an immutable binding, or throws naming the
 * id that is absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUIMediumTextView tvValue;

  private RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivVip,
      @NonNull AppUIMediumTextView tvValue) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is left unattached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_page_camera_overlay_feature_self_timer_operation_content_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding bind(
      @NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookup order is iv_vip then tv_value; if both are absent the exception names iv_vip, since
    // the first break exits the block.
    missingId: {
      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppUIMediumTextView tvValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding((ConstraintLayout) rootView, ivVip, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
