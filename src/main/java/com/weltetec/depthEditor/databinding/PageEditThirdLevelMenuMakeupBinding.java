/*
 * Gives typed access to every view of the page_edit_third_level_menu_makeup layout. The fields
 * named for brush size, opacity and hardness each come as a ConstraintLayout container, an
 * AccurateOKRuleView and an AppUIRegularTextView number label. Alongside these are the brush and
 * mask panels, eraser and restore rows, a tab area, a bottom bar, and cancel, done and reset
 * controls. inflate builds the tree and delegates to bind, which resolves all eighteen child ids
 * in a fixed order before calling the private constructor, so a constructed binding has every
 * field set. The first missing id stops the lookup and raises an exception naming it.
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

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditThirdLevelMenuMakeupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four brush containers, the mask panel and the tab area are all ConstraintLayout fields,
   * and bind casts each found view to that type. If one of them changes to another ViewGroup in
   * the layout, its field type and cast must change too, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clCommonBrushHardness;

  @NonNull
  public final ConstraintLayout clCommonBrushOpacity;

  @NonNull
  public final ConstraintLayout clCommonBrushPanel;

  @NonNull
  public final ConstraintLayout clCommonBrushSize;

  @NonNull
  public final ConstraintLayout clEditCommonMaskPanel;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout llCommonEraser;

  @NonNull
  public final LinearLayout llCommonRestore;

  @NonNull
  public final RelativeLayout rlBottomBar;

  /**
   * All three ruler fields share one class but have distinct ids, so each is looked up separately;
   * only the id decides which field a view lands in.
   */
  @NonNull
  public final AccurateOKRuleView ruleViewBrushPaintHardness;

  @NonNull
  public final AccurateOKRuleView ruleViewBrushPaintOpacity;

  @NonNull
  public final AccurateOKRuleView ruleViewBrushPaintSize;

  /**
   * The number labels are AppUIRegularTextView, while tvReset is AppUILightTextView. Each cast in
   * bind must match the class the layout declares for that id.
   */
  @NonNull
  public final AppUIRegularTextView tvCommonBrushHardnessNumber;

  @NonNull
  public final AppUIRegularTextView tvCommonBrushOpacityNumber;

  @NonNull
  public final AppUIRegularTextView tvCommonBrushSizeNumber;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Takes one argument per field, in the same order as the declarations. Several arguments share a
   * type (six ConstraintLayouts, three ruler views, three number labels), so the argument order in
   * bind is the only thing that keeps them apart; a swapped pair would still compile.
   */
  private PageEditThirdLevelMenuMakeupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommonBrushHardness,
      @NonNull ConstraintLayout clCommonBrushOpacity,
      @NonNull ConstraintLayout clCommonBrushPanel, @NonNull ConstraintLayout clCommonBrushSize,
      @NonNull ConstraintLayout clEditCommonMaskPanel, @NonNull ConstraintLayout clTab,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull LinearLayout llCommonEraser, @NonNull LinearLayout llCommonRestore,
      @NonNull RelativeLayout rlBottomBar, @NonNull AccurateOKRuleView ruleViewBrushPaintHardness,
      @NonNull AccurateOKRuleView ruleViewBrushPaintOpacity,
      @NonNull AccurateOKRuleView ruleViewBrushPaintSize,
      @NonNull AppUIRegularTextView tvCommonBrushHardnessNumber,
      @NonNull AppUIRegularTextView tvCommonBrushOpacityNumber,
      @NonNull AppUIRegularTextView tvCommonBrushSizeNumber,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.clCommonBrushHardness = clCommonBrushHardness;
    this.clCommonBrushOpacity = clCommonBrushOpacity;
    this.clCommonBrushPanel = clCommonBrushPanel;
    this.clCommonBrushSize = clCommonBrushSize;
    this.clEditCommonMaskPanel = clEditCommonMaskPanel;
    this.clTab = clTab;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.llCommonEraser = llCommonEraser;
    this.llCommonRestore = llCommonRestore;
    this.rlBottomBar = rlBottomBar;
    this.ruleViewBrushPaintHardness = ruleViewBrushPaintHardness;
    this.ruleViewBrushPaintOpacity = ruleViewBrushPaintOpacity;
    this.ruleViewBrushPaintSize = ruleViewBrushPaintSize;
    this.tvCommonBrushHardnessNumber = tvCommonBrushHardnessNumber;
    this.tvCommonBrushOpacityNumber = tvCommonBrushOpacityNumber;
    this.tvCommonBrushSizeNumber = tvCommonBrushSizeNumber;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below, so this
    // method always binds the inflated root and not the parent.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after any addView above, leaving the root already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.cl_common_brush_hardness;
      // Lookup starts with the brush containers. findChildViewById searches only below rootView,
      // so the root itself is never matched, even if it carried this id.
      ConstraintLayout clCommonBrushHardness = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCommonBrushHardness == null) {
        break missingId;
      }

      id = R.id.cl_common_brush_opacity;
      ConstraintLayout clCommonBrushOpacity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCommonBrushOpacity == null) {
        break missingId;
      }

      id = R.id.cl_common_brush_panel;
      ConstraintLayout clCommonBrushPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCommonBrushPanel == null) {
        break missingId;
      }

      id = R.id.cl_common_brush_size;
      ConstraintLayout clCommonBrushSize = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCommonBrushSize == null) {
        break missingId;
      }

      id = R.id.cl_edit_common_mask_panel;
      ConstraintLayout clEditCommonMaskPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEditCommonMaskPanel == null) {
        break missingId;
      }

      id = R.id.cl_tab;
      ConstraintLayout clTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      // The same iv_cancel and iv_done ids appear in the other menu bindings here. Each binding
      // searches only its own rootView, so they do not pick up each other's views.
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ll_common_eraser;
      LinearLayout llCommonEraser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommonEraser == null) {
        break missingId;
      }

      id = R.id.ll_common_restore;
      LinearLayout llCommonRestore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommonRestore == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rule_view_brush_paint_hardness;
      AccurateOKRuleView ruleViewBrushPaintHardness = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewBrushPaintHardness == null) {
        break missingId;
      }

      id = R.id.rule_view_brush_paint_opacity;
      AccurateOKRuleView ruleViewBrushPaintOpacity = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewBrushPaintOpacity == null) {
        break missingId;
      }

      id = R.id.rule_view_brush_paint_size;
      AccurateOKRuleView ruleViewBrushPaintSize = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewBrushPaintSize == null) {
        break missingId;
      }

      id = R.id.tv_common_brush_hardness_number;
      AppUIRegularTextView tvCommonBrushHardnessNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommonBrushHardnessNumber == null) {
        break missingId;
      }

      id = R.id.tv_common_brush_opacity_number;
      AppUIRegularTextView tvCommonBrushOpacityNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommonBrushOpacityNumber == null) {
        break missingId;
      }

      id = R.id.tv_common_brush_size_number;
      AppUIRegularTextView tvCommonBrushSizeNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommonBrushSizeNumber == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast of rootView happens only here,
      // so a root that is not a ConstraintLayout throws ClassCastException after every child was
      // found.
      return new PageEditThirdLevelMenuMakeupBinding((ConstraintLayout) rootView,
          clCommonBrushHardness, clCommonBrushOpacity, clCommonBrushPanel, clCommonBrushSize,
          clEditCommonMaskPanel, clTab, ivCancel, ivDone, llCommonEraser, llCommonRestore,
          rlBottomBar, ruleViewBrushPaintHardness, ruleViewBrushPaintOpacity,
          ruleViewBrushPaintSize, tvCommonBrushHardnessNumber, tvCommonBrushOpacityNumber,
          tvCommonBrushSizeNumber, tvReset);
    }
    // id holds the first id that was not found. Example: if rl_bottom_bar and tv_reset are both
    // absent, the lookups before rl_bottom_bar succeed, the break happens there, and the message
    // names only rl_bottom_bar; tv_reset is reported only once rl_bottom_bar is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
