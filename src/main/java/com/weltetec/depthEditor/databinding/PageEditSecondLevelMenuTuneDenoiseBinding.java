/*
 * Binds the views of the page_edit_second_level_menu_tune_denoise layout into final fields, either
 * by inflating it through inflate or by passing an existing root to bind. bind looks up eight
 * required children in a fixed order and throws on the first one it cannot find; otherwise it
 * returns an instance whose getRoot gives back the RelativeLayout root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneDenoiseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * Declared as a plain TextView, so bind accepts any TextView subclass with this id.
   */
  @NonNull
  public final TextView tvApply;

  @NonNull
  public final AppUIRegularTextView tvDescription;

  @NonNull
  public final AppUILightTextView tvName;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private PageEditSecondLevelMenuTuneDenoiseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivTutorial,
      @NonNull ImageView ivVipIcon, @NonNull RelativeLayout rlTopBar, @NonNull TextView tvApply,
      @NonNull AppUIRegularTextView tvDescription, @NonNull AppUILightTextView tvName) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivTutorial = ivTutorial;
    this.ivVipIcon = ivVipIcon;
    this.rlTopBar = rlTopBar;
    this.tvApply = tvApply;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneDenoiseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the root passed to bind is the inflated view itself, then
   * attaches by hand; attachToParent true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneDenoiseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_denoise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because the return casts it, and each child must match its
   * declared type or its cast throws ClassCastException.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneDenoiseBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure message names the first missing view, for
    // example iv_tutorial even when tv_name is absent too.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      ImageView ivTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppUIRegularTextView tvDescription = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded; the root cast is the only check on rootView's
      // own type.
      return new PageEditSecondLevelMenuTuneDenoiseBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivTutorial, ivVipIcon, rlTopBar, tvApply, tvDescription, tvName);
    }
    // Reached only through a break; the full resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
