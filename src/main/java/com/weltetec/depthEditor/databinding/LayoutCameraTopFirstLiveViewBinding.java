/*
 * Binds the live-mode panel layout to typed fields, following the same flow as the flash panel
 * binding. An inflate overload builds the view tree from a layout resource, then bind resolves
 * each required child by ID and either returns a complete binding or throws. Besides the
 * containers and a touch view, the fields form four groups of LinearLayout, ImageView and label,
 * one per suffix: HDLive, LiveOff, NormalLive and UltraHDLive. A missing child stops the lookup at
 * that point and is reported by resource name in a NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and filled only through bind, so a caller holding an instance can use any
 * of these views without a null check.
 */
public final class LayoutCameraTopFirstLiveViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopFlashPanel;

  @NonNull
  public final ImageView ivHDLive;

  @NonNull
  public final ImageView ivLiveOff;

  @NonNull
  public final ImageView ivNormalLive;

  @NonNull
  public final ImageView ivUltraHDLive;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llHDLive;

  @NonNull
  public final LinearLayout llLiveOff;

  @NonNull
  public final LinearLayout llNormalLive;

  @NonNull
  public final LinearLayout llUltraHDLive;

  @NonNull
  public final AppUIRegularTextView tvHDLive;

  @NonNull
  public final AppUIRegularTextView tvLiveOff;

  @NonNull
  public final AppUIRegularTextView tvNormalLive;

  @NonNull
  public final AppUIRegularTextView tvUltraHDLive;

  /**
   * Declared as plain View, so bind accepts any view class at this ID without a cast.
   */
  @NonNull
  public final View vTouch;

  /**
   * Stores the views exactly as bind passes them; it performs no lookups or checks itself.
   */
  private LayoutCameraTopFirstLiveViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clTopFlashPanel,
      @NonNull ImageView ivHDLive, @NonNull ImageView ivLiveOff, @NonNull ImageView ivNormalLive,
      @NonNull ImageView ivUltraHDLive, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llHDLive, @NonNull LinearLayout llLiveOff,
      @NonNull LinearLayout llNormalLive, @NonNull LinearLayout llUltraHDLive,
      @NonNull AppUIRegularTextView tvHDLive, @NonNull AppUIRegularTextView tvLiveOff,
      @NonNull AppUIRegularTextView tvNormalLive, @NonNull AppUIRegularTextView tvUltraHDLive,
      @NonNull View vTouch) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clTopFlashPanel = clTopFlashPanel;
    this.ivHDLive = ivHDLive;
    this.ivLiveOff = ivLiveOff;
    this.ivNormalLive = ivNormalLive;
    this.ivUltraHDLive = ivUltraHDLive;
    this.llContainer = llContainer;
    this.llHDLive = llHDLive;
    this.llLiveOff = llLiveOff;
    this.llNormalLive = llNormalLive;
    this.llUltraHDLive = llUltraHDLive;
    this.tvHDLive = tvHDLive;
    this.tvLiveOff = tvLiveOff;
    this.tvNormalLive = tvNormalLive;
    this.tvUltraHDLive = tvUltraHDLive;
    this.vTouch = vTouch;
  }

  /**
   * Returns the root view given to bind, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraTopFirstLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation. Attaching happens
   * afterwards through addView, so the returned binding always wraps the inflated root and not the
   * parent.
   */
  @NonNull
  public static LayoutCameraTopFirstLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558644, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same resource IDs as the flash panel's bind for clTop, clTopFlashPanel, llContainer
   * and vTouch. It checks its seventeen children in the order they are listed, one at a time.
   */
  @NonNull
  public static LayoutCameraTopFirstLiveViewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id naming the failed view. For
    // example, if ivLiveOff is absent, the lookups for ivNormalLive and later views never run, and
    // the message names ivLiveOff's ID.
    missingId: {
      id = 2131362116;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = 2131362117;
      ConstraintLayout clTopFlashPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopFlashPanel == null) {
        break missingId;
      }

      id = 2131362840;
      ImageView ivHDLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHDLive == null) {
        break missingId;
      }

      id = 2131362844;
      ImageView ivLiveOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLiveOff == null) {
        break missingId;
      }

      id = 2131362850;
      ImageView ivNormalLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNormalLive == null) {
        break missingId;
      }

      id = 2131362875;
      ImageView ivUltraHDLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUltraHDLive == null) {
        break missingId;
      }

      id = 2131363498;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = 2131363501;
      LinearLayout llHDLive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHDLive == null) {
        break missingId;
      }

      id = 2131363504;
      LinearLayout llLiveOff = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLiveOff == null) {
        break missingId;
      }

      id = 2131363507;
      LinearLayout llNormalLive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNormalLive == null) {
        break missingId;
      }

      id = 2131363515;
      LinearLayout llUltraHDLive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUltraHDLive == null) {
        break missingId;
      }

      id = 2131364710;
      AppUIRegularTextView tvHDLive = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHDLive == null) {
        break missingId;
      }

      id = 2131364714;
      AppUIRegularTextView tvLiveOff = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOff == null) {
        break missingId;
      }

      id = 2131364720;
      AppUIRegularTextView tvNormalLive = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNormalLive == null) {
        break missingId;
      }

      id = 2131364745;
      AppUIRegularTextView tvUltraHDLive = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUltraHDLive == null) {
        break missingId;
      }

      id = 2131365659;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, which makes that class a requirement for the
      // layout's top-level view too.
      return new LayoutCameraTopFirstLiveViewBinding((ConstraintLayout) rootView, clTop,
          clTopFlashPanel, ivHDLive, ivLiveOff, ivNormalLive, ivUltraHDLive, llContainer, llHDLive,
          llLiveOff, llNormalLive, llUltraHDLive, tvHDLive, tvLiveOff, tvNormalLive, tvUltraHDLive,
          vTouch);
    }
    // Converts the failed ID into its resource name for the message; getResourceName throws
    // instead if the ID is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
