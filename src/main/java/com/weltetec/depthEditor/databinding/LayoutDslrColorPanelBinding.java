/*
 * Binds the color panel layout's 26 required child views to typed, non-null fields; these include
 * containers, buttons, a style list, two mask views and several of the app's own view classes.
 * Callers either inflate the layout through inflate, which adds the root to a parent only when
 * asked and always ends in bind, or pass an existing root straight to bind. bind looks up each id
 * in a fixed order and throws on the first one missing, so the private constructor only ever
 * receives a full set. The views are exposed as public final fields and the root through getRoot.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DSLRColorOPView;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DSLRLutSlider;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView2;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class LayoutDslrColorPanelBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind's cast makes a ConstraintLayout root a
   * precondition.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDefaultSetting;

  @NonNull
  public final ImageView btnDefaultSettingHelp;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCounts;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clStyle;

  @NonNull
  public final CardView cvColorPanel;

  /**
   * A Guideline draws nothing, yet it is still required: bind fails if guideline_count is absent
   * from the layout.
   */
  @NonNull
  public final Guideline guidelineCount;

  @NonNull
  public final ImageView ivBack;

  /**
   * Named with an iv prefix but typed as DSLRColorOPView; the element at iv_color_panel must be
   * that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final DSLRColorOPView ivColorPanel;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final ImageView ivShootVideo;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llSetDefault;

  /**
   * bind only hands over the RecyclerView; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final AppUIRegularTextView tvBright;

  @NonNull
  public final AppUIRegularTextView tvColor;

  /**
   * The only SemiBold text view here; tv_counts must be an AppUISemiBoldTextView in the layout for
   * the cast to succeed.
   */
  @NonNull
  public final AppUISemiBoldTextView tvCounts;

  @NonNull
  public final AppUIRegularTextView tvStyle;

  @NonNull
  public final CameraLiveLoadingCircleView2 vLiveLoadingBtn;

  @NonNull
  public final DSLRLutSlider vLutSlider;

  /**
   * vMask1 and vMask2 are typed as plain View, so any view class at v_mask_1 and v_mask_2 is
   * accepted.
   */
  @NonNull
  public final View vMask1;

  @NonNull
  public final View vMask2;

  /**
   * Parameters must stay in the order bind passes them. Many neighbours share a type, such as the
   * five ConstraintLayouts or the six ImageViews, so swapping two would still compile yet bind
   * views to the wrong fields.
   */
  private LayoutDslrColorPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDefaultSetting, @NonNull ImageView btnDefaultSettingHelp,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clCounts, @NonNull ConstraintLayout clManualMode,
      @NonNull ConstraintLayout clStyle, @NonNull CardView cvColorPanel,
      @NonNull Guideline guidelineCount, @NonNull ImageView ivBack,
      @NonNull DSLRColorOPView ivColorPanel, @NonNull ImageView ivReset, @NonNull ImageView ivShoot,
      @NonNull ImageView ivShootVideo, @NonNull ImageView ivShutterStyle,
      @NonNull LinearLayout llColor, @NonNull LinearLayout llSetDefault,
      @NonNull RecyclerView rvStyle, @NonNull AppUIRegularTextView tvBright,
      @NonNull AppUIRegularTextView tvColor, @NonNull AppUISemiBoldTextView tvCounts,
      @NonNull AppUIRegularTextView tvStyle,
      @NonNull CameraLiveLoadingCircleView2 vLiveLoadingBtn, @NonNull DSLRLutSlider vLutSlider,
      @NonNull View vMask1, @NonNull View vMask2) {
    this.rootView = rootView;
    this.btnDefaultSetting = btnDefaultSetting;
    this.btnDefaultSettingHelp = btnDefaultSettingHelp;
    this.clBottom = clBottom;
    this.clContainer = clContainer;
    this.clCounts = clCounts;
    this.clManualMode = clManualMode;
    this.clStyle = clStyle;
    this.cvColorPanel = cvColorPanel;
    this.guidelineCount = guidelineCount;
    this.ivBack = ivBack;
    this.ivColorPanel = ivColorPanel;
    this.ivReset = ivReset;
    this.ivShoot = ivShoot;
    this.ivShootVideo = ivShootVideo;
    this.ivShutterStyle = ivShutterStyle;
    this.llColor = llColor;
    this.llSetDefault = llSetDefault;
    this.rvStyle = rvStyle;
    this.tvBright = tvBright;
    this.tvColor = tvColor;
    this.tvCounts = tvCounts;
    this.tvStyle = tvStyle;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vLutSlider = vLutSlider;
    this.vMask1 = vMask1;
    this.vMask2 = vMask2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDslrColorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrColorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, which bind needs, while a non-null parent
    // still supplies layout params; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_dslr_color_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found with findChildViewById, which searches beneath rootView and returns null
   * for an absent id or for a rootView that is not a ViewGroup. Any child whose class differs from
   * its field type throws ClassCastException at its cast.
   */
  @NonNull
  public static LayoutDslrColorPanelBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // btnDefaultSetting is the first of 26 lookups, so when it is missing it is reported ahead
      // of every other absent id.
      id = R.id.btnDefaultSetting;
      TextView btnDefaultSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultSetting == null) {
        break missingId;
      }

      id = R.id.btnDefaultSettingHelp;
      ImageView btnDefaultSettingHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultSettingHelp == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_counts;
      ConstraintLayout clCounts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCounts == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.cl_style;
      ConstraintLayout clStyle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStyle == null) {
        break missingId;
      }

      id = R.id.cv_color_panel;
      CardView cvColorPanel = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvColorPanel == null) {
        break missingId;
      }

      id = R.id.guideline_count;
      Guideline guidelineCount = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_color_panel;
      DSLRColorOPView ivColorPanel = (DSLRColorOPView) ViewBindings.findChildViewById(rootView, id);
      if (ivColorPanel == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_shoot_video;
      ImageView ivShootVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      // Example: if ll_color and rv_style are both missing, the search stops here with id set to
      // R.id.ll_color, and rv_style is never checked.
      id = R.id.ll_color;
      LinearLayout llColor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.ll_set_default;
      LinearLayout llSetDefault = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetDefault == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_bright;
      AppUIRegularTextView tvBright = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBright == null) {
        break missingId;
      }

      id = R.id.tv_color;
      AppUIRegularTextView tvColor = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_counts;
      AppUISemiBoldTextView tvCounts = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.tv_style;
      AppUIRegularTextView tvStyle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      // The cast to CameraLiveLoadingCircleView2 follows the same rule as the others: the view at
      // v_live_loading_btn must be that class or a subclass.
      CameraLiveLoadingCircleView2 vLiveLoadingBtn =
          (CameraLiveLoadingCircleView2) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = R.id.v_lut_slider;
      DSLRLutSlider vLutSlider = (DSLRLutSlider) ViewBindings.findChildViewById(rootView, id);
      if (vLutSlider == null) {
        break missingId;
      }

      id = R.id.v_mask_1;
      // No cast is applied here, matching the plain View field type.
      View vMask1 = ViewBindings.findChildViewById(rootView, id);
      if (vMask1 == null) {
        break missingId;
      }

      id = R.id.v_mask_2;
      View vMask2 = ViewBindings.findChildViewById(rootView, id);
      if (vMask2 == null) {
        break missingId;
      }

      // Every lookup succeeded; the argument order mirrors the constructor's parameters, and the
      // root cast is the only step that can still fail.
      return new LayoutDslrColorPanelBinding((ConstraintLayout) rootView, btnDefaultSetting,
          btnDefaultSettingHelp, clBottom, clContainer, clCounts, clManualMode, clStyle,
          cvColorPanel, guidelineCount, ivBack, ivColorPanel, ivReset, ivShoot, ivShootVideo,
          ivShutterStyle, llColor, llSetDefault, rvStyle, tvBright, tvColor, tvCounts, tvStyle,
          vLiveLoadingBtn, vLutSlider, vMask1, vMask2);
    }
    // id holds the failed lookup's id; getResourceName gives its package:type/entry name, and the
    // NullPointerException stands in place of a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
