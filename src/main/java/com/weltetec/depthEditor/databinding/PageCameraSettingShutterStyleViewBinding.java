/*
 * Binds page_camera_setting_shutter_style_view, a ConstraintLayout root with a top bar and a back
 * icon. It also holds two parallel option groups, default and relens, each made of an icon, a
 * choose icon, a text and a plain area view. All ten children are looked up by id in bind, which
 * both inflate methods call, and the object is built only when none is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Every field is final and set once in the constructor, so a binding instance refers to one
 * inflated tree for its whole life.
 */
public final class PageCameraSettingShutterStyleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChooseDefault;

  @NonNull
  public final ImageView ivChooseRelens;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivRelens;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUIRegularTextView tvDefault;

  @NonNull
  public final AppUIRegularTextView tvRelens;

  /**
   * Typed as a plain View, so bind accepts whatever view class carries this id without a cast.
   */
  @NonNull
  public final View vDefaultArea;

  @NonNull
  public final View vRelensArea;

  /**
   * Takes the ten children in alphabetical field order; callers can reach it only through bind.
   */
  private PageCameraSettingShutterStyleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivChooseDefault,
      @NonNull ImageView ivChooseRelens, @NonNull ImageView ivDefault, @NonNull ImageView ivRelens,
      @NonNull RelativeLayout rlTopBar, @NonNull AppUIRegularTextView tvDefault,
      @NonNull AppUIRegularTextView tvRelens, @NonNull View vDefaultArea,
      @NonNull View vRelensArea) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivChooseDefault = ivChooseDefault;
    this.ivChooseRelens = ivChooseRelens;
    this.ivDefault = ivDefault;
    this.ivRelens = ivRelens;
    this.rlTopBar = rlTopBar;
    this.tvDefault = tvDefault;
    this.tvRelens = tvRelens;
    this.vDefaultArea = vDefaultArea;
    this.vRelensArea = vRelensArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraSettingShutterStyleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraSettingShutterStyleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false followed by a manual addView keeps the returned view the shutter-style root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_setting_shutter_style_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraSettingShutterStyleViewBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in field-name order and id is set before each one; if both iv_back and
    // v_relens_area are missing, the message reports iv_back, since it is checked first.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_choose_default;
      ImageView ivChooseDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChooseDefault == null) {
        break missingId;
      }

      id = R.id.iv_choose_relens;
      ImageView ivChooseRelens = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChooseRelens == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_relens;
      ImageView ivRelens = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRelens == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      // A view of another class under rl_top_bar makes this cast throw ClassCastException instead
      // of the missing-id exception.
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_default;
      AppUIRegularTextView tvDefault = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_relens;
      AppUIRegularTextView tvRelens = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelens == null) {
        break missingId;
      }

      id = R.id.v_default_area;
      // There is no cast here, so any view type carrying v_default_area is accepted.
      View vDefaultArea = ViewBindings.findChildViewById(rootView, id);
      if (vDefaultArea == null) {
        break missingId;
      }

      id = R.id.v_relens_area;
      View vRelensArea = ViewBindings.findChildViewById(rootView, id);
      if (vRelensArea == null) {
        break missingId;
      }

      return new PageCameraSettingShutterStyleViewBinding((ConstraintLayout) rootView, ivBack,
          ivChooseDefault, ivChooseRelens, ivDefault, ivRelens, rlTopBar, tvDefault, tvRelens,
          vDefaultArea, vRelensArea);
    }
    // Reached only through a break, after id was set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
