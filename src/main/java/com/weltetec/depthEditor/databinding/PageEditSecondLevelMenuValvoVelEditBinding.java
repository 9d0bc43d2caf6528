/*
 * Holds typed references to the views of the layout page_edit_second_level_menu_tune_mask_edit, so
 * callers reach each child through a final field instead of repeated lookups. The two inflate
 * overloads create that layout and hand its root to bind. bind looks up every required child by
 * resource ID, casts each to its declared type and passes them all to the private constructor. A
 * binding exists only when every child was found; otherwise bind throws before any instance is
 * made. Callers then use getRoot to place or show the whole panel and use the public fields to
 * wire up its controls.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBar;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.utils.view.CustomShapeView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot. Instances come only
 * from the static bind and inflate methods, because the constructor is private.
 */
public final class PageEditSecondLevelMenuValvoVelEditBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed through getRoot. bind casts the
   * passed view to ConstraintLayout, so a root of any other type fails with ClassCastException
   * before this field is set.
   */
  private final ConstraintLayout rootView;

  /**
   * The cl-prefixed fields are ConstraintLayout children. Each is assigned once in the constructor
   * and is non-null in any instance, since bind refuses to build one when a lookup returns null.
   */
  public final ConstraintLayout clColorColor;

  public final ConstraintLayout clColorInvert;

  public final ConstraintLayout clCommonBrushHardness;

  public final ConstraintLayout clCommonBrushOpacity;

  public final ConstraintLayout clCommonBrushPanel;

  public final ConstraintLayout clCommonBrushSize;

  public final ConstraintLayout clCommonFeatherPanel;

  public final ConstraintLayout clCommonFeatherSize;

  public final ConstraintLayout clCommonInvert;

  /**
   * This binding only holds the mask panel containers and never changes their visibility. Choosing
   * which panel shows is left to the code that uses the fields.
   */
  public final ConstraintLayout clEditColorMaskPanel;

  public final ConstraintLayout clEditCommonMaskPanel;

  public final ConstraintLayout clEditLinearMaskPanel;

  public final ConstraintLayout clEditLuminanceMaskPanel;

  public final ConstraintLayout clEditRadialMaskPanel;

  public final ConstraintLayout clLinearInvert;

  public final ConstraintLayout clLinearReflect;

  public final ConstraintLayout clLuminanceColor;

  public final ConstraintLayout clLuminanceInvert;

  public final ConstraintLayout clRadialFeather;

  public final ConstraintLayout clRadialInvert;

  /**
   * The CustomShapeView fields use a project view type. bind casts to it, so the layout must
   * declare that class, or a subclass, under these IDs or a ClassCastException follows.
   */
  public final CustomShapeView csvColorPickColor;

  public final CustomShapeView csvColorPickColorBg;

  public final CustomShapeView csvPickColor;

  public final CustomShapeView csvPickColorBg;

  /**
   * ImageView fields, like every field here, are public and final. Callers can attach listeners or
   * change images, but they cannot replace the reference.
   */
  public final ImageView ivCancel;

  public final ImageView ivColorColor;

  public final ImageView ivColorInvert;

  public final ImageView ivCommonInvert;

  public final ImageView ivDone;

  public final ImageView ivLinearInvert;

  public final ImageView ivLinearReflect;

  public final ImageView ivLuminanceColor;

  public final ImageView ivLuminanceInvert;

  public final ImageView ivRadialFeather;

  public final ImageView ivRadialInvert;

  /**
   * Stored like any other ImageView. Nothing in this class shows, hides or configures it.
   */
  public final ImageView ivVipIcon;

  /**
   * llColorLab really is a LinearLayout, but some later ll-prefixed fields are not. The declared
   * type, not the prefix, decides what bind casts to.
   */
  public final LinearLayout llColorLab;

  /**
   * Despite its ll prefix this field is a ConstraintLayout, matching the cast in bind. Changing
   * the element type in the layout means changing this field, the constructor parameter and the
   * cast together.
   */
  public final ConstraintLayout llColorRange;

  public final LinearLayout llCommonBrush;

  public final LinearLayout llCommonFeather;

  public final LinearLayout llCommonRestore;

  public final LinearLayout llEditMask;

  /**
   * Also a ConstraintLayout under an ll name, as is llRadialFeatherSize below. Code that calls
   * LinearLayout-only methods on them will not compile.
   */
  public final ConstraintLayout llLuminanceRange;

  public final ConstraintLayout llRadialFeatherSize;

  /**
   * RelativeLayout children, looked up and cast the same way as the rest.
   */
  public final RelativeLayout rlBottomBar;

  public final RelativeLayout rlLuminanceAdjust;

  /**
   * The AccurateOKRuleView fields are project views. This class only stores them and sets no
   * values, ranges or listeners on them.
   */
  public final AccurateOKRuleView ruleViewBrushPaintHardness;

  public final AccurateOKRuleView ruleViewBrushPaintOpacity;

  public final AccurateOKRuleView ruleViewBrushPaintSize;

  public final AccurateOKRuleView ruleViewColorRange;

  public final AccurateOKRuleView ruleViewCommonFeatherSize;

  public final AccurateOKRuleView ruleViewLuminanceRange;

  public final AccurateOKRuleView ruleViewRadialFeather;

  /**
   * This binding sets no adapter on the RecyclerView. A caller must attach one before the list can
   * show items.
   */
  public final RecyclerView rvAdjustColor;

  /**
   * GradientSeekBar from the tuneHSL package, stored as found, with no listener or progress set
   * here.
   */
  public final GradientSeekBar sbLuminance;

  /**
   * Declared as plain TextView, while the brush and feather Number fields use
   * AppUIRegularTextView. Each cast in bind follows the declared type, so the layout may use
   * TextView or any subclass for these IDs.
   */
  public final TextView tvColorRange;

  public final TextView tvColorRangeNumber;

  /**
   * AppUIRegularTextView requires the layout element under this ID to be that class or a subclass.
   * A plain TextView there would make bind throw ClassCastException.
   */
  public final AppUIRegularTextView tvCommonBrushHardnessNumber;

  public final AppUIRegularTextView tvCommonBrushOpacityNumber;

  public final AppUIRegularTextView tvCommonBrushSizeNumber;

  public final AppUIRegularTextView tvCommonFeatherSizeNumber;

  public final TextView tvLuminance;

  public final TextView tvLuminanceRange;

  public final TextView tvLuminanceRangeNumber;

  public final TextView tvLuminanceValue;

  public final AppUIRegularTextView tvRadialFeatherSizeNumber;

  /**
   * tvReset is the only AppUILightTextView among the fields, so it needs its own import and cast.
   */
  public final AppUILightTextView tvReset;

  /**
   * Private so that only bind creates instances. Parameters arrive in the order the fields are
   * declared and are stored without checks, because bind has already rejected every null.
   */
  private PageEditSecondLevelMenuValvoVelEditBinding(ConstraintLayout rootView,
      ConstraintLayout clColorColor, ConstraintLayout clColorInvert,
      ConstraintLayout clCommonBrushHardness,
      ConstraintLayout clCommonBrushOpacity,
      ConstraintLayout clCommonBrushPanel, ConstraintLayout clCommonBrushSize,
      ConstraintLayout clCommonFeatherPanel,
      ConstraintLayout clCommonFeatherSize, ConstraintLayout clCommonInvert,
      ConstraintLayout clEditColorMaskPanel,
      ConstraintLayout clEditCommonMaskPanel,
      ConstraintLayout clEditLinearMaskPanel,
      ConstraintLayout clEditLuminanceMaskPanel,
      ConstraintLayout clEditRadialMaskPanel, ConstraintLayout clLinearInvert,
      ConstraintLayout clLinearReflect, ConstraintLayout clLuminanceColor,
      ConstraintLayout clLuminanceInvert, ConstraintLayout clRadialFeather,
      ConstraintLayout clRadialInvert, CustomShapeView csvColorPickColor,
      CustomShapeView csvColorPickColorBg, CustomShapeView csvPickColor,
      CustomShapeView csvPickColorBg, ImageView ivCancel,
      ImageView ivColorColor, ImageView ivColorInvert,
      ImageView ivCommonInvert, ImageView ivDone,
      ImageView ivLinearInvert, ImageView ivLinearReflect,
      ImageView ivLuminanceColor, ImageView ivLuminanceInvert,
      ImageView ivRadialFeather, ImageView ivRadialInvert,
      ImageView ivVipIcon, LinearLayout llColorLab,
      ConstraintLayout llColorRange, LinearLayout llCommonBrush,
      LinearLayout llCommonFeather, LinearLayout llCommonRestore,
      LinearLayout llEditMask, ConstraintLayout llLuminanceRange,
      ConstraintLayout llRadialFeatherSize, RelativeLayout rlBottomBar,
      RelativeLayout rlLuminanceAdjust,
      AccurateOKRuleView ruleViewBrushPaintHardness,
      AccurateOKRuleView ruleViewBrushPaintOpacity,
      AccurateOKRuleView ruleViewBrushPaintSize,
      AccurateOKRuleView ruleViewColorRange,
      AccurateOKRuleView ruleViewCommonFeatherSize,
      AccurateOKRuleView ruleViewLuminanceRange,
      AccurateOKRuleView ruleViewRadialFeather, RecyclerView rvAdjustColor,
      GradientSeekBar sbLuminance, TextView tvColorRange,
      TextView tvColorRangeNumber, AppUIRegularTextView tvCommonBrushHardnessNumber,
      AppUIRegularTextView tvCommonBrushOpacityNumber,
      AppUIRegularTextView tvCommonBrushSizeNumber,
      AppUIRegularTextView tvCommonFeatherSizeNumber, TextView tvLuminance,
      TextView tvLuminanceRange, TextView tvLuminanceRangeNumber,
      TextView tvLuminanceValue, AppUIRegularTextView tvRadialFeatherSizeNumber,
      AppUILightTextView tvReset) {
    // The assignments are independent writes to final fields, so their order has no effect.
    this.rootView = rootView;
    this.clColorColor = clColorColor;
    this.clColorInvert = clColorInvert;
    this.clCommonBrushHardness = clCommonBrushHardness;
    this.clCommonBrushOpacity = clCommonBrushOpacity;
    this.clCommonBrushPanel = clCommonBrushPanel;
    this.clCommonBrushSize = clCommonBrushSize;
    this.clCommonFeatherPanel = clCommonFeatherPanel;
    this.clCommonFeatherSize = clCommonFeatherSize;
    this.clCommonInvert = clCommonInvert;
    this.clEditColorMaskPanel = clEditColorMaskPanel;
    this.clEditCommonMaskPanel = clEditCommonMaskPanel;
    this.clEditLinearMaskPanel = clEditLinearMaskPanel;
    this.clEditLuminanceMaskPanel = clEditLuminanceMaskPanel;
    this.clEditRadialMaskPanel = clEditRadialMaskPanel;
    this.clLinearInvert = clLinearInvert;
    this.clLinearReflect = clLinearReflect;
    this.clLuminanceColor = clLuminanceColor;
    this.clLuminanceInvert = clLuminanceInvert;
    this.clRadialFeather = clRadialFeather;
    this.clRadialInvert = clRadialInvert;
    this.csvColorPickColor = csvColorPickColor;
    this.csvColorPickColorBg = csvColorPickColorBg;
    this.csvPickColor = csvPickColor;
    this.csvPickColorBg = csvPickColorBg;
    this.ivCancel = ivCancel;
    this.ivColorColor = ivColorColor;
    this.ivColorInvert = ivColorInvert;
    this.ivCommonInvert = ivCommonInvert;
    this.ivDone = ivDone;
    this.ivLinearInvert = ivLinearInvert;
    this.ivLinearReflect = ivLinearReflect;
    this.ivLuminanceColor = ivLuminanceColor;
    this.ivLuminanceInvert = ivLuminanceInvert;
    this.ivRadialFeather = ivRadialFeather;
    this.ivRadialInvert = ivRadialInvert;
    this.ivVipIcon = ivVipIcon;
    this.llColorLab = llColorLab;
    this.llColorRange = llColorRange;
    this.llCommonBrush = llCommonBrush;
    this.llCommonFeather = llCommonFeather;
    this.llCommonRestore = llCommonRestore;
    this.llEditMask = llEditMask;
    this.llLuminanceRange = llLuminanceRange;
    this.llRadialFeatherSize = llRadialFeatherSize;
    this.rlBottomBar = rlBottomBar;
    this.rlLuminanceAdjust = rlLuminanceAdjust;
    this.ruleViewBrushPaintHardness = ruleViewBrushPaintHardness;
    this.ruleViewBrushPaintOpacity = ruleViewBrushPaintOpacity;
    this.ruleViewBrushPaintSize = ruleViewBrushPaintSize;
    this.ruleViewColorRange = ruleViewColorRange;
    this.ruleViewCommonFeatherSize = ruleViewCommonFeatherSize;
    this.ruleViewLuminanceRange = ruleViewLuminanceRange;
    this.ruleViewRadialFeather = ruleViewRadialFeather;
    this.rvAdjustColor = rvAdjustColor;
    this.sbLuminance = sbLuminance;
    this.tvColorRange = tvColorRange;
    this.tvColorRangeNumber = tvColorRangeNumber;
    this.tvCommonBrushHardnessNumber = tvCommonBrushHardnessNumber;
    this.tvCommonBrushOpacityNumber = tvCommonBrushOpacityNumber;
    this.tvCommonBrushSizeNumber = tvCommonBrushSizeNumber;
    this.tvCommonFeatherSizeNumber = tvCommonFeatherSizeNumber;
    this.tvLuminance = tvLuminance;
    this.tvLuminanceRange = tvLuminanceRange;
    this.tvLuminanceRangeNumber = tvLuminanceRangeNumber;
    this.tvLuminanceValue = tvLuminanceValue;
    this.tvRadialFeatherSizeNumber = tvRadialFeatherSizeNumber;
    // Java requires each final field to be assigned exactly once in this constructor. Adding a
    // field therefore needs a new parameter, an assignment here, a lookup in bind and a matching
    // argument in its constructor call.
    this.tvReset = tvReset;
  }

  /**
   * Overridden with a covariant ConstraintLayout return type, so callers get the concrete root
   * type without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. With a null parent, LayoutInflater does not apply the
   * root's layout attributes against any parent, and nothing is attached.
   */
  public static PageEditSecondLevelMenuValvoVelEditBinding inflate(
      LayoutInflater inflater) {
    // false is required here: with a null parent, passing true would reach parent.addView and
    // throw NullPointerException.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the LayoutParams generated for the root during inflation. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  public static PageEditSecondLevelMenuValvoVelEditBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is the view bind needs. Attachment, when wanted, happens separately below.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_mask_edit, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent, using the LayoutParams built during inflation.
      parent.addView(root);
    }
    // Attachment happens before bind. If bind then throws for a missing ID, root has already been
    // added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view that roots this layout, including one inflated elsewhere. It must be a
   * ConstraintLayout holding every ID below, else bind throws NullPointerException for a missing
   * ID or ClassCastException for a wrong type.
   */
  public static PageEditSecondLevelMenuValvoVelEditBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its ID.
    int id;
    // The labeled block lets every failed lookup jump past the return to the error code, with id
    // still holding the ID that failed. Only that failure path reaches the code after the block.
    missingId: {
      // Lookups run in field order, so when several IDs are missing the first in this order is
      // reported. For example, with both cl_color_color and tv_reset absent, the message names
      // cl_color_color.
      id = R.id.cl_color_color;
      // findChildViewById searches the views beneath rootView, so an ID carried only by the root
      // itself would not be found here.
      ConstraintLayout clColorColor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clColorColor == null) {
        break missingId;
      }

      id = R.id.cl_color_invert;
      ConstraintLayout clColorInvert = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clColorInvert == null) {
        break missingId;
      }

      id = R.id.cl_common_brush_hardness;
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

      id = R.id.cl_common_feather_panel;
      ConstraintLayout clCommonFeatherPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCommonFeatherPanel == null) {
        break missingId;
      }

      id = R.id.cl_common_feather_size;
      ConstraintLayout clCommonFeatherSize = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCommonFeatherSize == null) {
        break missingId;
      }

      id = R.id.cl_common_invert;
      ConstraintLayout clCommonInvert = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCommonInvert == null) {
        break missingId;
      }

      id = R.id.cl_edit_color_mask_panel;
      ConstraintLayout clEditColorMaskPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEditColorMaskPanel == null) {
        break missingId;
      }

      id = R.id.cl_edit_common_mask_panel;
      ConstraintLayout clEditCommonMaskPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEditCommonMaskPanel == null) {
        break missingId;
      }

      id = R.id.cl_edit_linear_mask_panel;
      ConstraintLayout clEditLinearMaskPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEditLinearMaskPanel == null) {
        break missingId;
      }

      id = R.id.cl_edit_luminance_mask_panel;
      ConstraintLayout clEditLuminanceMaskPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEditLuminanceMaskPanel == null) {
        break missingId;
      }

      id = R.id.cl_edit_radial_mask_panel;
      ConstraintLayout clEditRadialMaskPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEditRadialMaskPanel == null) {
        break missingId;
      }

      id = R.id.cl_linear_invert;
      ConstraintLayout clLinearInvert = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLinearInvert == null) {
        break missingId;
      }

      id = R.id.cl_linear_reflect;
      ConstraintLayout clLinearReflect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLinearReflect == null) {
        break missingId;
      }

      id = R.id.cl_luminance_color;
      ConstraintLayout clLuminanceColor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLuminanceColor == null) {
        break missingId;
      }

      id = R.id.cl_luminance_invert;
      ConstraintLayout clLuminanceInvert = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLuminanceInvert == null) {
        break missingId;
      }

      id = R.id.cl_radial_feather;
      ConstraintLayout clRadialFeather = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRadialFeather == null) {
        break missingId;
      }

      id = R.id.cl_radial_invert;
      ConstraintLayout clRadialInvert = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRadialInvert == null) {
        break missingId;
      }

      // Cast to CustomShapeView. A view of another class under csv_color_pick_color throws
      // ClassCastException here instead of being reported as missing.
      id = R.id.csv_color_pick_color;
      CustomShapeView csvColorPickColor = (CustomShapeView) ViewBindings.findChildViewById(rootView, id);
      if (csvColorPickColor == null) {
        break missingId;
      }

      id = R.id.csv_color_pick_color_bg;
      CustomShapeView csvColorPickColorBg = (CustomShapeView) ViewBindings.findChildViewById(rootView, id);
      if (csvColorPickColorBg == null) {
        break missingId;
      }

      id = R.id.csv_pick_color;
      CustomShapeView csvPickColor = (CustomShapeView) ViewBindings.findChildViewById(rootView, id);
      if (csvPickColor == null) {
        break missingId;
      }

      id = R.id.csv_pick_color_bg;
      CustomShapeView csvPickColorBg = (CustomShapeView) ViewBindings.findChildViewById(rootView, id);
      if (csvPickColorBg == null) {
        break missingId;
      }

      // The bottom-bar image lookups start here. They follow the same find, null check and break
      // pattern as every other child.
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_color_color;
      ImageView ivColorColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColorColor == null) {
        break missingId;
      }

      id = R.id.iv_color_invert;
      ImageView ivColorInvert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColorInvert == null) {
        break missingId;
      }

      id = R.id.iv_common_invert;
      ImageView ivCommonInvert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommonInvert == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_linear_invert;
      ImageView ivLinearInvert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLinearInvert == null) {
        break missingId;
      }

      id = R.id.iv_linear_reflect;
      ImageView ivLinearReflect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLinearReflect == null) {
        break missingId;
      }

      id = R.id.iv_luminance_color;
      ImageView ivLuminanceColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLuminanceColor == null) {
        break missingId;
      }

      id = R.id.iv_luminance_invert;
      ImageView ivLuminanceInvert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLuminanceInvert == null) {
        break missingId;
      }

      id = R.id.iv_radial_feather;
      ImageView ivRadialFeather = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRadialFeather == null) {
        break missingId;
      }

      id = R.id.iv_radial_invert;
      ImageView ivRadialInvert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRadialInvert == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      // The cast target changes within the ll group: ll_color_lab is cast to LinearLayout, but
      // ll_color_range on the next lookup is cast to ConstraintLayout.
      id = R.id.ll_color_lab;
      LinearLayout llColorLab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llColorLab == null) {
        break missingId;
      }

      // This cast must agree with the field type. If the layout element under ll_color_range
      // became a LinearLayout, this line would throw ClassCastException.
      id = R.id.ll_color_range;
      ConstraintLayout llColorRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llColorRange == null) {
        break missingId;
      }

      id = R.id.ll_common_brush;
      LinearLayout llCommonBrush = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommonBrush == null) {
        break missingId;
      }

      id = R.id.ll_common_feather;
      LinearLayout llCommonFeather = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommonFeather == null) {
        break missingId;
      }

      id = R.id.ll_common_restore;
      LinearLayout llCommonRestore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommonRestore == null) {
        break missingId;
      }

      id = R.id.ll_edit_mask;
      LinearLayout llEditMask = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEditMask == null) {
        break missingId;
      }

      id = R.id.ll_luminance_range;
      ConstraintLayout llLuminanceRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLuminanceRange == null) {
        break missingId;
      }

      id = R.id.ll_radial_feather_size;
      ConstraintLayout llRadialFeatherSize = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRadialFeatherSize == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_luminance_adjust;
      RelativeLayout rlLuminanceAdjust = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLuminanceAdjust == null) {
        break missingId;
      }

      // The rule view lookups cast to AccurateOKRuleView. Any replacement view in the layout must
      // keep that type or a subclass.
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

      id = R.id.rule_view_color_range;
      AccurateOKRuleView ruleViewColorRange = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewColorRange == null) {
        break missingId;
      }

      id = R.id.rule_view_common_feather_size;
      AccurateOKRuleView ruleViewCommonFeatherSize = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewCommonFeatherSize == null) {
        break missingId;
      }

      id = R.id.rule_view_luminance_range;
      AccurateOKRuleView ruleViewLuminanceRange = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewLuminanceRange == null) {
        break missingId;
      }

      id = R.id.rule_view_radial_feather;
      AccurateOKRuleView ruleViewRadialFeather = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewRadialFeather == null) {
        break missingId;
      }

      // Only presence and type are checked here. The RecyclerView is bound without any adapter or
      // layout manager being set by this code.
      id = R.id.rv_adjust_color;
      RecyclerView rvAdjustColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAdjustColor == null) {
        break missingId;
      }

      // GradientSeekBar is a project class. The layout must declare it, or a subclass, for
      // sb_luminance.
      id = R.id.sb_luminance;
      GradientSeekBar sbLuminance = (GradientSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbLuminance == null) {
        break missingId;
      }

      id = R.id.tv_color_range;
      TextView tvColorRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorRange == null) {
        break missingId;
      }

      id = R.id.tv_color_range_number;
      TextView tvColorRangeNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorRangeNumber == null) {
        break missingId;
      }

      // From here the Number labels are cast to AppUIRegularTextView, unlike the plain TextView
      // casts just above.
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

      id = R.id.tv_common_feather_size_number;
      AppUIRegularTextView tvCommonFeatherSizeNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommonFeatherSizeNumber == null) {
        break missingId;
      }

      id = R.id.tv_luminance;
      TextView tvLuminance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLuminance == null) {
        break missingId;
      }

      id = R.id.tv_luminance_range;
      TextView tvLuminanceRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLuminanceRange == null) {
        break missingId;
      }

      id = R.id.tv_luminance_range_number;
      TextView tvLuminanceRangeNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLuminanceRangeNumber == null) {
        break missingId;
      }

      id = R.id.tv_luminance_value;
      TextView tvLuminanceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLuminanceValue == null) {
        break missingId;
      }

      id = R.id.tv_radial_feather_size_number;
      AppUIRegularTextView tvRadialFeatherSizeNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRadialFeatherSizeNumber == null) {
        break missingId;
      }

      // Last lookup in the chain. If it succeeds, every required child is non-null and control
      // falls through to the constructor call.
      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must match the constructor's
      // parameter order, because many parameters share a type and a swap would compile yet bind
      // the wrong view to a field.
      return new PageEditSecondLevelMenuValvoVelEditBinding((ConstraintLayout) rootView,
          clColorColor, clColorInvert, clCommonBrushHardness, clCommonBrushOpacity,
          clCommonBrushPanel, clCommonBrushSize, clCommonFeatherPanel, clCommonFeatherSize,
          clCommonInvert, clEditColorMaskPanel, clEditCommonMaskPanel, clEditLinearMaskPanel,
          clEditLuminanceMaskPanel, clEditRadialMaskPanel, clLinearInvert, clLinearReflect,
          clLuminanceColor, clLuminanceInvert, clRadialFeather, clRadialInvert, csvColorPickColor,
          csvColorPickColorBg, csvPickColor, csvPickColorBg, ivCancel, ivColorColor, ivColorInvert,
          ivCommonInvert, ivDone, ivLinearInvert, ivLinearReflect, ivLuminanceColor,
          ivLuminanceInvert, ivRadialFeather, ivRadialInvert, ivVipIcon, llColorLab, llColorRange,
          llCommonBrush, llCommonFeather, llCommonRestore, llEditMask, llLuminanceRange,
          llRadialFeatherSize, rlBottomBar, rlLuminanceAdjust, ruleViewBrushPaintHardness,
          ruleViewBrushPaintOpacity, ruleViewBrushPaintSize, ruleViewColorRange,
          ruleViewCommonFeatherSize, ruleViewLuminanceRange, ruleViewRadialFeather, rvAdjustColor,
          sbLuminance, tvColorRange, tvColorRangeNumber, tvCommonBrushHardnessNumber,
          tvCommonBrushOpacityNumber, tvCommonBrushSizeNumber, tvCommonFeatherSizeNumber,
          tvLuminance, tvLuminanceRange, tvLuminanceRangeNumber, tvLuminanceValue,
          tvRadialFeatherSizeNumber, tvReset);
    }
    // id holds the last ID assigned before the break, which is the missing one. getResourceName
    // turns it into a name of the form package:id/entry; for example, it ends in id/iv_done when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
