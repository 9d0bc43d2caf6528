/*
 * Binds the views of one inflated bottom-menu layout to typed final fields, so callers reach each
 * child without doing their own id lookups. Either inflate overload builds the view tree from the
 * layout resource and hands its root to bind. bind looks up all 36 child ids in a fixed order,
 * casts each result to its declared type, and passes them with the root to the private
 * constructor. If any lookup returns null, bind stops at that id and throws a NullPointerException
 * naming it, so a binding object exists only when every field is set. getRoot returns the root,
 * which bind casts to ConstraintLayout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.app.page.edit.views.RalriLioUndoRedoView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

/**
 * Holds one reference per child view, fixed at construction; there is no setter or rebind, so
 * pointing at a different view tree needs a fresh inflate or bind call.
 */
public final class PageRalriLioBottomMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than the plain View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields below are final and are never null once an instance exists, because bind
   * refuses to construct one while any lookup is missing; their declared types must match the
   * layout, since bind casts to them.
   */
  @NonNull
  public final ConstraintLayout bottomNavBar;

  @NonNull
  public final ImageView btnBrush;

  @NonNull
  public final ImageView btnCloning;

  @NonNull
  public final ImageView btnNavClose;

  @NonNull
  public final ImageView btnNavDone;

  @NonNull
  public final ImageView btnOriginal;

  /**
   * Unlike the other btn fields, which are ImageView, this one is a CommonDialogBtnTextView, and
   * bind casts the found view to that class, so a different view type under this id fails with a
   * ClassCastException there.
   */
  @NonNull
  public final CommonDialogBtnTextView btnResetDepth;

  @NonNull
  public final ImageView btnRestore;

  @NonNull
  public final ImageView btnTutorial;

  @NonNull
  public final ConstraintLayout clDepthColorAdjust;

  @NonNull
  public final ConstraintLayout clFeaturePanel;

  /**
   * Typed as plain View, like vGradientBar, so bind does no cast for it and any view class under
   * this id is accepted.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivDepthColorTypeSwitch;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSwitchColor;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout origAdjustUnfoldViewGroup;

  @NonNull
  public final ConstraintLayout paintAdjustUnfoldViewGroup;

  @NonNull
  public final AccurateOKRuleView ruleViewBrushPaintHardness;

  @NonNull
  public final AccurateOKRuleView ruleViewBrushPaintSize;

  @NonNull
  public final AccurateOKRuleView ruleViewOriginal;

  @NonNull
  public final AppUILightTextView tvBrushPaintHardnessLabel;

  @NonNull
  public final AppUILightTextView tvBrushPaintHardnessValue;

  @NonNull
  public final AppUILightTextView tvBrushPaintSizeLabel;

  @NonNull
  public final AppUILightTextView tvBrushPaintSizeValue;

  /**
   * tvFar and tvNear are the only AppUIMediumTextView fields; the other text fields are
   * AppUILightTextView, and a layout that swaps them throws at the matching cast in bind.
   */
  @NonNull
  public final AppUIMediumTextView tvFar;

  @NonNull
  public final AppUIMediumTextView tvNear;

  @NonNull
  public final AppUILightTextView tvOriginalLabel;

  @NonNull
  public final AppUILightTextView tvOriginalValue;

  @NonNull
  public final AppUILightTextView tvTabBrush;

  @NonNull
  public final AppUILightTextView tvTabCloning;

  @NonNull
  public final AppUILightTextView tvTabColor;

  @NonNull
  public final AppUILightTextView tvTabOriginal;

  @NonNull
  public final AppUILightTextView tvTabRestore;

  @NonNull
  public final RalriLioUndoRedoView undoRedoView;

  @NonNull
  public final View vGradientBar;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * succeeded, which is what makes the NonNull annotations hold. Parameters follow the field
   * order, and bind passes them in that order, so adding a view means changing the field, this
   * list, the assignments and the call in bind together.
   */
  private PageRalriLioBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavBar, @NonNull ImageView btnBrush,
      @NonNull ImageView btnCloning, @NonNull ImageView btnNavClose, @NonNull ImageView btnNavDone,
      @NonNull ImageView btnOriginal, @NonNull CommonDialogBtnTextView btnResetDepth,
      @NonNull ImageView btnRestore, @NonNull ImageView btnTutorial,
      @NonNull ConstraintLayout clDepthColorAdjust, @NonNull ConstraintLayout clFeaturePanel,
      @NonNull View divideLine, @NonNull ImageView ivDepthColorTypeSwitch,
      @NonNull ImageView ivPreview, @NonNull ImageView ivSwitchColor,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout origAdjustUnfoldViewGroup,
      @NonNull ConstraintLayout paintAdjustUnfoldViewGroup,
      @NonNull AccurateOKRuleView ruleViewBrushPaintHardness,
      @NonNull AccurateOKRuleView ruleViewBrushPaintSize,
      @NonNull AccurateOKRuleView ruleViewOriginal,
      @NonNull AppUILightTextView tvBrushPaintHardnessLabel,
      @NonNull AppUILightTextView tvBrushPaintHardnessValue,
      @NonNull AppUILightTextView tvBrushPaintSizeLabel,
      @NonNull AppUILightTextView tvBrushPaintSizeValue, @NonNull AppUIMediumTextView tvFar,
      @NonNull AppUIMediumTextView tvNear, @NonNull AppUILightTextView tvOriginalLabel,
      @NonNull AppUILightTextView tvOriginalValue, @NonNull AppUILightTextView tvTabBrush,
      @NonNull AppUILightTextView tvTabCloning, @NonNull AppUILightTextView tvTabColor,
      @NonNull AppUILightTextView tvTabOriginal, @NonNull AppUILightTextView tvTabRestore,
      @NonNull RalriLioUndoRedoView undoRedoView, @NonNull View vGradientBar) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.btnBrush = btnBrush;
    this.btnCloning = btnCloning;
    this.btnNavClose = btnNavClose;
    this.btnNavDone = btnNavDone;
    this.btnOriginal = btnOriginal;
    this.btnResetDepth = btnResetDepth;
    this.btnRestore = btnRestore;
    this.btnTutorial = btnTutorial;
    this.clDepthColorAdjust = clDepthColorAdjust;
    this.clFeaturePanel = clFeaturePanel;
    this.divideLine = divideLine;
    this.ivDepthColorTypeSwitch = ivDepthColorTypeSwitch;
    this.ivPreview = ivPreview;
    this.ivSwitchColor = ivSwitchColor;
    this.mainContainer = mainContainer;
    this.origAdjustUnfoldViewGroup = origAdjustUnfoldViewGroup;
    this.paintAdjustUnfoldViewGroup = paintAdjustUnfoldViewGroup;
    this.ruleViewBrushPaintHardness = ruleViewBrushPaintHardness;
    this.ruleViewBrushPaintSize = ruleViewBrushPaintSize;
    this.ruleViewOriginal = ruleViewOriginal;
    this.tvBrushPaintHardnessLabel = tvBrushPaintHardnessLabel;
    this.tvBrushPaintHardnessValue = tvBrushPaintHardnessValue;
    this.tvBrushPaintSizeLabel = tvBrushPaintSizeLabel;
    this.tvBrushPaintSizeValue = tvBrushPaintSizeValue;
    this.tvFar = tvFar;
    this.tvNear = tvNear;
    this.tvOriginalLabel = tvOriginalLabel;
    this.tvOriginalValue = tvOriginalValue;
    this.tvTabBrush = tvTabBrush;
    this.tvTabCloning = tvTabCloning;
    this.tvTabColor = tvTabColor;
    this.tvTabOriginal = tvTabOriginal;
    this.tvTabRestore = tvTabRestore;
    this.undoRedoView = undoRedoView;
    this.vGradientBar = vGradientBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind or produced by inflate; when inflate ran with
    // attachToParent true, this is the child just added to parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static PageRalriLioBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no parent to resolve
    // against, and the caller must supply layout params when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRalriLioBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root, with
    // parent only building its layout params; the explicit addView below then attaches it, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.page_depth_fix_bottom_menu, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws only once the view is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static PageRalriLioBottomMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out of it to the throw below, skipping the
    // constructor, and id then holds the id of the lookup that failed. The label shares its name
    // with the later String variable, which Java allows because labels and variables live in
    // separate namespaces.
    missingId: {
      // Lookups stop at the first null, so only one id is ever reported; for example, if both
      // btn_cloning and tv_far are absent, the message names btn_cloning and tv_far is never
      // searched.
      id = R.id.bottom_nav_bar;
      // If a view exists under the id but is of another class, this cast throws a
      // ClassCastException instead of taking the missing-id path.
      ConstraintLayout bottomNavBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.btn_brush;
      ImageView btnBrush = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBrush == null) {
        break missingId;
      }

      id = R.id.btn_cloning;
      ImageView btnCloning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCloning == null) {
        break missingId;
      }

      id = R.id.btn_nav_close;
      ImageView btnNavClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNavClose == null) {
        break missingId;
      }

      id = R.id.btn_nav_done;
      ImageView btnNavDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNavDone == null) {
        break missingId;
      }

      id = R.id.btn_original;
      ImageView btnOriginal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOriginal == null) {
        break missingId;
      }

      id = R.id.btn_reset_depth;
      CommonDialogBtnTextView btnResetDepth = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnResetDepth == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      ImageView btnRestore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_tutorial;
      ImageView btnTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.cl_depth_color_adjust;
      ConstraintLayout clDepthColorAdjust = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDepthColorAdjust == null) {
        break missingId;
      }

      id = R.id.cl_feature_panel;
      ConstraintLayout clFeaturePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFeaturePanel == null) {
        break missingId;
      }

      id = R.id.divide_line;
      // No cast here, so this lookup can fail only when the id is absent, never because of the
      // view's type.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_depth_color_type_switch;
      ImageView ivDepthColorTypeSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDepthColorTypeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_switch_color;
      ImageView ivSwitchColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchColor == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.orig_adjust_unfold_view_group;
      ConstraintLayout origAdjustUnfoldViewGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (origAdjustUnfoldViewGroup == null) {
        break missingId;
      }

      id = R.id.paint_adjust_unfold_view_group;
      ConstraintLayout paintAdjustUnfoldViewGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (paintAdjustUnfoldViewGroup == null) {
        break missingId;
      }

      id = R.id.rule_view_brush_paint_hardness;
      AccurateOKRuleView ruleViewBrushPaintHardness = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewBrushPaintHardness == null) {
        break missingId;
      }

      id = R.id.rule_view_brush_paint_size;
      AccurateOKRuleView ruleViewBrushPaintSize = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewBrushPaintSize == null) {
        break missingId;
      }

      id = R.id.rule_view_original;
      AccurateOKRuleView ruleViewOriginal = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewOriginal == null) {
        break missingId;
      }

      id = R.id.tv_brush_paint_hardness_label;
      AppUILightTextView tvBrushPaintHardnessLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrushPaintHardnessLabel == null) {
        break missingId;
      }

      id = R.id.tv_brush_paint_hardness_value;
      AppUILightTextView tvBrushPaintHardnessValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrushPaintHardnessValue == null) {
        break missingId;
      }

      id = R.id.tv_brush_paint_size_label;
      AppUILightTextView tvBrushPaintSizeLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrushPaintSizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_brush_paint_size_value;
      AppUILightTextView tvBrushPaintSizeValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrushPaintSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_far;
      AppUIMediumTextView tvFar = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFar == null) {
        break missingId;
      }

      id = R.id.tv_near;
      AppUIMediumTextView tvNear = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNear == null) {
        break missingId;
      }

      id = R.id.tv_original_label;
      AppUILightTextView tvOriginalLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalLabel == null) {
        break missingId;
      }

      id = R.id.tv_original_value;
      AppUILightTextView tvOriginalValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalValue == null) {
        break missingId;
      }

      id = R.id.tv_tab_brush;
      AppUILightTextView tvTabBrush = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabBrush == null) {
        break missingId;
      }

      id = R.id.tv_tab_cloning;
      AppUILightTextView tvTabCloning = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabCloning == null) {
        break missingId;
      }

      id = R.id.tv_tab_color;
      AppUILightTextView tvTabColor = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabColor == null) {
        break missingId;
      }

      id = R.id.tv_tab_original;
      AppUILightTextView tvTabOriginal = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabOriginal == null) {
        break missingId;
      }

      id = R.id.tv_tab_restore;
      AppUILightTextView tvTabRestore = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabRestore == null) {
        break missingId;
      }

      id = R.id.undo_redo_view;
      RalriLioUndoRedoView undoRedoView = (RalriLioUndoRedoView) ViewBindings.findChildViewById(rootView, id);
      if (undoRedoView == null) {
        break missingId;
      }

      id = R.id.v_gradient_bar;
      View vGradientBar = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a root of another type passes every child
      // lookup and then throws a ClassCastException here.
      return new PageRalriLioBottomMenuBinding((ConstraintLayout) rootView, bottomNavBar, btnBrush,
          btnCloning, btnNavClose, btnNavDone, btnOriginal, btnResetDepth, btnRestore, btnTutorial,
          clDepthColorAdjust, clFeaturePanel, divideLine, ivDepthColorTypeSwitch, ivPreview,
          ivSwitchColor, mainContainer, origAdjustUnfoldViewGroup, paintAdjustUnfoldViewGroup,
          ruleViewBrushPaintHardness, ruleViewBrushPaintSize, ruleViewOriginal,
          tvBrushPaintHardnessLabel, tvBrushPaintHardnessValue, tvBrushPaintSizeLabel,
          tvBrushPaintSizeValue, tvFar, tvNear, tvOriginalLabel, tvOriginalValue, tvTabBrush,
          tvTabCloning, tvTabColor, tvTabOriginal, tvTabRestore, undoRedoView, vGradientBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name, so the message identifies the view by its layout id rather than by a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and of both inflate overloads get
    // either a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
