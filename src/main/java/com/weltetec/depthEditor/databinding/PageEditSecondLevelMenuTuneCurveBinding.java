/*
 * Binds the views of the page_edit_second_level_menu_tune_curve layout, whose root is a
 * ConstraintLayout, into final fields. inflate builds the layout and passes its root to bind, or a
 * caller can pass an existing root to bind directly. bind looks up sixteen required children in a
 * fixed order and throws on the first absent one. The included region_tab_layout is wrapped in a
 * nested PageEditSecondLevelMenuTopRegionTabLayoutBinding. Four plain View fields (vRgbChange,
 * vRedChange, vGreenChange, vBlueChange) sit alongside the rlRgb, rlRed, rlGreen and rlBlue
 * containers.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneCurveBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout, unlike the RelativeLayout
   * roots of the other menu bindings.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llParams;

  /**
   * Nested binding built from the included region_tab_layout view, so its inner views are reached
   * through this field rather than directly.
   */
  @NonNull
  public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

  @NonNull
  public final RelativeLayout rlBlue;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlGreen;

  @NonNull
  public final RelativeLayout rlRed;

  @NonNull
  public final RelativeLayout rlRgb;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Bound as plain View, so bind applies no cast to this or the other three change views, and any
   * view class with these ids satisfies it.
   */
  @NonNull
  public final View vBlueChange;

  @NonNull
  public final View vGreenChange;

  @NonNull
  public final View vRedChange;

  @NonNull
  public final View vRgbChange;

  /**
   * Private so instances come only from bind, after every argument has been found non-null; it
   * only stores the references.
   */
  private PageEditSecondLevelMenuTuneCurveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llParams,
      @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
      @NonNull RelativeLayout rlBlue, @NonNull RelativeLayout rlBottomBar,
      @NonNull RelativeLayout rlGreen, @NonNull RelativeLayout rlRed,
      @NonNull RelativeLayout rlRgb, @NonNull RelativeLayout rlTopBar,
      @NonNull AppUILightTextView tvReset, @NonNull View vBlueChange, @NonNull View vGreenChange,
      @NonNull View vRedChange, @NonNull View vRgbChange) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.llParams = llParams;
    this.regionTabLayout = regionTabLayout;
    this.rlBlue = rlBlue;
    this.rlBottomBar = rlBottomBar;
    this.rlGreen = rlGreen;
    this.rlRed = rlRed;
    this.rlRgb = rlRgb;
    this.rlTopBar = rlTopBar;
    this.tvReset = tvReset;
    this.vBlueChange = vBlueChange;
    this.vGreenChange = vGreenChange;
    this.vRedChange = vRedChange;
    this.vRgbChange = vRgbChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in a view
   * tree and the root gets no container layout params.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneCurveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so bind receives the inflated root itself, then
   * attaches by hand; attachToParent true with a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneCurveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root, cast only at the end, and children of the declared types, each
   * cast as it is found, or ClassCastException is thrown.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneCurveBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the id of the first view found
    // missing.
    int id;
    missingId: {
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

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_params;
      LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParams == null) {
        break missingId;
      }

      // Fetched as a plain View and null-checked before wrapping, so a missing include is reported
      // under region_tab_layout's own id.
      id = R.id.region_tab_layout;
      View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionTabLayout == null) {
        break missingId;
      }
      // Only the presence of the include is checked here; the views inside it are left to the
      // nested bind.
      PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

      id = R.id.rl_blue;
      RelativeLayout rlBlue = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBlue == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_green;
      RelativeLayout rlGreen = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGreen == null) {
        break missingId;
      }

      id = R.id.rl_red;
      RelativeLayout rlRed = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRed == null) {
        break missingId;
      }

      id = R.id.rl_rgb;
      RelativeLayout rlRgb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRgb == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // These last four lookups have no cast, so only absence can fail them; for example, with
      // v_red_change missing, the message names v_red_change after all earlier lookups succeeded.
      id = R.id.v_blue_change;
      View vBlueChange = ViewBindings.findChildViewById(rootView, id);
      if (vBlueChange == null) {
        break missingId;
      }

      id = R.id.v_green_change;
      View vGreenChange = ViewBindings.findChildViewById(rootView, id);
      if (vGreenChange == null) {
        break missingId;
      }

      id = R.id.v_red_change;
      View vRedChange = ViewBindings.findChildViewById(rootView, id);
      if (vRedChange == null) {
        break missingId;
      }

      id = R.id.v_rgb_change;
      View vRgbChange = ViewBindings.findChildViewById(rootView, id);
      if (vRgbChange == null) {
        break missingId;
      }

      // The root's own type is checked only by this cast, after every child has been found.
      return new PageEditSecondLevelMenuTuneCurveBinding((ConstraintLayout) rootView, ivCancel,
          ivDone, ivVipIcon, llParams, binding_regionTabLayout, rlBlue, rlBottomBar, rlGreen, rlRed,
          rlRgb, rlTopBar, tvReset, vBlueChange, vGreenChange, vRedChange, vRgbChange);
    }
    // Reached only by a break; getResourceName turns the failing id into its full resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
