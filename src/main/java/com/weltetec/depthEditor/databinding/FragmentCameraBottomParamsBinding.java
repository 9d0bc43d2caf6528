/*
 * Holds typed references to the views of the fragment_camera_bottom_params layout, so callers
 * reach each one without their own findViewById calls. An instance comes either from inflate,
 * which builds the view tree from the layout resource and passes its root to bind, or from bind
 * directly when the tree already exists. bind looks up every required id below the root in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. When all
 * are found, it passes them to the private constructor, which stores each in a final field. A
 * binding never changes after construction, and getRoot returns the ConstraintLayout that bind
 * received.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView.AWBSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.exposureSemicircleView.ExposureSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.focusSemicircleView.FocusSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.isoSemicircleView.ISOSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.ssSemicircleView.SSSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView.ZoomSemicircleView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class FragmentCameraBottomParamsBinding implements ViewBinding {
  /**
   * Unlike the other fields, this view is not looked up by id: it is the view passed to bind, cast
   * to ConstraintLayout, and getRoot is the only way to read it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the other five semicircle fields use custom view classes from the
   * bottomMenuView packages. bind casts to exactly these classes, so the layout must declare these
   * classes or subclasses of them under the matching ids.
   */
  @NonNull
  public final AWBSemicircleView awbSemicircleView;

  /**
   * Set from R.id.clCirclePanel. Like every field here, it holds a reference into the live view
   * tree, so changes made through it show on screen directly.
   */
  @NonNull
  public final ConstraintLayout clCirclePanel;

  @NonNull
  public final ConstraintLayout clExposure;

  @NonNull
  public final ConstraintLayout clFocus;

  @NonNull
  public final ConstraintLayout clIso;

  @NonNull
  public final ConstraintLayout clLensZoom;

  /**
   * Despite sharing the cl prefix with the ConstraintLayout fields, this one is typed and cast as
   * LinearLayout. If the element under R.id.clParamsPanel is changed to another layout class, bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout clParamsPanel;

  @NonNull
  public final ConstraintLayout clShutterSpeed;

  @NonNull
  public final ConstraintLayout clWb;

  /**
   * Bound to its own id, separate from clWb. bind requires both at once, so neither of the two can
   * be removed from the layout while the other stays. The same holds for every Continuous field
   * and its counterpart.
   */
  @NonNull
  public final ConstraintLayout clWbContinuous;

  @NonNull
  public final ExposureSemicircleView exposureSemicircleView;

  @NonNull
  public final FocusSemicircleView focusSemicircleView;

  /**
   * Both Guideline fields are required, just like the visible views, so removing either guideline
   * from the layout makes bind throw even if no caller uses it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ISOSemicircleView isoSemicircleView;

  /**
   * The ImageView fields from here down to ivWbModeContinuous are cast only to ImageView. Any
   * ImageView subclass in the layout therefore binds, but only the ImageView API is reachable
   * through these fields.
   */
  @NonNull
  public final ImageView ivAutoParams;

  /**
   * Filled from R.id.iv_auto_tone, not from an id spelled like this field, so searching the layout
   * for the field's own name does not find its view.
   */
  @NonNull
  public final ImageView ivVelvaNix;

  @NonNull
  public final ImageView ivEvAutoLogo;

  @NonNull
  public final ImageView ivFocusAutoLogo;

  @NonNull
  public final ImageView ivIsoAutoLogo;

  @NonNull
  public final ImageView ivSaveRecipe;

  @NonNull
  public final ImageView ivSsAutoLogo;

  /**
   * ivWbAutoLogo and ivWbAutoLogoContinuous come from two distinct ids, so updating one leaves the
   * other's view untouched.
   */
  @NonNull
  public final ImageView ivWbAutoLogo;

  @NonNull
  public final ImageView ivWbAutoLogoContinuous;

  @NonNull
  public final ImageView ivWbMode;

  @NonNull
  public final ImageView ivWbModeContinuous;

  /**
   * The LinearLayout fields from here through llWbTitleContinuous take their names from snake_case
   * ids, for example ll_continuous_params becoming llContinuousParams.
   */
  @NonNull
  public final LinearLayout llContinuousParams;

  @NonNull
  public final LinearLayout llEvTitle;

  @NonNull
  public final LinearLayout llFocusTitle;

  @NonNull
  public final LinearLayout llIsoTitle;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llRecipePanel;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llSsTitle;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout llWbTitle;

  @NonNull
  public final LinearLayout llWbTitleContinuous;

  /**
   * Unlike ivVelvaNix and tvVelvaNixTips, this field is bound from an id with its own spelling,
   * R.id.rlVelvaNix.
   */
  @NonNull
  public final RelativeLayout rlVelvaNix;

  @NonNull
  public final RelativeLayout rlWbTopTitle;

  @NonNull
  public final RelativeLayout rlWbTopTitleContinuous;

  @NonNull
  public final RelativeLayout rlZoomQuickPanel;

  /**
   * Only the RecyclerView reference is held here; nothing in this type sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvZoomBtn;

  @NonNull
  public final SSSemicircleView ssSemicircleView;

  /**
   * Filled from R.id.tv_auto_tone_tips. It is one of only two fields typed AppUIRegularTextView,
   * the other being tvSaveRecipeTips, and the remaining text fields are AppUIMediumTextView.
   * Swapping the class of any of them in the layout breaks the cast in bind.
   */
  @NonNull
  public final AppUIRegularTextView tvVelvaNixTips;

  @NonNull
  public final AppUIMediumTextView tvAwbNumber;

  @NonNull
  public final AppUIMediumTextView tvAwbNumberContinuous;

  @NonNull
  public final AppUIMediumTextView tvCircleName;

  @NonNull
  public final AppUIMediumTextView tvCircleValue;

  @NonNull
  public final AppUIMediumTextView tvExposure;

  @NonNull
  public final AppUIMediumTextView tvExposureNumber;

  @NonNull
  public final AppUIMediumTextView tvFocus;

  @NonNull
  public final AppUIMediumTextView tvFocusMode;

  @NonNull
  public final AppUIMediumTextView tvIso;

  @NonNull
  public final AppUIMediumTextView tvIsoNumber;

  @NonNull
  public final AppUIMediumTextView tvLensZoom;

  @NonNull
  public final AppUIMediumTextView tvLensZoomNumber;

  @NonNull
  public final AppUIMediumTextView tvNumberValue;

  /**
   * Bound from the camelCase id R.id.tvSaveRecipeTips, while most text fields use snake_case ids
   * such as tv_timer_value.
   */
  @NonNull
  public final AppUIRegularTextView tvSaveRecipeTips;

  @NonNull
  public final AppUIMediumTextView tvShutterSpeed;

  @NonNull
  public final AppUIMediumTextView tvShutterSpeedNumber;

  @NonNull
  public final AppUIMediumTextView tvSpeedValue;

  @NonNull
  public final AppUIMediumTextView tvTimerValue;

  @NonNull
  public final AppUIMediumTextView tvWhiteBalance;

  @NonNull
  public final AppUIMediumTextView tvWhiteBalanceContinuous;

  /**
   * The last field and the last lookup in bind, so the constructor argument list ends with it as
   * well.
   */
  @NonNull
  public final ZoomSemicircleView zoomSemicircleView;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type; for
   * example, nine are ConstraintLayout. Two swapped arguments at the call in bind would still
   * compile and silently bind the wrong views, so the argument order there must match this list
   * exactly.
   */
  private FragmentCameraBottomParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AWBSemicircleView awbSemicircleView, @NonNull ConstraintLayout clCirclePanel,
      @NonNull ConstraintLayout clExposure, @NonNull ConstraintLayout clFocus,
      @NonNull ConstraintLayout clIso, @NonNull ConstraintLayout clLensZoom,
      @NonNull LinearLayout clParamsPanel, @NonNull ConstraintLayout clShutterSpeed,
      @NonNull ConstraintLayout clWb, @NonNull ConstraintLayout clWbContinuous,
      @NonNull ExposureSemicircleView exposureSemicircleView,
      @NonNull FocusSemicircleView focusSemicircleView, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull ISOSemicircleView isoSemicircleView,
      @NonNull ImageView ivAutoParams, @NonNull ImageView ivVelvaNix, @NonNull ImageView ivEvAutoLogo,
      @NonNull ImageView ivFocusAutoLogo, @NonNull ImageView ivIsoAutoLogo,
      @NonNull ImageView ivSaveRecipe, @NonNull ImageView ivSsAutoLogo,
      @NonNull ImageView ivWbAutoLogo, @NonNull ImageView ivWbAutoLogoContinuous,
      @NonNull ImageView ivWbMode, @NonNull ImageView ivWbModeContinuous,
      @NonNull LinearLayout llContinuousParams, @NonNull LinearLayout llEvTitle,
      @NonNull LinearLayout llFocusTitle, @NonNull LinearLayout llIsoTitle,
      @NonNull LinearLayout llNumber, @NonNull LinearLayout llRecipePanel,
      @NonNull LinearLayout llSpeed, @NonNull LinearLayout llSsTitle, @NonNull LinearLayout llTimer,
      @NonNull LinearLayout llWbTitle, @NonNull LinearLayout llWbTitleContinuous,
      @NonNull RelativeLayout rlVelvaNix, @NonNull RelativeLayout rlWbTopTitle,
      @NonNull RelativeLayout rlWbTopTitleContinuous, @NonNull RelativeLayout rlZoomQuickPanel,
      @NonNull RecyclerView rvZoomBtn, @NonNull SSSemicircleView ssSemicircleView,
      @NonNull AppUIRegularTextView tvVelvaNixTips, @NonNull AppUIMediumTextView tvAwbNumber,
      @NonNull AppUIMediumTextView tvAwbNumberContinuous,
      @NonNull AppUIMediumTextView tvCircleName, @NonNull AppUIMediumTextView tvCircleValue,
      @NonNull AppUIMediumTextView tvExposure, @NonNull AppUIMediumTextView tvExposureNumber,
      @NonNull AppUIMediumTextView tvFocus, @NonNull AppUIMediumTextView tvFocusMode,
      @NonNull AppUIMediumTextView tvIso, @NonNull AppUIMediumTextView tvIsoNumber,
      @NonNull AppUIMediumTextView tvLensZoom, @NonNull AppUIMediumTextView tvLensZoomNumber,
      @NonNull AppUIMediumTextView tvNumberValue, @NonNull AppUIRegularTextView tvSaveRecipeTips,
      @NonNull AppUIMediumTextView tvShutterSpeed,
      @NonNull AppUIMediumTextView tvShutterSpeedNumber,
      @NonNull AppUIMediumTextView tvSpeedValue, @NonNull AppUIMediumTextView tvTimerValue,
      @NonNull AppUIMediumTextView tvWhiteBalance,
      @NonNull AppUIMediumTextView tvWhiteBalanceContinuous,
      @NonNull ZoomSemicircleView zoomSemicircleView) {
    this.rootView = rootView;
    // Each assignment stores the reference it was given; the fields and the view tree point at the
    // same view objects.
    this.awbSemicircleView = awbSemicircleView;
    this.clCirclePanel = clCirclePanel;
    this.clExposure = clExposure;
    this.clFocus = clFocus;
    this.clIso = clIso;
    this.clLensZoom = clLensZoom;
    this.clParamsPanel = clParamsPanel;
    this.clShutterSpeed = clShutterSpeed;
    this.clWb = clWb;
    this.clWbContinuous = clWbContinuous;
    this.exposureSemicircleView = exposureSemicircleView;
    this.focusSemicircleView = focusSemicircleView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.isoSemicircleView = isoSemicircleView;
    this.ivAutoParams = ivAutoParams;
    this.ivVelvaNix = ivVelvaNix;
    this.ivEvAutoLogo = ivEvAutoLogo;
    this.ivFocusAutoLogo = ivFocusAutoLogo;
    this.ivIsoAutoLogo = ivIsoAutoLogo;
    this.ivSaveRecipe = ivSaveRecipe;
    this.ivSsAutoLogo = ivSsAutoLogo;
    this.ivWbAutoLogo = ivWbAutoLogo;
    this.ivWbAutoLogoContinuous = ivWbAutoLogoContinuous;
    this.ivWbMode = ivWbMode;
    this.ivWbModeContinuous = ivWbModeContinuous;
    this.llContinuousParams = llContinuousParams;
    this.llEvTitle = llEvTitle;
    this.llFocusTitle = llFocusTitle;
    this.llIsoTitle = llIsoTitle;
    this.llNumber = llNumber;
    this.llRecipePanel = llRecipePanel;
    this.llSpeed = llSpeed;
    this.llSsTitle = llSsTitle;
    this.llTimer = llTimer;
    this.llWbTitle = llWbTitle;
    this.llWbTitleContinuous = llWbTitleContinuous;
    this.rlVelvaNix = rlVelvaNix;
    this.rlWbTopTitle = rlWbTopTitle;
    this.rlWbTopTitleContinuous = rlWbTopTitleContinuous;
    this.rlZoomQuickPanel = rlZoomQuickPanel;
    this.rvZoomBtn = rvZoomBtn;
    this.ssSemicircleView = ssSemicircleView;
    this.tvVelvaNixTips = tvVelvaNixTips;
    this.tvAwbNumber = tvAwbNumber;
    this.tvAwbNumberContinuous = tvAwbNumberContinuous;
    this.tvCircleName = tvCircleName;
    this.tvCircleValue = tvCircleValue;
    this.tvExposure = tvExposure;
    this.tvExposureNumber = tvExposureNumber;
    this.tvFocus = tvFocus;
    this.tvFocusMode = tvFocusMode;
    this.tvIso = tvIso;
    this.tvIsoNumber = tvIsoNumber;
    this.tvLensZoom = tvLensZoom;
    this.tvLensZoomNumber = tvLensZoomNumber;
    this.tvNumberValue = tvNumberValue;
    this.tvSaveRecipeTips = tvSaveRecipeTips;
    this.tvShutterSpeed = tvShutterSpeed;
    this.tvShutterSpeedNumber = tvShutterSpeedNumber;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTimerValue = tvTimerValue;
    this.tvWhiteBalance = tvWhiteBalance;
    this.tvWhiteBalanceContinuous = tvWhiteBalanceContinuous;
    this.zoomSemicircleView = zoomSemicircleView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, and returns the same
   * object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBottomParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent yields a detached tree. LayoutInflater then ignores the layout_
    // attributes on the XML root, because there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * When it is false, parent may be null or not; if it is given, it only shapes the root's layout
   * params.
   */
  @NonNull
  public static FragmentCameraBottomParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return parent rather than
    // the inflated root, and bind needs the root itself. Passing parent still lets the inflater
    // create layout params for the root that match parent's type.
    View root = inflater.inflate(R.layout.fragment_camera_bottom_params, parent, false);
    if (attachToParent) {
      // addView appends root as the last child of parent, using the layout params set during
      // inflation.
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a lookup fails and bind throws, root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Does no inflating; it only searches an existing tree. Preconditions are that rootView is a
   * ConstraintLayout and that every one of the 65 ids resolves below it to a view of the expected
   * class. Each call returns a new binding, even for the same rootView.
   */
  @NonNull
  public static FragmentCameraBottomParamsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit for failure: break missingId jumps to the first
    // statement after the closing brace and skips the return, so only a run in which every lookup
    // succeeded builds a binding.
    missingId: {
      // id is assigned before each lookup and before its null check. At any break it therefore
      // still names the lookup that just returned null.
      id = R.id.awbSemicircleView;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The cast runs before the null check, so a view of the wrong class throws
      // ClassCastException here instead of the missing-view message.
      AWBSemicircleView awbSemicircleView = (AWBSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (awbSemicircleView == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If both clCirclePanel and clFocus are absent, the break
      // here leaves id at R.id.clCirclePanel, the message names only clCirclePanel, and clFocus is
      // never checked.
      id = R.id.clCirclePanel;
      ConstraintLayout clCirclePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCirclePanel == null) {
        break missingId;
      }

      id = R.id.clExposure;
      ConstraintLayout clExposure = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExposure == null) {
        break missingId;
      }

      id = R.id.clFocus;
      ConstraintLayout clFocus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFocus == null) {
        break missingId;
      }

      id = R.id.clIso;
      ConstraintLayout clIso = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clIso == null) {
        break missingId;
      }

      id = R.id.clLensZoom;
      ConstraintLayout clLensZoom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLensZoom == null) {
        break missingId;
      }

      id = R.id.clParamsPanel;
      // The cast is to LinearLayout to match the clParamsPanel field type, not ConstraintLayout as
      // the prefix might suggest.
      LinearLayout clParamsPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clParamsPanel == null) {
        break missingId;
      }

      id = R.id.clShutterSpeed;
      ConstraintLayout clShutterSpeed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShutterSpeed == null) {
        break missingId;
      }

      id = R.id.clWb;
      ConstraintLayout clWb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWb == null) {
        break missingId;
      }

      id = R.id.clWbContinuous;
      ConstraintLayout clWbContinuous = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWbContinuous == null) {
        break missingId;
      }

      id = R.id.exposureSemicircleView;
      ExposureSemicircleView exposureSemicircleView = (ExposureSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (exposureSemicircleView == null) {
        break missingId;
      }

      id = R.id.focusSemicircleView;
      FocusSemicircleView focusSemicircleView = (FocusSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (focusSemicircleView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guidelines are looked up and null-checked like any other view, so a layout without them
      // fails here.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.isoSemicircleView;
      ISOSemicircleView isoSemicircleView = (ISOSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (isoSemicircleView == null) {
        break missingId;
      }

      // From this lookup on, most ids are snake_case. The local variable names follow the fields,
      // not the ids.
      id = R.id.iv_auto_params;
      ImageView ivAutoParams = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoParams == null) {
        break missingId;
      }

      id = R.id.iv_auto_tone;
      // The id is iv_auto_tone, but the value goes into ivVelvaNix. Renaming either the field or
      // the id does not change which view is bound.
      ImageView ivVelvaNix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVelvaNix == null) {
        break missingId;
      }

      id = R.id.iv_ev_auto_logo;
      ImageView ivEvAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEvAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_focus_auto_logo;
      ImageView ivFocusAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocusAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_iso_auto_logo;
      ImageView ivIsoAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIsoAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_save_recipe;
      ImageView ivSaveRecipe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSaveRecipe == null) {
        break missingId;
      }

      id = R.id.iv_ss_auto_logo;
      ImageView ivSsAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSsAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_wb_auto_logo;
      ImageView ivWbAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWbAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_wb_auto_logo_continuous;
      ImageView ivWbAutoLogoContinuous = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWbAutoLogoContinuous == null) {
        break missingId;
      }

      id = R.id.iv_wb_mode;
      ImageView ivWbMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWbMode == null) {
        break missingId;
      }

      id = R.id.iv_wb_mode_continuous;
      ImageView ivWbModeContinuous = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWbModeContinuous == null) {
        break missingId;
      }

      id = R.id.ll_continuous_params;
      LinearLayout llContinuousParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContinuousParams == null) {
        break missingId;
      }

      id = R.id.ll_ev_title;
      LinearLayout llEvTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEvTitle == null) {
        break missingId;
      }

      id = R.id.ll_focus_title;
      LinearLayout llFocusTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFocusTitle == null) {
        break missingId;
      }

      id = R.id.ll_iso_title;
      LinearLayout llIsoTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIsoTitle == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_recipe_panel;
      LinearLayout llRecipePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecipePanel == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_ss_title;
      LinearLayout llSsTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSsTitle == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.ll_wb_title;
      LinearLayout llWbTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWbTitle == null) {
        break missingId;
      }

      id = R.id.ll_wb_title_continuous;
      LinearLayout llWbTitleContinuous = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWbTitleContinuous == null) {
        break missingId;
      }

      id = R.id.rlVelvaNix;
      // One of the few camelCase ids among the later lookups. R.id.rlVelvaNix must exist as
      // written, independent of the iv_auto_tone and tv_auto_tone_tips ids.
      RelativeLayout rlVelvaNix = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVelvaNix == null) {
        break missingId;
      }

      id = R.id.rl_wb_top_title;
      RelativeLayout rlWbTopTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWbTopTitle == null) {
        break missingId;
      }

      id = R.id.rl_wb_top_title_continuous;
      RelativeLayout rlWbTopTitleContinuous = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWbTopTitleContinuous == null) {
        break missingId;
      }

      id = R.id.rlZoomQuickPanel;
      RelativeLayout rlZoomQuickPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlZoomQuickPanel == null) {
        break missingId;
      }

      id = R.id.rvZoomBtn;
      // Only presence and class are checked; an empty RecyclerView with no adapter still satisfies
      // bind.
      RecyclerView rvZoomBtn = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvZoomBtn == null) {
        break missingId;
      }

      id = R.id.ssSemicircleView;
      SSSemicircleView ssSemicircleView = (SSSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (ssSemicircleView == null) {
        break missingId;
      }

      id = R.id.tv_auto_tone_tips;
      // tv_auto_tone_tips is cast to AppUIRegularTextView, unlike the AppUIMediumTextView casts
      // that follow.
      AppUIRegularTextView tvVelvaNixTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVelvaNixTips == null) {
        break missingId;
      }

      id = R.id.tv_awb_number;
      AppUIMediumTextView tvAwbNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbNumber == null) {
        break missingId;
      }

      id = R.id.tv_awb_number_continuous;
      AppUIMediumTextView tvAwbNumberContinuous = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbNumberContinuous == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      AppUIMediumTextView tvCircleName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_circle_value;
      AppUIMediumTextView tvCircleValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCircleValue == null) {
        break missingId;
      }

      id = R.id.tv_exposure;
      AppUIMediumTextView tvExposure = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExposure == null) {
        break missingId;
      }

      id = R.id.tv_exposure_number;
      AppUIMediumTextView tvExposureNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExposureNumber == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      AppUIMediumTextView tvFocus = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_focus_mode;
      AppUIMediumTextView tvFocusMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFocusMode == null) {
        break missingId;
      }

      id = R.id.tv_iso;
      AppUIMediumTextView tvIso = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIso == null) {
        break missingId;
      }

      id = R.id.tv_iso_number;
      AppUIMediumTextView tvIsoNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIsoNumber == null) {
        break missingId;
      }

      id = R.id.tv_lens_zoom;
      AppUIMediumTextView tvLensZoom = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLensZoom == null) {
        break missingId;
      }

      id = R.id.tv_lens_zoom_number;
      AppUIMediumTextView tvLensZoomNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLensZoomNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_value;
      AppUIMediumTextView tvNumberValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumberValue == null) {
        break missingId;
      }

      id = R.id.tvSaveRecipeTips;
      AppUIRegularTextView tvSaveRecipeTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRecipeTips == null) {
        break missingId;
      }

      id = R.id.tv_shutter_speed;
      AppUIMediumTextView tvShutterSpeed = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSpeed == null) {
        break missingId;
      }

      id = R.id.tv_shutter_speed_number;
      AppUIMediumTextView tvShutterSpeedNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSpeedNumber == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      AppUIMediumTextView tvSpeedValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_timer_value;
      AppUIMediumTextView tvTimerValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerValue == null) {
        break missingId;
      }

      id = R.id.tv_white_balance;
      AppUIMediumTextView tvWhiteBalance = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBalance == null) {
        break missingId;
      }

      id = R.id.tv_white_balance_continuous;
      AppUIMediumTextView tvWhiteBalanceContinuous = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBalanceContinuous == null) {
        break missingId;
      }

      id = R.id.zoomSemicircleView;
      // Last required lookup; reaching the line after this check means all 65 views were found.
      ZoomSemicircleView zoomSemicircleView = (ZoomSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (zoomSemicircleView == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup has succeeded. A non-ConstraintLayout
      // root that contains every id throws ClassCastException here, while a root lacking any id
      // throws the missing-view exception first, whatever its class.
      return new FragmentCameraBottomParamsBinding((ConstraintLayout) rootView, awbSemicircleView,
          clCirclePanel, clExposure, clFocus, clIso, clLensZoom, clParamsPanel, clShutterSpeed,
          clWb, clWbContinuous, exposureSemicircleView, focusSemicircleView, guideline, guideline1,
          isoSemicircleView, ivAutoParams, ivVelvaNix, ivEvAutoLogo, ivFocusAutoLogo, ivIsoAutoLogo,
          ivSaveRecipe, ivSsAutoLogo, ivWbAutoLogo, ivWbAutoLogoContinuous, ivWbMode,
          ivWbModeContinuous, llContinuousParams, llEvTitle, llFocusTitle, llIsoTitle, llNumber,
          llRecipePanel, llSpeed, llSsTitle, llTimer, llWbTitle, llWbTitleContinuous, rlVelvaNix,
          rlWbTopTitle, rlWbTopTitleContinuous, rlZoomQuickPanel, rvZoomBtn, ssSemicircleView,
          tvVelvaNixTips, tvAwbNumber, tvAwbNumberContinuous, tvCircleName, tvCircleValue,
          tvExposure, tvExposureNumber, tvFocus, tvFocusMode, tvIso, tvIsoNumber, tvLensZoom,
          tvLensZoomNumber, tvNumberValue, tvSaveRecipeTips, tvShutterSpeed, tvShutterSpeedNumber,
          tvSpeedValue, tvTimerValue, tvWhiteBalance, tvWhiteBalanceContinuous, zoomSemicircleView);
    }
    // id always holds the id of the lookup that failed, because it is assigned before each break.
    // getResourceName returns the full name in package:type/entry form, for example
    // "com.weltetec.depthEditor:id/clFocus". If the id is not in the app's resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is raised as NullPointerException rather than returning null, so callers never
    // receive a partly filled binding, and every @NonNull field holds true for any instance that
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
