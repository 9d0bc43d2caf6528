/*
 * Binds the layout_page_edit_overlay_preset_introduce_view layout to typed fields. inflate builds
 * the view tree, and bind finds the two ImageViews and the ViewPager2 under the root by id. The
 * instance keeps those views beside the ConstraintLayout root. Both inflate overloads end in bind,
 * so an instance exists only when every required child was found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;

public final class LayoutPageEditOverlayPresetIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ViewPager2 vpPreset;

  private LayoutPageEditOverlayPresetIntroduceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivNext, @NonNull ViewPager2 vpPreset) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.vpPreset = vpPreset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageEditOverlayPresetIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attach, so the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageEditOverlayPresetIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, so the call returns the layout root and not the
    // parent; parent, when given, only supplies layout params, and the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.layout_page_edit_overlay_preset_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageEditOverlayPresetIntroduceViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.vp_preset;
      ViewPager2 vpPreset = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpPreset == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new LayoutPageEditOverlayPresetIntroduceViewBinding((ConstraintLayout) rootView, ivBack,
          ivNext, vpPreset);
    }
    // Turns the numeric id into its full resource name, ending in id/iv_back, id/iv_next or
    // id/vp_preset; if iv_back and vp_preset are both absent, the message names iv_back, the first
    // one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
