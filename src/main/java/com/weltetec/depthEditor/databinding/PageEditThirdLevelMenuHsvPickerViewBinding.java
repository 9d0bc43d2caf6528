/*
 * Gives typed access to the views of the page_edit_third_level_menu_hsv_picker_view layout: a
 * ConstraintLayout root holding a hue bar and its indicator, cancel and done buttons, a bottom
 * bar, a bubble view, an SVPickerView, a hex-string text view, a divider and a RoundRectImageView.
 * Both inflate overloads delegate to bind, which finds all ten children in a fixed order. bind
 * uses the private constructor only after every lookup succeeds. The first missing id ends the
 * process with a NullPointerException. The BubbleView field uses the class from the
 * tuneGrading.view package.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.BubbleView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.SVPickerView;
import com.weltetec.depthEditor.app.page.purchase.view.RoundRectImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditThirdLevelMenuHsvPickerViewBinding implements ViewBinding {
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

  @NonNull
  public final BubbleView svBubbleView;

  @NonNull
  public final SVPickerView svPickerView;

  @NonNull
  public final AppUIRegularTextView tvColorHexString;

  @NonNull
  public final View vDivideLine;

  @NonNull
  public final RoundRectImageView vHexStringBgColor;

  /**
   * The constructor is private and only stores references; all checking happens in bind before it
   * is called.
   */
  private PageEditThirdLevelMenuHsvPickerViewBinding(@NonNull ConstraintLayout rootView,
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
  public static PageEditThirdLevelMenuHsvPickerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuHsvPickerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when a parent is given, so that bind always
    // receives the layout's own root. Adding it to parent is left to the following step.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_hsv_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuHsvPickerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id. For example, if hue_bar through rl_bottom_bar are
    // found but sv_bubble_view is not, the break leaves id equal to R.id.sv_bubble_view, and the
    // exception names it, not any later child.
    missingId: {
      id = R.id.hue_bar;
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
      // The cast targets the BubbleView imported from the tuneGrading.view package, so a view of
      // another class with this id throws ClassCastException.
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
      // The layout must declare v_hex_string_bg_color as a RoundRectImageView, or this cast fails.
      RoundRectImageView vHexStringBgColor = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (vHexStringBgColor == null) {
        break missingId;
      }

      // All ten lookups have returned non-null views by this point. The root itself must be a
      // ConstraintLayout for the cast to succeed.
      return new PageEditThirdLevelMenuHsvPickerViewBinding((ConstraintLayout) rootView, hueBar,
          hueBarIndicator, ivCancel, ivDone, rlBottomBar, svBubbleView, svPickerView,
          tvColorHexString, vDivideLine, vHexStringBgColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
