/*
 * Binds page_camera_setting_per_usage_instruction_dialog_view, whose ConstraintLayout root holds a
 * regular-weight description text and a semi-bold title text. Inflating goes through bind, which
 * finds both texts by id before the constructor stores them.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageCameraSettingPerUsageInstructionDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvDesc;

  /**
   * The two text fields use different text view classes, so each cast in bind must match the type
   * of view the layout puts under that id.
   */
  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  private PageCameraSettingPerUsageInstructionDialogViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppUIRegularTextView tvDesc,
      @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraSettingPerUsageInstructionDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraSettingPerUsageInstructionDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the result is the dialog root; it is attached afterwards only
    // when asked, and then parent must not be null.
    View root = inflater
        .inflate(R.layout.page_camera_setting_per_usage_instruction_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraSettingPerUsageInstructionDialogViewBinding bind(
      @NonNull View rootView) {
    int id;
    // If tv_desc is missing, id still holds tv_desc when the block is left, so the message names
    // tv_desc even if tv_title is absent too.
    missingId: {
      id = R.id.tv_desc;
      AppUIRegularTextView tvDesc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws.
      return new PageCameraSettingPerUsageInstructionDialogViewBinding((ConstraintLayout) rootView,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
