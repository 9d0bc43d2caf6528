/*
 * Exposes the views of the aperture-tool canvas layout through one object with a RelativeLayout
 * root and 12 typed, final, non-null fields. inflate hands the inflated root to bind, which
 * searches for each id in turn. bind stops at the first id not found and throws with its name;
 * otherwise it passes every view to the private constructor in field order. Callers hold the
 * binding instead of calling findViewById on the tree again.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditCanvasAreaApertureToolViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so the layout must use a RelativeLayout under btnOnClickPreset for
   * the cast in bind to succeed.
   */
  @NonNull
  public final RelativeLayout btnOnClickPreset;

  @NonNull
  public final FrameLayout flUnfoldOneClickPreset;

  @NonNull
  public final ImageView ivDepthModeVip;

  @NonNull
  public final ImageView ivOnClickPresetTry;

  @NonNull
  public final ImageView ivSubject;

  @NonNull
  public final ImageView ivUnfoldOneClickPreset;

  @NonNull
  public final RelativeLayout rlBreathLight;

  @NonNull
  public final RelativeLayout rlOneClickPreset;

  @NonNull
  public final RelativeLayout rlSubject;

  /**
   * Unlike tvToast, this is a plain TextView, so any TextView subclass under tvOneClickPreset
   * passes the cast.
   */
  @NonNull
  public final TextView tvOneClickPreset;

  @NonNull
  public final AppUIRegularTextView tvToast;

  /**
   * A plain View field; bind stores whatever view carries the vBreathLight id without casting it.
   */
  @NonNull
  public final View vBreathLight;

  private PageEditCanvasAreaApertureToolViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnOnClickPreset, @NonNull FrameLayout flUnfoldOneClickPreset,
      @NonNull ImageView ivDepthModeVip, @NonNull ImageView ivOnClickPresetTry,
      @NonNull ImageView ivSubject, @NonNull ImageView ivUnfoldOneClickPreset,
      @NonNull RelativeLayout rlBreathLight, @NonNull RelativeLayout rlOneClickPreset,
      @NonNull RelativeLayout rlSubject, @NonNull TextView tvOneClickPreset,
      @NonNull AppUIRegularTextView tvToast, @NonNull View vBreathLight) {
    this.rootView = rootView;
    this.btnOnClickPreset = btnOnClickPreset;
    this.flUnfoldOneClickPreset = flUnfoldOneClickPreset;
    this.ivDepthModeVip = ivDepthModeVip;
    this.ivOnClickPresetTry = ivOnClickPresetTry;
    this.ivSubject = ivSubject;
    this.ivUnfoldOneClickPreset = ivUnfoldOneClickPreset;
    this.rlBreathLight = rlBreathLight;
    this.rlOneClickPreset = rlOneClickPreset;
    this.rlSubject = rlSubject;
    this.tvOneClickPreset = tvOneClickPreset;
    this.tvToast = tvToast;
    this.vBreathLight = vBreathLight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static PageEditCanvasAreaApertureToolViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCanvasAreaApertureToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters are built for parent when one is given. The root is attached only by the
    // addView below and only when attachToParent is true, and in that case parent must not be
    // null.
    View root = inflater.inflate(R.layout.page_edit_canvas_area_aperture_tool_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any view already inflated from this layout, provided it is a RelativeLayout with all
   * 12 ids among its descendants.
   */
  @NonNull
  public static PageEditCanvasAreaApertureToolViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // This is the first lookup. If several ids are absent, only the earliest in this order
      // appears in the error.
      id = R.id.btnOnClickPreset;
      RelativeLayout btnOnClickPreset = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnOnClickPreset == null) {
        break missingId;
      }

      id = R.id.flUnfoldOneClickPreset;
      FrameLayout flUnfoldOneClickPreset = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flUnfoldOneClickPreset == null) {
        break missingId;
      }

      id = R.id.ivDepthModeVip;
      ImageView ivDepthModeVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDepthModeVip == null) {
        break missingId;
      }

      id = R.id.ivOnClickPresetTry;
      ImageView ivOnClickPresetTry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOnClickPresetTry == null) {
        break missingId;
      }

      id = R.id.ivSubject;
      ImageView ivSubject = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubject == null) {
        break missingId;
      }

      id = R.id.ivUnfoldOneClickPreset;
      ImageView ivUnfoldOneClickPreset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnfoldOneClickPreset == null) {
        break missingId;
      }

      id = R.id.rlBreathLight;
      RelativeLayout rlBreathLight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBreathLight == null) {
        break missingId;
      }

      id = R.id.rlOneClickPreset;
      RelativeLayout rlOneClickPreset = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlOneClickPreset == null) {
        break missingId;
      }

      id = R.id.rlSubject;
      RelativeLayout rlSubject = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSubject == null) {
        break missingId;
      }

      id = R.id.tvOneClickPreset;
      TextView tvOneClickPreset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickPreset == null) {
        break missingId;
      }

      id = R.id.tvToast;
      AppUIRegularTextView tvToast = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.vBreathLight;
      View vBreathLight = ViewBindings.findChildViewById(rootView, id);
      if (vBreathLight == null) {
        break missingId;
      }

      // Reached once every lookup has returned a view. The root cast comes last, so a root that is
      // not a RelativeLayout but has all its children fails with ClassCastException.
      return new PageEditCanvasAreaApertureToolViewBinding((RelativeLayout) rootView, btnOnClickPreset,
          flUnfoldOneClickPreset, ivDepthModeVip, ivOnClickPresetTry, ivSubject,
          ivUnfoldOneClickPreset, rlBreathLight, rlOneClickPreset, rlSubject, tvOneClickPreset,
          tvToast, vBreathLight);
    }
    // id still holds the failing lookup's value, because each break leaves the block right after
    // that id was assigned. For example, id is R.id.tvToast if that text view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
