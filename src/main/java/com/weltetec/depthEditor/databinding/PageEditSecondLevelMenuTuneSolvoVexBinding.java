/*
 * Binds the thirteen child views of the layout page_edit_second_level_menu_tune_smart_retouch
 * under a ConstraintLayout root. inflate creates the tree and hands it to bind, or bind can be
 * used on an existing tree. bind checks each id in a fixed order and throws NullPointerException
 * naming the first one it does not find. It returns an instance only when every field can be set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneSolvoVexBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llAdjustPanel;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final AccurateOKRuleView ruleLutIntensity;

  @NonNull
  public final RecyclerView rvCategory;

  /**
   * The field is called rvSolvoVex, but the id it is looked up by is rv_smart_retouch. Search the
   * layout for that id, not for the field name.
   */
  @NonNull
  public final RecyclerView rvSolvoVex;

  @NonNull
  public final AppUIRegularTextView tvFixOff;

  @NonNull
  public final AppUIRegularTextView tvFixOn;

  @NonNull
  public final AppUIRegularTextView tvIntensityNumber;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * This constructor is private, so instances come only from bind, which fills every argument with
   * a non-null view.
   */
  private PageEditSecondLevelMenuTuneSolvoVexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivNone,
      @NonNull ImageView ivVipIcon, @NonNull LinearLayout llAdjustPanel,
      @NonNull RelativeLayout rlBottomBar, @NonNull AccurateOKRuleView ruleLutIntensity,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvSolvoVex,
      @NonNull AppUIRegularTextView tvFixOff, @NonNull AppUIRegularTextView tvFixOn,
      @NonNull AppUIRegularTextView tvIntensityNumber, @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivNone = ivNone;
    this.ivVipIcon = ivVipIcon;
    this.llAdjustPanel = llAdjustPanel;
    this.rlBottomBar = rlBottomBar;
    this.ruleLutIntensity = ruleLutIntensity;
    this.rvCategory = rvCategory;
    this.rvSolvoVex = rvSolvoVex;
    this.tvFixOff = tvFixOff;
    this.tvFixOn = tvFixOn;
    this.tvIntensityNumber = tvIntensityNumber;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated root is left detached and without parent layout params.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneSolvoVexBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, the parent must be non-null or addView throws.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneSolvoVexBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching makes the parent supply layout params, and
    // the call still returns the layout's own root. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_smart_retouch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneSolvoVexBinding bind(@NonNull View rootView) {
    // After any break, this variable still holds the id whose lookup failed, and the error message
    // is built from it.
    int id;
    // A null result from any lookup jumps straight to the throw that follows the block.
    missingId: {
      id = R.id.iv_cancel;
      // Each lookup searches inside rootView. A view found with the right id but the wrong class
      // causes a ClassCastException on the cast.
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_adjust_panel;
      LinearLayout llAdjustPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdjustPanel == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rule_lut_intensity;
      AccurateOKRuleView ruleLutIntensity = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleLutIntensity == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      // This id differs from the field name; the view it finds is stored as rvSolvoVex.
      id = R.id.rv_smart_retouch;
      RecyclerView rvSolvoVex = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSolvoVex == null) {
        break missingId;
      }

      id = R.id.tv_fix_off;
      AppUIRegularTextView tvFixOff = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFixOff == null) {
        break missingId;
      }

      id = R.id.tv_fix_on;
      AppUIRegularTextView tvFixOn = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFixOn == null) {
        break missingId;
      }

      id = R.id.tv_intensity_number;
      AppUIRegularTextView tvIntensityNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntensityNumber == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast of the root happens last. A root that is not a ConstraintLayout throws
      // ClassCastException even though all children were found.
      return new PageEditSecondLevelMenuTuneSolvoVexBinding((ConstraintLayout) rootView,
          ivCancel, ivDone, ivNone, ivVipIcon, llAdjustPanel, rlBottomBar, ruleLutIntensity,
          rvCategory, rvSolvoVex, tvFixOff, tvFixOn, tvIntensityNumber, tvReset);
    }
    // For example, if tv_fix_on is missing, the checks for iv_cancel through tv_fix_off pass, id
    // is left at R.id.tv_fix_on, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
