/*
 * Holds typed references to the ten required children of the
 * layout_camera_filter_preset_custom_panel layout, whose root must be a RelativeLayout. Both
 * inflate overloads end in bind. bind finds every child by id under the root, casts it to its
 * declared type and passes all of them to the private constructor, so a returned binding has every
 * field set. If any child is absent, bind throws instead of returning a partial binding. The
 * object keeps no other state, and its fields never change after construction.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutCameraFilterPresetCustomPanelBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCustomProgressBar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCustomReset;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final RelativeLayout rlBottomPanel;

  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final SeekBar seekBarCustomProgress;

  @NonNull
  public final AppUIRegularTextView tvCustomProgressValue;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * The constructor is private, so the static bind is the only way to create an instance; bind
   * supplies only non-null arguments.
   */
  private LayoutCameraFilterPresetCustomPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCustomProgressBar, @NonNull ImageView ivCancel,
      @NonNull ImageView ivCustomReset, @NonNull ImageView ivDone,
      @NonNull RelativeLayout rlBottomPanel, @NonNull RecyclerView rvCustom,
      @NonNull SeekBar seekBarCustomProgress, @NonNull AppUIRegularTextView tvCustomProgressValue,
      @NonNull AppUILightTextView tvReset, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.clCustomProgressBar = clCustomProgressBar;
    this.ivCancel = ivCancel;
    this.ivCustomReset = ivCustomReset;
    this.ivDone = ivDone;
    this.rlBottomPanel = rlBottomPanel;
    this.rvCustom = rvCustom;
    this.seekBarCustomProgress = seekBarCustomProgress;
    this.tvCustomProgressValue = tvCustomProgressValue;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraFilterPresetCustomPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's XML layout parameters have no container to
    // resolve against and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraFilterPresetCustomPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that layout parameters are built for it; the
    // inflater always gets false, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_camera_filter_preset_custom_panel, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is absent the exception is thrown while the root
    // is already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCameraFilterPresetCustomPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path, with id
    // still holding the id just tried; for example, if the views up to iv_done are found but
    // rl_bottom_panel is not, the message names rl_bottom_panel and the later ids are never
    // searched.
    missingId: {
      id = R.id.cl_custom_progress_bar;
      // The cast assumes the layout declares this id as a ConstraintLayout; a view of another type
      // with the same id fails with ClassCastException rather than the missing-view error.
      ConstraintLayout clCustomProgressBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCustomProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_custom_reset;
      ImageView ivCustomReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCustomReset == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.rl_bottom_panel;
      RelativeLayout rlBottomPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomPanel == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.seek_bar_custom_progress;
      SeekBar seekBarCustomProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomProgress == null) {
        break missingId;
      }

      id = R.id.tv_custom_progress_value;
      AppUIRegularTextView tvCustomProgressValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast only after all ten children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new LayoutCameraFilterPresetCustomPanelBinding((RelativeLayout) rootView,
          clCustomProgressBar, ivCancel, ivCustomReset, ivDone, rlBottomPanel, rvCustom,
          seekBarCustomProgress, tvCustomProgressValue, tvReset, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a required view is absent; callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
