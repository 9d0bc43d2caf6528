/*
 * Binds the views of the layout_dslr_camera_top_first_flash_view layout to final fields, giving
 * typed access to twenty-five required children under a ConstraintLayout root. The inflate
 * overloads inflate the tree and hand its root to bind, and bind can also receive a tree inflated
 * elsewhere. bind resolves the ids one after another, in the same order as the constructor
 * parameters, and stops at the first absent one. An object therefore exists only when all
 * twenty-five references were found. The image, text and LinearLayout fields are stored
 * independently, with no link between them kept by this class.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutDslrCameraTopFirstFlashViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot already typed as ConstraintLayout, so callers need no cast to
   * add it to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopFlashPanel;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivAutoFlash;

  @NonNull
  public final ImageView ivBrightDigitalFlash;

  /**
   * Two ids in this group, iv_bright_digital_limf and iv_limf_2, break the iv_..._flash pattern of
   * the others, but both are required just like the rest.
   */
  @NonNull
  public final ImageView ivBrightDigitalLimf;

  @NonNull
  public final ImageView ivBrightFlash;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseFlash;

  @NonNull
  public final ImageView ivDarkDigitalFlash;

  @NonNull
  public final ImageView ivLimf2;

  @NonNull
  public final ImageView ivNightFlash;

  @NonNull
  public final ImageView ivStandardFlash;

  @NonNull
  public final ImageView ivTorchFlash;

  @NonNull
  public final LinearLayout llBrightDigitalFlash;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDarkDigitalFlash;

  @NonNull
  public final LinearLayout llTorchFlash;

  @NonNull
  public final AppUIRegularTextView tvAutoFlash;

  @NonNull
  public final AppUIRegularTextView tvBrightDigitalFlash;

  @NonNull
  public final AppUIRegularTextView tvBrightFlash;

  @NonNull
  public final AppUIRegularTextView tvCloseFlash;

  @NonNull
  public final AppUIRegularTextView tvDarkDigitalFlash;

  @NonNull
  public final AppUIRegularTextView tvNightFlash;

  @NonNull
  public final AppUIRegularTextView tvStandardFlash;

  @NonNull
  public final AppUIRegularTextView tvTorchFlash;

  /**
   * Private: only bind calls it, with all twenty-five references already checked as non-null, so
   * each field can be dereferenced without a null test. The argument order in bind must match this
   * parameter list exactly. Many adjacent parameters share a type, so swapping two ImageView
   * arguments would still compile but wire the wrong view to a field.
   */
  private LayoutDslrCameraTopFirstFlashViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopFlashPanel,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView ivAutoFlash,
      @NonNull ImageView ivBrightDigitalFlash, @NonNull ImageView ivBrightDigitalLimf,
      @NonNull ImageView ivBrightFlash, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseFlash, @NonNull ImageView ivDarkDigitalFlash,
      @NonNull ImageView ivLimf2, @NonNull ImageView ivNightFlash,
      @NonNull ImageView ivStandardFlash, @NonNull ImageView ivTorchFlash,
      @NonNull LinearLayout llBrightDigitalFlash, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDarkDigitalFlash, @NonNull LinearLayout llTorchFlash,
      @NonNull AppUIRegularTextView tvAutoFlash,
      @NonNull AppUIRegularTextView tvBrightDigitalFlash,
      @NonNull AppUIRegularTextView tvBrightFlash, @NonNull AppUIRegularTextView tvCloseFlash,
      @NonNull AppUIRegularTextView tvDarkDigitalFlash,
      @NonNull AppUIRegularTextView tvNightFlash,
      @NonNull AppUIRegularTextView tvStandardFlash,
      @NonNull AppUIRegularTextView tvTorchFlash) {
    // Assignments only; no view is modified, so each view keeps whatever state the layout or an
    // earlier caller gave it.
    this.rootView = rootView;
    this.clTopFlashPanel = clTopFlashPanel;
    this.horizontalScrollView = horizontalScrollView;
    this.ivAutoFlash = ivAutoFlash;
    this.ivBrightDigitalFlash = ivBrightDigitalFlash;
    this.ivBrightDigitalLimf = ivBrightDigitalLimf;
    this.ivBrightFlash = ivBrightFlash;
    this.ivClose = ivClose;
    this.ivCloseFlash = ivCloseFlash;
    this.ivDarkDigitalFlash = ivDarkDigitalFlash;
    this.ivLimf2 = ivLimf2;
    this.ivNightFlash = ivNightFlash;
    this.ivStandardFlash = ivStandardFlash;
    this.ivTorchFlash = ivTorchFlash;
    this.llBrightDigitalFlash = llBrightDigitalFlash;
    this.llContainer = llContainer;
    this.llDarkDigitalFlash = llDarkDigitalFlash;
    this.llTorchFlash = llTorchFlash;
    this.tvAutoFlash = tvAutoFlash;
    this.tvBrightDigitalFlash = tvBrightDigitalFlash;
    this.tvBrightFlash = tvBrightFlash;
    this.tvCloseFlash = tvCloseFlash;
    this.tvDarkDigitalFlash = tvDarkDigitalFlash;
    this.tvNightFlash = tvNightFlash;
    this.tvStandardFlash = tvStandardFlash;
    this.tvTorchFlash = tvTorchFlash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, the one bind received.
    return rootView;
  }

  @NonNull
  public static LayoutDslrCameraTopFirstFlashViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the root gets no layout parameters
    // from a parent until getRoot is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrCameraTopFirstFlashViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout parameters from its layout
    // attributes. Passing false keeps the root detached, so this method controls attachment below.
    View root = inflater.inflate(R.layout.layout_dslr_camera_top_first_flash_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here, and bind is never reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDslrCameraTopFirstFlashViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With twenty-five lookups, the error message names only the earliest missing id in this
    // order. For example, if iv_close and tv_torch_flash are both absent, it reports iv_close, and
    // tv_torch_flash shows up only on a later call once iv_close exists. A view found with an
    // unexpected class fails its cast with ClassCastException rather than reaching the message.
    missingId: {
      id = R.id.cl_top_flash_panel;
      ConstraintLayout clTopFlashPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopFlashPanel == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake-case ids around it, so a layout that
      // spells it as horizontal_scroll_view makes bind throw here.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.iv_auto_flash;
      ImageView ivAutoFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoFlash == null) {
        break missingId;
      }

      id = R.id.iv_bright_digital_flash;
      ImageView ivBrightDigitalFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrightDigitalFlash == null) {
        break missingId;
      }

      id = R.id.iv_bright_digital_limf;
      ImageView ivBrightDigitalLimf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrightDigitalLimf == null) {
        break missingId;
      }

      id = R.id.iv_bright_flash;
      ImageView ivBrightFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrightFlash == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_flash;
      ImageView ivCloseFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFlash == null) {
        break missingId;
      }

      id = R.id.iv_dark_digital_flash;
      ImageView ivDarkDigitalFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDarkDigitalFlash == null) {
        break missingId;
      }

      id = R.id.iv_limf_2;
      ImageView ivLimf2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLimf2 == null) {
        break missingId;
      }

      id = R.id.iv_night_flash;
      ImageView ivNightFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNightFlash == null) {
        break missingId;
      }

      id = R.id.iv_standard_flash;
      ImageView ivStandardFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStandardFlash == null) {
        break missingId;
      }

      id = R.id.iv_torch_flash;
      ImageView ivTorchFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTorchFlash == null) {
        break missingId;
      }

      id = R.id.ll_bright_digital_flash;
      LinearLayout llBrightDigitalFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBrightDigitalFlash == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_dark_digital_flash;
      LinearLayout llDarkDigitalFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDarkDigitalFlash == null) {
        break missingId;
      }

      id = R.id.ll_torch_flash;
      LinearLayout llTorchFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTorchFlash == null) {
        break missingId;
      }

      id = R.id.tv_auto_flash;
      AppUIRegularTextView tvAutoFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoFlash == null) {
        break missingId;
      }

      id = R.id.tv_bright_digital_flash;
      AppUIRegularTextView tvBrightDigitalFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrightDigitalFlash == null) {
        break missingId;
      }

      id = R.id.tv_bright_flash;
      AppUIRegularTextView tvBrightFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrightFlash == null) {
        break missingId;
      }

      id = R.id.tv_close_flash;
      AppUIRegularTextView tvCloseFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseFlash == null) {
        break missingId;
      }

      id = R.id.tv_dark_digital_flash;
      AppUIRegularTextView tvDarkDigitalFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDarkDigitalFlash == null) {
        break missingId;
      }

      id = R.id.tv_night_flash;
      AppUIRegularTextView tvNightFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNightFlash == null) {
        break missingId;
      }

      id = R.id.tv_standard_flash;
      AppUIRegularTextView tvStandardFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStandardFlash == null) {
        break missingId;
      }

      id = R.id.tv_torch_flash;
      AppUIRegularTextView tvTorchFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTorchFlash == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and the arguments follow the
      // constructor's parameter order exactly.
      return new LayoutDslrCameraTopFirstFlashViewBinding((ConstraintLayout) rootView,
          clTopFlashPanel, horizontalScrollView, ivAutoFlash, ivBrightDigitalFlash,
          ivBrightDigitalLimf, ivBrightFlash, ivClose, ivCloseFlash, ivDarkDigitalFlash, ivLimf2,
          ivNightFlash, ivStandardFlash, ivTorchFlash, llBrightDigitalFlash, llContainer,
          llDarkDigitalFlash, llTorchFlash, tvAutoFlash, tvBrightDigitalFlash, tvBrightFlash,
          tvCloseFlash, tvDarkDigitalFlash, tvNightFlash, tvStandardFlash, tvTorchFlash);
    }
    // Reached only through a break, so id is the first missing id; getResourceName turns it into
    // the resource's full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
