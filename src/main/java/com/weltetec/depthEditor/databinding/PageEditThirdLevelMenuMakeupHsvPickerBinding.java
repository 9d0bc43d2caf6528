/*
 * Binds the views of the page_edit_third_level_menu_makeup_hsv_picker layout: a hue bar image with
 * its indicator, an SVPickerView with a BubbleView, a hex string label with a RoundRectImageView
 * behind its name, a divider, and a bottom bar with cancel and done buttons. inflate creates the
 * tree and calls bind. bind looks up the ten child ids in order, casts each to its declared class,
 * and constructs the binding only when all are present.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.BubbleView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.SVPickerView;
import com.weltetec.depthEditor.app.page.purchase.view.RoundRectImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditThirdLevelMenuMakeupHsvPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hueBar;

  @NonNull
  public final ImageView hueBarIndicator;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final RelativeLayout rlBottomBar;

  /**
   * BubbleView and SVPickerView are app view classes from two different packages. The casts in
   * bind accept only those classes or their subclasses for these ids.
   */
  @NonNull
  public final BubbleView svBubbleView;

  @NonNull
  public final SVPickerView svPickerView;

  @NonNull
  public final AppUIRegularTextView tvColorHexString;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup; bind applies no cast
   * to it and checks only that it exists.
   */
  @NonNull
  public final View vDivideLine;

  @NonNull
  public final RoundRectImageView vHexStringBgColor;

  /**
   * Private; bind is the only caller, and it passes the views in declaration order.
   */
  private PageEditThirdLevelMenuMakeupHsvPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hueBar, @NonNull ImageView hueBarIndicator, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull RelativeLayout rlBottomBar,
      @NonNull BubbleView svBubbleView, @NonNull SVPickerView svPickerView,
      @NonNull AppUIRegularTextView tvColorHexString, @NonNull View vDivideLine,
      @NonNull RoundRectImageView vHexStringBgColor) {
    this.rootView = rootView;
    this.hueBar = hueBar;
    this.hueBarIndicator = hueBarIndicator;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.rlBottomBar = rlBottomBar;
    this.svBubbleView = svBubbleView;
    this.svPickerView = svPickerView;
    this.tvColorHexString = tvColorHexString;
    this.vDivideLine = vDivideLine;
    this.vHexStringBgColor = vHexStringBgColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupHsvPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupHsvPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters; the addView below does the
    // attaching, so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_makeup_hsv_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupHsvPickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.hue_bar;
      // findChildViewById returns null when no descendant has the id, and that null triggers the
      // break. A descendant with the id but another class makes this cast throw ClassCastException
      // instead.
      ImageView hueBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hueBar == null) {
        break missingId;
      }

      id = R.id.hue_bar_indicator;
      ImageView hueBarIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hueBarIndicator == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.sv_bubble_view;
      BubbleView svBubbleView = (BubbleView) ViewBindings.findChildViewById(rootView, id);
      if (svBubbleView == null) {
        break missingId;
      }

      id = R.id.sv_picker_view;
      SVPickerView svPickerView = (SVPickerView) ViewBindings.findChildViewById(rootView, id);
      if (svPickerView == null) {
        break missingId;
      }

      id = R.id.tv_color_hex_string;
      AppUIRegularTextView tvColorHexString = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorHexString == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = R.id.v_hex_string_bg_color;
      RoundRectImageView vHexStringBgColor = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (vHexStringBgColor == null) {
        break missingId;
      }

      return new PageEditThirdLevelMenuMakeupHsvPickerBinding((ConstraintLayout) rootView, hueBar,
          hueBarIndicator, ivCancel, ivDone, rlBottomBar, svBubbleView, svPickerView,
          tvColorHexString, vDivideLine, vHexStringBgColor);
    }
    // Example: if only sv_picker_view is absent, hue_bar through sv_bubble_view resolve, the break
    // fires at sv_picker_view, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
