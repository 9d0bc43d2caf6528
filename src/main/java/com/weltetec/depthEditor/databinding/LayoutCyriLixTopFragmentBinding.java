/*
 * Looks up the seven children of layout_camera_edit_top_fragment under a ConstraintLayout root and
 * keeps them as final public fields. Either inflate overload inflates that layout, optionally adds
 * the root to a parent, and then calls bind. bind searches for each id in turn and constructs the
 * binding only when all of them are found. On a missing id, bind throws a NullPointerException
 * carrying the resource name of that id.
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

import androidx.viewbinding.ViewBindings;

/**
 * Binds layout_camera_edit_top_fragment. All seven children are required, so a constructed instance
 * never has a null field.
 */
public final class LayoutCyriLixTopFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopMenu;

  @NonNull
  public final ImageView ivBackPress;

  @NonNull
  public final ImageView ivEditJump;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivVip;

  /**
   * Plain View type, so bind stores whatever view carries view_top_holder without casting.
   */
  @NonNull
  public final View viewTopHolder;

  private LayoutCyriLixTopFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopMenu, @NonNull ImageView ivBackPress,
      @NonNull ImageView ivEditJump, @NonNull ImageView ivExport, @NonNull ImageView ivReset,
      @NonNull ImageView ivVip, @NonNull View viewTopHolder) {
    this.rootView = rootView;
    this.clTopMenu = clTopMenu;
    this.ivBackPress = ivBackPress;
    this.ivEditJump = ivEditJump;
    this.ivExport = ivExport;
    this.ivReset = ivReset;
    this.ivVip = ivVip;
    this.viewTopHolder = viewTopHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCyriLixTopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCyriLixTopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here.
    View root = inflater.inflate(R.layout.layout_camera_edit_top_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException from this call.
      parent.addView(root);
    }
    // If bind then throws, a root attached above stays in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCyriLixTopFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: with cl_top_menu through iv_reset present and iv_vip absent, id equals R.id.iv_vip
    // at the break and the message names iv_vip; view_top_holder is not searched.
    missingId: {
      id = R.id.cl_top_menu;
      ConstraintLayout clTopMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopMenu == null) {
        break missingId;
      }

      id = R.id.iv_back_press;
      ImageView ivBackPress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackPress == null) {
        break missingId;
      }

      id = R.id.iv_edit_jump;
      ImageView ivEditJump = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditJump == null) {
        break missingId;
      }

      id = R.id.iv_export;
      ImageView ivExport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.view_top_holder;
      View viewTopHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewTopHolder == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new LayoutCyriLixTopFragmentBinding((ConstraintLayout) rootView, clTopMenu,
          ivBackPress, ivEditJump, ivExport, ivReset, ivVip, viewTopHolder);
    }
    // Resolves the id to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
