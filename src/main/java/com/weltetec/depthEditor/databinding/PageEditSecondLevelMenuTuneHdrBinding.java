/*
 * Binds the seven required children of one editor menu layout to typed final fields. Unlike the
 * other three bindings here, it has no AccurateOKRuleView, seek bar or nested binding, only image
 * and text views plus the top bar. inflate inflates the layout, can attach it to a parent, and
 * delegates to bind. bind checks each child in order and either builds the binding through the
 * private constructor or throws a NullPointerException naming the first missing resource.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, so all seven public fields are guaranteed non-null.
 */
public final class PageEditSecondLevelMenuTuneHdrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final AppUIRegularTextView tvDescription;

  @NonNull
  public final AppUILightTextView tvName;

  private PageEditSecondLevelMenuTuneHdrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlTopBar, @NonNull TextView tvApply,
      @NonNull AppUIRegularTextView tvDescription, @NonNull AppUILightTextView tvName) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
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
  public static PageEditSecondLevelMenuTuneHdrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneHdrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then adds it by hand.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131559031, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneHdrBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362977;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = 2131363030;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = 2131363438;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      // The same ID as the glow and grain top bars, also cast to RelativeLayout. The flash binding
      // uses a different ID and a LinearLayout for its rlTopBar.
      id = 2131364223;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = 2131364786;
      TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = 2131364964;
      // The cast requires this exact text view subclass; a plain TextView under this ID throws
      // ClassCastException rather than the missing-view error.
      AppUIRegularTextView tvDescription = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = 2131365185;
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView must itself be a RelativeLayout.
      return new PageEditSecondLevelMenuTuneHdrBinding((RelativeLayout) rootView, ivCancel, ivDone,
          ivVipIcon, rlTopBar, tvApply, tvDescription, tvName);
    }
    // id still holds the ID of the lookup that returned null; getResourceName throws
    // Resources.NotFoundException if that ID is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
