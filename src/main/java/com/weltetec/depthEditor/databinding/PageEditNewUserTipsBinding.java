/*
 * Holds typed references to the nineteen child views of the page_edit_new_user_tips layout and to
 * its ConstraintLayout root, resolved once so callers can work with them directly. inflate builds
 * the tree and delegates to bind. bind looks up each id in a fixed order and either returns a
 * fully populated instance or throws on the first absent view. Because of that, no field is null
 * once construction succeeds.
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

import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditNewUserTipsBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clApertureArea;

  @NonNull
  public final ConstraintLayout clApertureTips;

  @NonNull
  public final ConstraintLayout clBackTips;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Bound from R.id.cl_smart_retouch_tips rather than from an id that matches the field name.
   * vSolvoVex and vSolvoVexBtn likewise read v_smart_retouch and v_smart_retouch_btn.
   */
  @NonNull
  public final ConstraintLayout clSolvoVexTips;

  @NonNull
  public final ConstraintLayout clTuneTabTips;

  @NonNull
  public final ConstraintLayout clWelcomeMask;

  @NonNull
  public final ConstraintLayout clWelcomeMaskContainer;

  @NonNull
  public final ImageView ivApertureCircle;

  /**
   * Typed ConstraintLayout despite its iv prefix, so the iv_aperture_container view in the layout
   * must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivApertureContainer;

  @NonNull
  public final ImageView ivApertureShadow;

  @NonNull
  public final ImageView ivWelcome;

  /**
   * Held as a plain View, so bind applies no cast and accepts any view type with this id. The same
   * holds for the v-prefixed fields below.
   */
  @NonNull
  public final View scrollSizeRuler;

  @NonNull
  public final AppUIRegularTextView tvWelcome1;

  @NonNull
  public final View vBack;

  @NonNull
  public final View vClickEventInterceptor;

  @NonNull
  public final View vSolvoVex;

  @NonNull
  public final View vSolvoVexBtn;

  @NonNull
  public final View vTune;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found before
   * this call.
   */
  private PageEditNewUserTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clApertureArea, @NonNull ConstraintLayout clApertureTips,
      @NonNull ConstraintLayout clBackTips, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clSolvoVexTips, @NonNull ConstraintLayout clTuneTabTips,
      @NonNull ConstraintLayout clWelcomeMask, @NonNull ConstraintLayout clWelcomeMaskContainer,
      @NonNull ImageView ivApertureCircle, @NonNull ConstraintLayout ivApertureContainer,
      @NonNull ImageView ivApertureShadow, @NonNull ImageView ivWelcome, @NonNull View scrollSizeRuler,
      @NonNull AppUIRegularTextView tvWelcome1, @NonNull View vBack,
      @NonNull View vClickEventInterceptor, @NonNull View vSolvoVex,
      @NonNull View vSolvoVexBtn, @NonNull View vTune) {
    this.rootView = rootView;
    this.clApertureArea = clApertureArea;
    this.clApertureTips = clApertureTips;
    this.clBackTips = clBackTips;
    this.clContainer = clContainer;
    this.clSolvoVexTips = clSolvoVexTips;
    this.clTuneTabTips = clTuneTabTips;
    this.clWelcomeMask = clWelcomeMask;
    this.clWelcomeMaskContainer = clWelcomeMaskContainer;
    this.ivApertureCircle = ivApertureCircle;
    this.ivApertureContainer = ivApertureContainer;
    this.ivApertureShadow = ivApertureShadow;
    this.ivWelcome = ivWelcome;
    this.scrollSizeRuler = scrollSizeRuler;
    this.tvWelcome1 = tvWelcome1;
    this.vBack = vBack;
    this.vClickEventInterceptor = vClickEventInterceptor;
    this.vSolvoVex = vSolvoVex;
    this.vSolvoVexBtn = vSolvoVexBtn;
    this.vTune = vTune;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditNewUserTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditNewUserTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot stays false. Attaching
    // happens in the next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_new_user_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditNewUserTipsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was not found. Lookups run in declaration order, so a layout missing
    // both v_back and v_tune reports only v_back, because v_back is searched first.
    missingId: {
      id = R.id.cl_aperture_area;
      // Each cast assumes the view's type in the layout. A view found with a different type fails
      // with ClassCastException rather than with the missing-view error below.
      ConstraintLayout clApertureArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clApertureArea == null) {
        break missingId;
      }

      id = R.id.cl_aperture_tips;
      ConstraintLayout clApertureTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clApertureTips == null) {
        break missingId;
      }

      id = R.id.cl_back_tips;
      ConstraintLayout clBackTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBackTips == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_smart_retouch_tips;
      ConstraintLayout clSolvoVexTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSolvoVexTips == null) {
        break missingId;
      }

      id = R.id.cl_tune_tab_tips;
      ConstraintLayout clTuneTabTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTuneTabTips == null) {
        break missingId;
      }

      id = R.id.cl_welcome_mask;
      ConstraintLayout clWelcomeMask = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWelcomeMask == null) {
        break missingId;
      }

      id = R.id.cl_welcome_mask_container;
      ConstraintLayout clWelcomeMaskContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWelcomeMaskContainer == null) {
        break missingId;
      }

      id = R.id.iv_aperture_circle;
      ImageView ivApertureCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivApertureCircle == null) {
        break missingId;
      }

      id = R.id.iv_aperture_container;
      ConstraintLayout ivApertureContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivApertureContainer == null) {
        break missingId;
      }

      id = R.id.iv_aperture_shadow;
      ImageView ivApertureShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivApertureShadow == null) {
        break missingId;
      }

      id = R.id.iv_welcome;
      ImageView ivWelcome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWelcome == null) {
        break missingId;
      }

      id = R.id.scroll_size_ruler;
      View scrollSizeRuler = ViewBindings.findChildViewById(rootView, id);
      if (scrollSizeRuler == null) {
        break missingId;
      }

      id = R.id.tv_welcome_1;
      AppUIRegularTextView tvWelcome1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome1 == null) {
        break missingId;
      }

      id = R.id.v_back;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_click_event_interceptor;
      View vClickEventInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (vClickEventInterceptor == null) {
        break missingId;
      }

      id = R.id.v_smart_retouch;
      View vSolvoVex = ViewBindings.findChildViewById(rootView, id);
      if (vSolvoVex == null) {
        break missingId;
      }

      id = R.id.v_smart_retouch_btn;
      View vSolvoVexBtn = ViewBindings.findChildViewById(rootView, id);
      if (vSolvoVexBtn == null) {
        break missingId;
      }

      id = R.id.v_tune;
      View vTune = ViewBindings.findChildViewById(rootView, id);
      if (vTune == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast requires the bound view
      // itself to be a ConstraintLayout.
      return new PageEditNewUserTipsBinding((ConstraintLayout) rootView, clApertureArea,
          clApertureTips, clBackTips, clContainer, clSolvoVexTips, clTuneTabTips, clWelcomeMask,
          clWelcomeMaskContainer, ivApertureCircle, ivApertureContainer, ivApertureShadow, ivWelcome,
          scrollSizeRuler, tvWelcome1, vBack, vClickEventInterceptor, vSolvoVex,
          vSolvoVexBtn, vTune);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
