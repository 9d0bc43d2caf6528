/*
 * Binds the page_camera_overlay_self_timer_bottom_view layout, a ConstraintLayout root, to
 * fourteen typed child references. inflate creates the tree from the layout and passes its root to
 * bind. bind resolves each child by id in a fixed order, then builds the binding through the
 * private constructor. If any child is missing, bind throws before a binding exists, so every
 * field of a constructed binding is set.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlaySelfTimerBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout below the root. bind finds ids anywhere under the root, not only
   * among direct children, so views nested inside this one resolve the same way.
   */
  @NonNull
  public final ConstraintLayout clWb;

  /**
   * bind requires this Guideline to be present just like the visible children, even though a
   * Guideline draws nothing itself.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivWbAutoLogo;

  @NonNull
  public final ImageView ivWbMode;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout llWbTitle;

  @NonNull
  public final RelativeLayout rlWbTopTitle;

  @NonNull
  public final AppUIMediumTextView tvAwbNumber;

  @NonNull
  public final AppUIMediumTextView tvNumberValue;

  @NonNull
  public final AppUIMediumTextView tvSpeedValue;

  @NonNull
  public final AppUIMediumTextView tvTimerValue;

  @NonNull
  public final AppUIMediumTextView tvWhiteBalance;

  /**
   * Private, so a binding exists only through bind, which has already checked every argument for
   * null.
   */
  private PageCameraOverlaySelfTimerBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWb, @NonNull Guideline guideline1, @NonNull ImageView ivWbAutoLogo,
      @NonNull ImageView ivWbMode, @NonNull LinearLayout llNumber, @NonNull LinearLayout llSpeed,
      @NonNull LinearLayout llTimer, @NonNull LinearLayout llWbTitle,
      @NonNull RelativeLayout rlWbTopTitle, @NonNull AppUIMediumTextView tvAwbNumber,
      @NonNull AppUIMediumTextView tvNumberValue, @NonNull AppUIMediumTextView tvSpeedValue,
      @NonNull AppUIMediumTextView tvTimerValue, @NonNull AppUIMediumTextView tvWhiteBalance) {
    this.rootView = rootView;
    this.clWb = clWb;
    this.guideline1 = guideline1;
    this.ivWbAutoLogo = ivWbAutoLogo;
    this.ivWbMode = ivWbMode;
    this.llNumber = llNumber;
    this.llSpeed = llSpeed;
    this.llTimer = llTimer;
    this.llWbTitle = llWbTitle;
    this.rlWbTopTitle = rlWbTopTitle;
    this.tvAwbNumber = tvAwbNumber;
    this.tvNumberValue = tvNumberValue;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTimerValue = tvTimerValue;
    this.tvWhiteBalance = tvWhiteBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlaySelfTimerBottomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlaySelfTimerBottomViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is this layout's top view rather than parent; the
    // optional attach follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_self_timer_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlaySelfTimerBottomViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error path can report which one failed.
    int id;
    // Lookups run in the constructor's argument order and stop at the first miss. For example, if
    // ll_speed and tv_white_balance were both absent, only ll_speed would appear in the message,
    // and tv_white_balance would never be checked.
    missingId: {
      id = R.id.cl_wb;
      ConstraintLayout clWb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWb == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Cast to Guideline; a view of another class under this id throws ClassCastException instead
      // of the missing-view error.
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_wb_auto_logo;
      ImageView ivWbAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWbAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_wb_mode;
      ImageView ivWbMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWbMode == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.ll_wb_title;
      LinearLayout llWbTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWbTitle == null) {
        break missingId;
      }

      id = R.id.rl_wb_top_title;
      RelativeLayout rlWbTopTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWbTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_awb_number;
      AppUIMediumTextView tvAwbNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_value;
      AppUIMediumTextView tvNumberValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      AppUIMediumTextView tvSpeedValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_timer_value;
      AppUIMediumTextView tvTimerValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerValue == null) {
        break missingId;
      }

      id = R.id.tv_white_balance;
      AppUIMediumTextView tvWhiteBalance = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBalance == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the root itself must be a ConstraintLayout for
      // this cast to succeed.
      return new PageCameraOverlaySelfTimerBottomViewBinding((ConstraintLayout) rootView, clWb,
          guideline1, ivWbAutoLogo, ivWbMode, llNumber, llSpeed, llTimer, llWbTitle, rlWbTopTitle,
          tvAwbNumber, tvNumberValue, tvSpeedValue, tvTimerValue, tvWhiteBalance);
    }
    // id is the last value assigned before the break, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
