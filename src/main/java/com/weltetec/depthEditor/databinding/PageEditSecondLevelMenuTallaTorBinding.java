/*
 * Binds the views of the page_edit_second_level_menu_tune_color layout to typed fields, including
 * a nested region tab binding. The inflate overloads load that layout and pass its root to bind.
 * bind looks up eleven children by id in a fixed order, wraps the included region tab view in its
 * own binding, and constructs the object only when every lookup succeeds. A missing view anywhere,
 * in this layout or in the included one, ends in a NullPointerException that names the first
 * absent id. The fields are final and set once in the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditSecondLevelMenuTallaTorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llParams;

  @NonNull
  public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

  @NonNull
  public final RelativeLayout rlHueAdjust;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AccurateOKRuleView2 ruleTuneParams;

  @NonNull
  public final SeekBar sbHue;

  @NonNull
  public final AppUILightTextView tvReset;

  private PageEditSecondLevelMenuTallaTorBinding(@NonNull RelativeLayout rootView,
      @NonNull View divideLine, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull ImageView ivVipIcon, @NonNull LinearLayout llParams,
      @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
      @NonNull RelativeLayout rlHueAdjust, @NonNull RelativeLayout rlTopBar,
      @NonNull AccurateOKRuleView2 ruleTuneParams, @NonNull SeekBar sbHue,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.llParams = llParams;
    this.regionTabLayout = regionTabLayout;
    this.rlHueAdjust = rlHueAdjust;
    this.rlTopBar = rlTopBar;
    this.ruleTuneParams = ruleTuneParams;
    this.sbHue = sbHue;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTallaTorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTallaTorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards means the parent supplies layout params
    // only. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTallaTorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Each step sets id before searching, so the failure path below can report which view was
    // absent.
    missingId: {
      id = R.id.divide_line;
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

      id = R.id.ll_params;
      LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParams == null) {
        break missingId;
      }

      id = R.id.region_tab_layout;
      View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionTabLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a view missing inside the included layout throws
      // from the nested bind, naming its inner id, before rl_hue_adjust and later ids are checked.
      // The nested bind also casts this view to ConstraintLayout.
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

      id = R.id.rule_tune_params;
      AccurateOKRuleView2 ruleTuneParams = (AccurateOKRuleView2) ViewBindings.findChildViewById(rootView, id);
      if (ruleTuneParams == null) {
        break missingId;
      }

      id = R.id.sb_hue;
      SeekBar sbHue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbHue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when all eleven lookups are non-null; the root cast means bind requires a
      // RelativeLayout root.
      return new PageEditSecondLevelMenuTallaTorBinding((RelativeLayout) rootView, divideLine,
          ivCancel, ivDone, ivVipIcon, llParams, binding_regionTabLayout, rlHueAdjust, rlTopBar,
          ruleTuneParams, sbHue, tvReset);
    }
    // id still holds the value set just before the failed lookup, for example R.id.sb_hue if only
    // the seek bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
