/*
 * Holds typed references to the children of the layout
 * page_edit_second_level_menu_tune_white_balance under a RelativeLayout root. The region tab view
 * is wrapped in its own nested binding. Instances come from inflate, which creates the tree and
 * then calls bind, or from bind on an existing tree. bind looks up each id in a fixed order and
 * throws NullPointerException naming the first one missing, so every field of a returned instance
 * is non-null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBar;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneWhiteBalanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View with no cast. Its id in the layout is divideLine, written in camel case
   * unlike the other ids.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * This is a nested binding rather than a view. Children of the included tab layout are reached
   * through its fields, and its root through getRoot.
   */
  @NonNull
  public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

  @NonNull
  public final RelativeLayout rlHueAdjust;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final GradientSeekBar sbWb;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Called only from bind, with every argument already found and non-null.
   */
  private PageEditSecondLevelMenuTuneWhiteBalanceBinding(@NonNull RelativeLayout rootView,
      @NonNull View divideLine, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull ImageView ivVipIcon,
      @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
      @NonNull RelativeLayout rlHueAdjust, @NonNull RelativeLayout rlTopBar,
      @NonNull RecyclerView rvParams, @NonNull GradientSeekBar sbWb,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.regionTabLayout = regionTabLayout;
    this.rlHueAdjust = rlHueAdjust;
    this.rlTopBar = rlTopBar;
    this.rvParams = rvParams;
    this.sbWb = sbWb;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without layout params from a parent.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneWhiteBalanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneWhiteBalanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the false flag keeps the returned view as the
    // layout's root. Attaching, if requested, happens just below.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_white_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneWhiteBalanceBinding bind(@NonNull View rootView) {
    // Retains the id of the current lookup so that the throw after the block can name the missing
    // view.
    int id;
    // Any failed lookup breaks out of this block to the throw, and the constructor is skipped.
    missingId: {
      id = R.id.divideLine;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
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

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.region_tab_layout;
      // Fetched as a plain View because it is handed to the nested bind rather than cast.
      View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionTabLayout == null) {
        break missingId;
      }
      // This nested bind runs between the region_tab_layout and rl_hue_adjust checks. A failure
      // raised inside it therefore precedes the later lookups.
      PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

      id = R.id.rl_hue_adjust;
      RelativeLayout rlHueAdjust = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHueAdjust == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_params;
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.sb_wb;
      // If the view with id sb_wb is not a GradientSeekBar, this cast throws ClassCastException
      // instead of the missing-view error.
      GradientSeekBar sbWb = (GradientSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbWb == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root is cast after all ten children are found. A root that is not a RelativeLayout
      // fails here.
      return new PageEditSecondLevelMenuTuneWhiteBalanceBinding((RelativeLayout) rootView,
          divideLine, ivCancel, ivDone, ivVipIcon, binding_regionTabLayout, rlHueAdjust, rlTopBar,
          rvParams, sbWb, tvReset);
    }
    // For example, if rv_params is missing, id holds R.id.rv_params, and its full resource name
    // becomes the end of the message. Views later in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
