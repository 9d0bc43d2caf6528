/*
 * Holds typed references to the views of the page_camera_overlay_feature_preserve_setting_view
 * layout, so callers can reach them without repeated ID lookups. Either inflate overload creates
 * the layout and hands its root to bind. bind looks up each required child by ID, fails at the
 * first one it cannot find, and otherwise passes all found views to the private constructor. The
 * resulting object only stores those references and changes nothing after construction. Because
 * the constructor is private, callers must go through inflate or bind, then reach views through
 * the public final fields or getRoot.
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

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable: every field is final and assigned once in the constructor, so a binding always
 * reflects the one view tree it was bound to; inflating again yields a new binding rather than
 * updating this one.
 */
public final class PageCameraOverlayFeaturePreserveSettingViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; the cast in bind fixes its
   * type, so the layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once a binding exists, because bind throws before calling the
   * constructor if any of these views is not found.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as AppUILightTextView, so the layout element with id iv_general must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppUILightTextView ivGeneral;

  @NonNull
  public final AppUILightTextView ivPortrait;

  /**
   * The rlPreserve fields come in Nor and Sel pairs per setting, some with Dslr or Portrait
   * variants; each is a separate view with its own ID, and nothing in this class links the two
   * views of a pair, so any switching between them is up to the caller.
   */
  @NonNull
  public final RelativeLayout rlPreserveBeautyNor;

  @NonNull
  public final RelativeLayout rlPreserveBeautyNorDslr;

  @NonNull
  public final RelativeLayout rlPreserveBeautyNorPortrait;

  @NonNull
  public final RelativeLayout rlPreserveBeautySel;

  @NonNull
  public final RelativeLayout rlPreserveBeautySelDslr;

  @NonNull
  public final RelativeLayout rlPreserveBeautySelPortrait;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeNor;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeNorDslr;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeNorPortrait;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeSel;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeSelDslr;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeSelPortrait;

  @NonNull
  public final RelativeLayout rlPreserveColorNor;

  @NonNull
  public final RelativeLayout rlPreserveColorSel;

  @NonNull
  public final RelativeLayout rlPreserveParameterNor;

  @NonNull
  public final RelativeLayout rlPreserveParameterSel;

  @NonNull
  public final RelativeLayout rlPreserveParamsNorDslr;

  @NonNull
  public final RelativeLayout rlPreserveParamsSelDslr;

  @NonNull
  public final RelativeLayout rlPreserveStyleNorDslr;

  @NonNull
  public final RelativeLayout rlPreserveStyleNorPortrait;

  @NonNull
  public final RelativeLayout rlPreserveStyleSelDslr;

  @NonNull
  public final RelativeLayout rlPreserveStyleSelPortrait;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUILightTextView tvDslr;

  @NonNull
  public final AppUILightTextView tvPreserveBeautyTitle;

  @NonNull
  public final AppUILightTextView tvPreserveDslrBeautyTitle;

  @NonNull
  public final AppUILightTextView tvPreserveDslrPamTitle;

  @NonNull
  public final RelativeLayout vGroupDslr;

  @NonNull
  public final RelativeLayout vGroupGeneral;

  @NonNull
  public final RelativeLayout vGroupPortrait;

  /**
   * Private so that a binding can only come from bind, which has already checked every argument
   * for null; the constructor itself does no checks and only stores what it is given.
   */
  private PageCameraOverlayFeaturePreserveSettingViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull AppUILightTextView ivGeneral, @NonNull AppUILightTextView ivPortrait,
      @NonNull RelativeLayout rlPreserveBeautyNor,
      @NonNull RelativeLayout rlPreserveBeautyNorDslr,
      @NonNull RelativeLayout rlPreserveBeautyNorPortrait,
      @NonNull RelativeLayout rlPreserveBeautySel,
      @NonNull RelativeLayout rlPreserveBeautySelDslr,
      @NonNull RelativeLayout rlPreserveBeautySelPortrait,
      @NonNull RelativeLayout rlPreserveCameraModeNor,
      @NonNull RelativeLayout rlPreserveCameraModeNorDslr,
      @NonNull RelativeLayout rlPreserveCameraModeNorPortrait,
      @NonNull RelativeLayout rlPreserveCameraModeSel,
      @NonNull RelativeLayout rlPreserveCameraModeSelDslr,
      @NonNull RelativeLayout rlPreserveCameraModeSelPortrait,
      @NonNull RelativeLayout rlPreserveColorNor, @NonNull RelativeLayout rlPreserveColorSel,
      @NonNull RelativeLayout rlPreserveParameterNor,
      @NonNull RelativeLayout rlPreserveParameterSel,
      @NonNull RelativeLayout rlPreserveParamsNorDslr,
      @NonNull RelativeLayout rlPreserveParamsSelDslr,
      @NonNull RelativeLayout rlPreserveStyleNorDslr,
      @NonNull RelativeLayout rlPreserveStyleNorPortrait,
      @NonNull RelativeLayout rlPreserveStyleSelDslr,
      @NonNull RelativeLayout rlPreserveStyleSelPortrait, @NonNull RelativeLayout rlTopBar,
      @NonNull AppUILightTextView tvDslr, @NonNull AppUILightTextView tvPreserveBeautyTitle,
      @NonNull AppUILightTextView tvPreserveDslrBeautyTitle,
      @NonNull AppUILightTextView tvPreserveDslrPamTitle,
      @NonNull RelativeLayout vGroupDslr, @NonNull RelativeLayout vGroupGeneral,
      @NonNull RelativeLayout vGroupPortrait) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGeneral = ivGeneral;
    this.ivPortrait = ivPortrait;
    this.rlPreserveBeautyNor = rlPreserveBeautyNor;
    this.rlPreserveBeautyNorDslr = rlPreserveBeautyNorDslr;
    this.rlPreserveBeautyNorPortrait = rlPreserveBeautyNorPortrait;
    this.rlPreserveBeautySel = rlPreserveBeautySel;
    this.rlPreserveBeautySelDslr = rlPreserveBeautySelDslr;
    this.rlPreserveBeautySelPortrait = rlPreserveBeautySelPortrait;
    this.rlPreserveCameraModeNor = rlPreserveCameraModeNor;
    this.rlPreserveCameraModeNorDslr = rlPreserveCameraModeNorDslr;
    this.rlPreserveCameraModeNorPortrait = rlPreserveCameraModeNorPortrait;
    this.rlPreserveCameraModeSel = rlPreserveCameraModeSel;
    this.rlPreserveCameraModeSelDslr = rlPreserveCameraModeSelDslr;
    this.rlPreserveCameraModeSelPortrait = rlPreserveCameraModeSelPortrait;
    this.rlPreserveColorNor = rlPreserveColorNor;
    this.rlPreserveColorSel = rlPreserveColorSel;
    this.rlPreserveParameterNor = rlPreserveParameterNor;
    this.rlPreserveParameterSel = rlPreserveParameterSel;
    this.rlPreserveParamsNorDslr = rlPreserveParamsNorDslr;
    this.rlPreserveParamsSelDslr = rlPreserveParamsSelDslr;
    this.rlPreserveStyleNorDslr = rlPreserveStyleNorDslr;
    this.rlPreserveStyleNorPortrait = rlPreserveStyleNorPortrait;
    this.rlPreserveStyleSelDslr = rlPreserveStyleSelDslr;
    this.rlPreserveStyleSelPortrait = rlPreserveStyleSelPortrait;
    this.rlTopBar = rlTopBar;
    this.tvDslr = tvDslr;
    this.tvPreserveBeautyTitle = tvPreserveBeautyTitle;
    this.tvPreserveDslrBeautyTitle = tvPreserveDslrBeautyTitle;
    this.tvPreserveDslrPamTitle = tvPreserveDslrPamTitle;
    this.vGroupDslr = vGroupDslr;
    this.vGroupGeneral = vGroupGeneral;
    this.vGroupPortrait = vGroupPortrait;
  }

  /**
   * Returns the same ConstraintLayout passed to bind; for inflate callers this is the newly
   * inflated view, which the caller must add to a hierarchy unless attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root gets no parent-derived layout params and is not
   * attached, so the caller is responsible for adding getRoot() somewhere.
   */
  @NonNull
  public static PageCameraOverlayFeaturePreserveSettingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build suitable layout params for the root, and attaching
   * happens separately below; attachToParent true requires a non-null parent, since addView is
   * then called on it directly.
   */
  @NonNull
  public static PageCameraOverlayFeaturePreserveSettingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching and makes it return the inflated root
    // itself rather than the parent, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_preserve_setting_view, parent, false);
    // Attaching happens before bind, so if a required child is missing the root is already in
    // parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere; rootView must be a ConstraintLayout that contains
   * every required ID, or an exception is thrown.
   */
  @NonNull
  public static PageCameraOverlayFeaturePreserveSettingViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, for the error message below.
    int id;
    // The labeled block works as a forward jump: any failed lookup breaks out to the shared error
    // path after the block, while full success returns from inside and never reaches it.
    missingId: {
      // id is set before each lookup, not after, so on a break it names exactly the view that was
      // not found; checks run in this fixed order and stop at the first miss.
      id = R.id.ivBack;
      // findChildViewById searches the views below rootView and returns null when the ID is
      // absent; if a view with that ID exists but has another type, the cast throws
      // ClassCastException instead.
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Resource names can differ in style from field names: the view with id iv_general goes into
      // field ivGeneral, and an error for it would report iv_general.
      id = R.id.iv_general;
      AppUILightTextView ivGeneral = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivGeneral == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      AppUILightTextView ivPortrait = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.rlPreserveBeautyNor;
      RelativeLayout rlPreserveBeautyNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautyNor == null) {
        break missingId;
      }

      id = R.id.rlPreserveBeautyNorDslr;
      RelativeLayout rlPreserveBeautyNorDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautyNorDslr == null) {
        break missingId;
      }

      id = R.id.rlPreserveBeautyNorPortrait;
      RelativeLayout rlPreserveBeautyNorPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautyNorPortrait == null) {
        break missingId;
      }

      id = R.id.rlPreserveBeautySel;
      RelativeLayout rlPreserveBeautySel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautySel == null) {
        break missingId;
      }

      id = R.id.rlPreserveBeautySelDslr;
      RelativeLayout rlPreserveBeautySelDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautySelDslr == null) {
        break missingId;
      }

      id = R.id.rlPreserveBeautySelPortrait;
      RelativeLayout rlPreserveBeautySelPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautySelPortrait == null) {
        break missingId;
      }

      id = R.id.rlPreserveCameraModeNor;
      RelativeLayout rlPreserveCameraModeNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeNor == null) {
        break missingId;
      }

      id = R.id.rlPreserveCameraModeNorDslr;
      RelativeLayout rlPreserveCameraModeNorDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeNorDslr == null) {
        break missingId;
      }

      id = R.id.rlPreserveCameraModeNorPortrait;
      RelativeLayout rlPreserveCameraModeNorPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeNorPortrait == null) {
        break missingId;
      }

      id = R.id.rlPreserveCameraModeSel;
      RelativeLayout rlPreserveCameraModeSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeSel == null) {
        break missingId;
      }

      id = R.id.rlPreserveCameraModeSelDslr;
      RelativeLayout rlPreserveCameraModeSelDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeSelDslr == null) {
        break missingId;
      }

      id = R.id.rlPreserveCameraModeSelPortrait;
      RelativeLayout rlPreserveCameraModeSelPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeSelPortrait == null) {
        break missingId;
      }

      // Example: if the layout lacks rlPreserveColorSel, every lookup up to rlPreserveColorNor
      // succeeds, id is then set to R.id.rlPreserveColorSel, the null check breaks out, and the
      // message ends with id/rlPreserveColorSel; later views such as rlTopBar are never searched.
      id = R.id.rlPreserveColorNor;
      RelativeLayout rlPreserveColorNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveColorNor == null) {
        break missingId;
      }

      id = R.id.rlPreserveColorSel;
      RelativeLayout rlPreserveColorSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveColorSel == null) {
        break missingId;
      }

      id = R.id.rlPreserveParameterNor;
      RelativeLayout rlPreserveParameterNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveParameterNor == null) {
        break missingId;
      }

      id = R.id.rlPreserveParameterSel;
      RelativeLayout rlPreserveParameterSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveParameterSel == null) {
        break missingId;
      }

      id = R.id.rlPreserveParamsNorDslr;
      RelativeLayout rlPreserveParamsNorDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveParamsNorDslr == null) {
        break missingId;
      }

      id = R.id.rlPreserveParamsSelDslr;
      RelativeLayout rlPreserveParamsSelDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveParamsSelDslr == null) {
        break missingId;
      }

      id = R.id.rlPreserveStyleNorDslr;
      RelativeLayout rlPreserveStyleNorDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveStyleNorDslr == null) {
        break missingId;
      }

      id = R.id.rlPreserveStyleNorPortrait;
      RelativeLayout rlPreserveStyleNorPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveStyleNorPortrait == null) {
        break missingId;
      }

      id = R.id.rlPreserveStyleSelDslr;
      RelativeLayout rlPreserveStyleSelDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveStyleSelDslr == null) {
        break missingId;
      }

      id = R.id.rlPreserveStyleSelPortrait;
      RelativeLayout rlPreserveStyleSelPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveStyleSelPortrait == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tvDslr;
      AppUILightTextView tvDslr = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDslr == null) {
        break missingId;
      }

      id = R.id.tvPreserveBeautyTitle;
      AppUILightTextView tvPreserveBeautyTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreserveBeautyTitle == null) {
        break missingId;
      }

      id = R.id.tvPreserveDslrBeautyTitle;
      AppUILightTextView tvPreserveDslrBeautyTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreserveDslrBeautyTitle == null) {
        break missingId;
      }

      id = R.id.tvPreserveDslrPamTitle;
      AppUILightTextView tvPreserveDslrPamTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreserveDslrPamTitle == null) {
        break missingId;
      }

      id = R.id.vGroupDslr;
      RelativeLayout vGroupDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupDslr == null) {
        break missingId;
      }

      id = R.id.vGroupGeneral;
      RelativeLayout vGroupGeneral = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupGeneral == null) {
        break missingId;
      }

      // Last required lookup; only after it succeeds does every local hold a non-null view, so the
      // constructor call below is reached only when all views were found.
      id = R.id.vGroupPortrait;
      RelativeLayout vGroupPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupPortrait == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a root of the wrong type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new PageCameraOverlayFeaturePreserveSettingViewBinding((ConstraintLayout) rootView,
          ivBack, ivGeneral, ivPortrait, rlPreserveBeautyNor, rlPreserveBeautyNorDslr,
          rlPreserveBeautyNorPortrait, rlPreserveBeautySel, rlPreserveBeautySelDslr,
          rlPreserveBeautySelPortrait, rlPreserveCameraModeNor, rlPreserveCameraModeNorDslr,
          rlPreserveCameraModeNorPortrait, rlPreserveCameraModeSel, rlPreserveCameraModeSelDslr,
          rlPreserveCameraModeSelPortrait, rlPreserveColorNor, rlPreserveColorSel,
          rlPreserveParameterNor, rlPreserveParameterSel, rlPreserveParamsNorDslr,
          rlPreserveParamsSelDslr, rlPreserveStyleNorDslr, rlPreserveStyleNorPortrait,
          rlPreserveStyleSelDslr, rlPreserveStyleSelPortrait, rlTopBar, tvDslr,
          tvPreserveBeautyTitle, tvPreserveDslrBeautyTitle, tvPreserveDslrPamTitle, vGroupDslr,
          vGroupGeneral, vGroupPortrait);
    }
    // Reached only through a break; getResourceName turns the integer id into a readable name of
    // the form package:id/entry. The local shares its name with the label, which Java keeps in a
    // separate namespace, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object; only the
    // first missing ID is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
