/*
 * Binds the views of the page_edit_bottom_menu_aperture_view layout to typed final fields, so
 * callers reach them without their own findViewById calls. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up thirty-six child views by resource ID in a
 * fixed order and passes them all to the private constructor. It fails fast: the first ID it
 * cannot find ends the lookups and becomes a NullPointerException naming that ID, so a returned
 * binding always has every field set. The object holds no state beyond these view references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.ApertureSizeScrollRulerLayout;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditBottomMenuApertureViewBinding implements ViewBinding {
  /**
   * The layout's root view. bind casts the view it receives to ConstraintLayout, so binding a root
   * of any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and refers to a view found below
   * rootView. Fields are never reassigned, so a newly inflated layout needs a new binding.
   */
  @NonNull
  public final ImageView btnPreview;

  @NonNull
  public final ConstraintLayout clDepthExtreme;

  @NonNull
  public final ConstraintLayout clDepthPro;

  @NonNull
  public final ImageView ivDepth;

  @NonNull
  public final ImageView ivDepthExtreme;

  @NonNull
  public final ImageView ivDepthModeVip;

  @NonNull
  public final ImageView ivDepthPro;

  @NonNull
  public final ImageView ivFlare;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final ImageView ivTouchBar;

  @NonNull
  public final HorizontalScrollView llBottomFeature;

  @NonNull
  public final RelativeLayout rlDepth;

  @NonNull
  public final ConstraintLayout rlDepthBtnContainer;

  @NonNull
  public final ConstraintLayout rlDepthContainer;

  @NonNull
  public final RelativeLayout rlFlare;

  @NonNull
  public final RelativeLayout rlFlareContainer;

  @NonNull
  public final RelativeLayout rlFocus;

  @NonNull
  public final RelativeLayout rlFocusContainer;

  @NonNull
  public final RelativeLayout rlShape;

  @NonNull
  public final RelativeLayout rlSize;

  @NonNull
  public final RelativeLayout rlTrick;

  /**
   * ruleTrick, ruleViewHighLight and ruleViewVivid share the AccurateOKRuleView type. bind casts
   * each lookup to it, so the layout must declare that class or a subclass under those IDs.
   */
  @NonNull
  public final AccurateOKRuleView ruleTrick;

  @NonNull
  public final AccurateOKRuleView ruleViewHighLight;

  @NonNull
  public final AccurateOKRuleView ruleViewVivid;

  @NonNull
  public final RecyclerView rvApertureShape;

  @NonNull
  public final SeekBar sbApertureFocus;

  /**
   * The ID for this field must resolve to an ApertureSizeScrollRulerLayout, while the low-level
   * aperture binding's ruler uses ScrollRulerLayout.
   */
  @NonNull
  public final ApertureSizeScrollRulerLayout scrollSizeRuler;

  @NonNull
  public final AppUIMediumTextView tvDepthExtreme;

  @NonNull
  public final AppUIMediumTextView tvDepthPro;

  @NonNull
  public final AppUILightTextView tvHighlight;

  @NonNull
  public final AppUILightTextView tvHighlightNumber;

  @NonNull
  public final AppUIRegularTextView tvTrickValue;

  @NonNull
  public final AppUILightTextView tvVivid;

  @NonNull
  public final AppUILightTextView tvVividNumber;

  /**
   * Private so that instances come only from bind, which calls it after every lookup returned
   * non-null. The arguments follow the same order as the lookups there.
   */
  private PageEditBottomMenuApertureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPreview, @NonNull ConstraintLayout clDepthExtreme,
      @NonNull ConstraintLayout clDepthPro, @NonNull ImageView ivDepth,
      @NonNull ImageView ivDepthExtreme, @NonNull ImageView ivDepthModeVip,
      @NonNull ImageView ivDepthPro, @NonNull ImageView ivFlare, @NonNull ImageView ivFocus,
      @NonNull ImageView ivShape, @NonNull ImageView ivSize, @NonNull ImageView ivTouchBar,
      @NonNull HorizontalScrollView llBottomFeature, @NonNull RelativeLayout rlDepth,
      @NonNull ConstraintLayout rlDepthBtnContainer, @NonNull ConstraintLayout rlDepthContainer,
      @NonNull RelativeLayout rlFlare, @NonNull RelativeLayout rlFlareContainer,
      @NonNull RelativeLayout rlFocus, @NonNull RelativeLayout rlFocusContainer,
      @NonNull RelativeLayout rlShape, @NonNull RelativeLayout rlSize,
      @NonNull RelativeLayout rlTrick, @NonNull AccurateOKRuleView ruleTrick,
      @NonNull AccurateOKRuleView ruleViewHighLight, @NonNull AccurateOKRuleView ruleViewVivid,
      @NonNull RecyclerView rvApertureShape, @NonNull SeekBar sbApertureFocus,
      @NonNull ApertureSizeScrollRulerLayout scrollSizeRuler,
      @NonNull AppUIMediumTextView tvDepthExtreme, @NonNull AppUIMediumTextView tvDepthPro,
      @NonNull AppUILightTextView tvHighlight, @NonNull AppUILightTextView tvHighlightNumber,
      @NonNull AppUIRegularTextView tvTrickValue, @NonNull AppUILightTextView tvVivid,
      @NonNull AppUILightTextView tvVividNumber) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.clDepthExtreme = clDepthExtreme;
    this.clDepthPro = clDepthPro;
    this.ivDepth = ivDepth;
    this.ivDepthExtreme = ivDepthExtreme;
    this.ivDepthModeVip = ivDepthModeVip;
    this.ivDepthPro = ivDepthPro;
    this.ivFlare = ivFlare;
    this.ivFocus = ivFocus;
    this.ivShape = ivShape;
    this.ivSize = ivSize;
    this.ivTouchBar = ivTouchBar;
    this.llBottomFeature = llBottomFeature;
    this.rlDepth = rlDepth;
    this.rlDepthBtnContainer = rlDepthBtnContainer;
    this.rlDepthContainer = rlDepthContainer;
    this.rlFlare = rlFlare;
    this.rlFlareContainer = rlFlareContainer;
    this.rlFocus = rlFocus;
    this.rlFocusContainer = rlFocusContainer;
    this.rlShape = rlShape;
    this.rlSize = rlSize;
    this.rlTrick = rlTrick;
    this.ruleTrick = ruleTrick;
    this.ruleViewHighLight = ruleViewHighLight;
    this.ruleViewVivid = ruleViewVivid;
    this.rvApertureShape = rvApertureShape;
    this.sbApertureFocus = sbApertureFocus;
    this.scrollSizeRuler = scrollSizeRuler;
    this.tvDepthExtreme = tvDepthExtreme;
    this.tvDepthPro = tvDepthPro;
    this.tvHighlight = tvHighlight;
    this.tvHighlightNumber = tvHighlightNumber;
    this.tvTrickValue = tvTrickValue;
    this.tvVivid = tvVivid;
    this.tvVividNumber = tvVividNumber;
  }

  /**
   * Returns the exact view that was passed to bind, with ConstraintLayout as a narrower return
   * type than ViewBinding's getRoot declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_ attributes have no parent to build
   * LayoutParams from and are not applied. The caller adds the root to a container itself.
   */
  @NonNull
  public static PageEditBottomMenuApertureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditBottomMenuApertureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. Passing true would make inflate return the parent
    // instead of the layout root, and bind would then search the wrong view. The parent is still
    // passed so that its LayoutParams type is applied.
    View root = inflater.inflate(R.layout.page_edit_bottom_menu_aperture_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so a missing view surfaces here as an exception rather than as a
    // partly filled binding.
    return bind(root);
  }

  @NonNull
  public static PageEditBottomMenuApertureViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block. Only a run in
    // which every lookup succeeds reaches the return inside it.
    missingId: {
      // Lookups run in field order and stop at the first null. When several IDs are missing, only
      // the earliest is reported; btnPreview is checked first.
      id = R.id.btnPreview;
      // findChildViewById searches the views below rootView, not rootView itself. The cast throws
      // ClassCastException if the view under this ID is not an ImageView.
      ImageView btnPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.clDepthExtreme;
      ConstraintLayout clDepthExtreme = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDepthExtreme == null) {
        break missingId;
      }

      id = R.id.clDepthPro;
      ConstraintLayout clDepthPro = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDepthPro == null) {
        break missingId;
      }

      // The iv fields and the tv_depth pair use snake_case IDs, e.g. R.id.iv_depth for ivDepth and
      // R.id.tv_depth_pro for tvDepthPro. Every other ID is spelled like its camelCase field.
      id = R.id.iv_depth;
      ImageView ivDepth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDepth == null) {
        break missingId;
      }

      id = R.id.iv_depth_extreme;
      ImageView ivDepthExtreme = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDepthExtreme == null) {
        break missingId;
      }

      id = R.id.iv_depth_mode_vip;
      ImageView ivDepthModeVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDepthModeVip == null) {
        break missingId;
      }

      id = R.id.iv_depth_pro;
      ImageView ivDepthPro = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDepthPro == null) {
        break missingId;
      }

      id = R.id.iv_flare;
      ImageView ivFlare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlare == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_shape;
      ImageView ivShape = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.iv_size;
      ImageView ivSize = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.iv_touch_bar;
      ImageView ivTouchBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTouchBar == null) {
        break missingId;
      }

      id = R.id.llBottomFeature;
      HorizontalScrollView llBottomFeature = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (llBottomFeature == null) {
        break missingId;
      }

      id = R.id.rlDepth;
      RelativeLayout rlDepth = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDepth == null) {
        break missingId;
      }

      id = R.id.rlDepthBtnContainer;
      ConstraintLayout rlDepthBtnContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDepthBtnContainer == null) {
        break missingId;
      }

      id = R.id.rlDepthContainer;
      ConstraintLayout rlDepthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDepthContainer == null) {
        break missingId;
      }

      id = R.id.rlFlare;
      RelativeLayout rlFlare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFlare == null) {
        break missingId;
      }

      id = R.id.rlFlareContainer;
      RelativeLayout rlFlareContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFlareContainer == null) {
        break missingId;
      }

      id = R.id.rlFocus;
      RelativeLayout rlFocus = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFocus == null) {
        break missingId;
      }

      id = R.id.rlFocusContainer;
      RelativeLayout rlFocusContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFocusContainer == null) {
        break missingId;
      }

      id = R.id.rlShape;
      RelativeLayout rlShape = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShape == null) {
        break missingId;
      }

      id = R.id.rlSize;
      RelativeLayout rlSize = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSize == null) {
        break missingId;
      }

      id = R.id.rlTrick;
      RelativeLayout rlTrick = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTrick == null) {
        break missingId;
      }

      id = R.id.ruleTrick;
      AccurateOKRuleView ruleTrick = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleTrick == null) {
        break missingId;
      }

      id = R.id.ruleViewHighLight;
      AccurateOKRuleView ruleViewHighLight = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewHighLight == null) {
        break missingId;
      }

      id = R.id.ruleViewVivid;
      AccurateOKRuleView ruleViewVivid = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewVivid == null) {
        break missingId;
      }

      id = R.id.rvApertureShape;
      RecyclerView rvApertureShape = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvApertureShape == null) {
        break missingId;
      }

      id = R.id.sbApertureFocus;
      SeekBar sbApertureFocus = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbApertureFocus == null) {
        break missingId;
      }

      id = R.id.scrollSizeRuler;
      ApertureSizeScrollRulerLayout scrollSizeRuler = (ApertureSizeScrollRulerLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollSizeRuler == null) {
        break missingId;
      }

      id = R.id.tv_depth_extreme;
      AppUIMediumTextView tvDepthExtreme = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDepthExtreme == null) {
        break missingId;
      }

      id = R.id.tv_depth_pro;
      AppUIMediumTextView tvDepthPro = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPro == null) {
        break missingId;
      }

      id = R.id.tvHighlight;
      AppUILightTextView tvHighlight = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.tvHighlightNumber;
      AppUILightTextView tvHighlightNumber = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightNumber == null) {
        break missingId;
      }

      id = R.id.tvTrickValue;
      AppUIRegularTextView tvTrickValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrickValue == null) {
        break missingId;
      }

      id = R.id.tvVivid;
      AppUILightTextView tvVivid = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVivid == null) {
        break missingId;
      }

      id = R.id.tvVividNumber;
      AppUILightTextView tvVividNumber = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVividNumber == null) {
        break missingId;
      }

      // Reached only when all thirty-six views were found. rootView is cast to ConstraintLayout
      // only now, so a wrong root type shows up only after the child lookups succeed.
      return new PageEditBottomMenuApertureViewBinding((ConstraintLayout) rootView, btnPreview,
          clDepthExtreme, clDepthPro, ivDepth, ivDepthExtreme, ivDepthModeVip, ivDepthPro, ivFlare,
          ivFocus, ivShape, ivSize, ivTouchBar, llBottomFeature, rlDepth, rlDepthBtnContainer,
          rlDepthContainer, rlFlare, rlFlareContainer, rlFocus, rlFocusContainer, rlShape, rlSize,
          rlTrick, ruleTrick, ruleViewHighLight, ruleViewVivid, rvApertureShape, sbApertureFocus,
          scrollSizeRuler, tvDepthExtreme, tvDepthPro, tvHighlight, tvHighlightNumber, tvTrickValue,
          tvVivid, tvVividNumber);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into a
    // package:type/entry string, e.g. ending in id/rlFlare when rlFlare was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required ID therefore fails at bind time, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
