/*
 * Binds the default depth mode layout: a RelativeLayout root with a back image, a top bar, a
 * support group with a light text view, and views for two modes, extreme and pro. Each mode has
 * its own RelativeLayout, image, done image, light title text and regular subtitle text. bind
 * resolves all fourteen child views in a fixed order and builds the binding only if every one is
 * present; otherwise it throws an exception naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivityDefaultDepthModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExtremeMode;

  @NonNull
  public final ImageView ivExtremeModeDone;

  @NonNull
  public final ImageView ivProMode;

  @NonNull
  public final ImageView ivProModeDone;

  /**
   * Despite the iv prefix, this field is an AppUILightTextView. bind casts the view with id
   * iv_support to that type, so the layout must declare it as one.
   */
  @NonNull
  public final AppUILightTextView ivSupport;

  @NonNull
  public final RelativeLayout rlExtremeMode;

  @NonNull
  public final RelativeLayout rlProMode;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUILightTextView tvExtremeMode;

  @NonNull
  public final AppUIRegularTextView tvExtremeModeSub;

  @NonNull
  public final AppUILightTextView tvProMode;

  @NonNull
  public final AppUIRegularTextView tvProModeSub;

  /**
   * vGroupSupport is a RelativeLayout found by its own id, separate from the iv_support text view.
   */
  @NonNull
  public final RelativeLayout vGroupSupport;

  /**
   * Takes every view already resolved by bind. The constructor is private, so instances come only
   * from bind or from the inflate overloads that call it.
   */
  private ActivityDefaultDepthModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivExtremeMode,
      @NonNull ImageView ivExtremeModeDone, @NonNull ImageView ivProMode,
      @NonNull ImageView ivProModeDone, @NonNull AppUILightTextView ivSupport,
      @NonNull RelativeLayout rlExtremeMode, @NonNull RelativeLayout rlProMode,
      @NonNull RelativeLayout rlTopBar, @NonNull AppUILightTextView tvExtremeMode,
      @NonNull AppUIRegularTextView tvExtremeModeSub, @NonNull AppUILightTextView tvProMode,
      @NonNull AppUIRegularTextView tvProModeSub, @NonNull RelativeLayout vGroupSupport) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivExtremeMode = ivExtremeMode;
    this.ivExtremeModeDone = ivExtremeModeDone;
    this.ivProMode = ivProMode;
    this.ivProModeDone = ivProModeDone;
    this.ivSupport = ivSupport;
    this.rlExtremeMode = rlExtremeMode;
    this.rlProMode = rlProMode;
    this.rlTopBar = rlTopBar;
    this.tvExtremeMode = tvExtremeMode;
    this.tvExtremeModeSub = tvExtremeModeSub;
    this.tvProMode = tvProMode;
    this.tvProModeSub = tvProModeSub;
    this.vGroupSupport = vGroupSupport;
  }

  /**
   * Returns the RelativeLayout passed to the constructor, which is the same view bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultDepthModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultDepthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true and then attached by addView,
    // so bind always runs on the full tree.
    View root = inflater.inflate(R.layout.activity_default_depth_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultDepthModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. The first one that returns
      // null decides which id the exception reports.
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExtremeMode;
      ImageView ivExtremeMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExtremeMode == null) {
        break missingId;
      }

      id = R.id.ivExtremeModeDone;
      ImageView ivExtremeModeDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExtremeModeDone == null) {
        break missingId;
      }

      id = R.id.ivProMode;
      ImageView ivProMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProMode == null) {
        break missingId;
      }

      id = R.id.ivProModeDone;
      ImageView ivProModeDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProModeDone == null) {
        break missingId;
      }

      // The layout id here is iv_support, unlike the camel-case ids around it, while the field is
      // ivSupport.
      id = R.id.iv_support;
      AppUILightTextView ivSupport = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      id = R.id.rlExtremeMode;
      RelativeLayout rlExtremeMode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExtremeMode == null) {
        break missingId;
      }

      id = R.id.rlProMode;
      RelativeLayout rlProMode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlProMode == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tvExtremeMode;
      AppUILightTextView tvExtremeMode = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtremeMode == null) {
        break missingId;
      }

      id = R.id.tvExtremeModeSub;
      AppUIRegularTextView tvExtremeModeSub = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtremeModeSub == null) {
        break missingId;
      }

      id = R.id.tvProMode;
      AppUILightTextView tvProMode = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProMode == null) {
        break missingId;
      }

      id = R.id.tvProModeSub;
      AppUIRegularTextView tvProModeSub = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProModeSub == null) {
        break missingId;
      }

      id = R.id.vGroupSupport;
      RelativeLayout vGroupSupport = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupSupport == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast assumes a RelativeLayout top
      // element.
      return new ActivityDefaultDepthModeBinding((RelativeLayout) rootView, ivBack, ivExtremeMode,
          ivExtremeModeDone, ivProMode, ivProModeDone, ivSupport, rlExtremeMode, rlProMode, rlTopBar,
          tvExtremeMode, tvExtremeModeSub, tvProMode, tvProModeSub, vGroupSupport);
    }
    // id still holds the lookup that broke out. For instance, a layout that has every earlier view
    // but lacks rlTopBar fails with the name of R.id.rlTopBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
