/*
 * Holds typed references to the views of the page_edit_second_level_menu_tune_color_grading
 * layout, so callers reach them without repeated id lookups. A caller either inflates that layout
 * through one of the inflate methods, both of which end in bind, or passes an existing root view
 * straight to bind. bind looks up each required child by id in a fixed order. It then either
 * builds an instance holding all of them or throws on the first one it cannot find. Every field is
 * final, so an instance keeps pointing at the same views for its whole life, and getRoot hands
 * back the top RelativeLayout for placing in a container.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.BubbleView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.HSVCircleView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTallaTorGradingBinding implements ViewBinding {
  /**
   * Top of the hierarchy, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is set once by bind to a non-null view found under the root, so
   * callers can use them without null checks; the declared types must match the layout, because
   * bind casts each lookup to them.
   */
  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final FrameLayout flBubbleContainer;

  @NonNull
  public final HSVCircleView hsvView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlGlobalBtn;

  @NonNull
  public final RelativeLayout rlHighlightsBtn;

  @NonNull
  public final RelativeLayout rlMidtonesBtn;

  @NonNull
  public final RelativeLayout rlShadowsBtn;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final LinearLayout rlTopMode;

  @NonNull
  public final AccurateOKRuleView ruleBalance;

  @NonNull
  public final AccurateOKRuleView ruleBlend;

  @NonNull
  public final AccurateOKRuleView ruleLuminance;

  @NonNull
  public final AppUIRegularTextView tvBalanceValue;

  @NonNull
  public final AppUIRegularTextView tvBlendValue;

  @NonNull
  public final AppUIRegularTextView tvLuminanceValue;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private PageEditSecondLevelMenuTallaTorGradingBinding(@NonNull RelativeLayout rootView,
      @NonNull BubbleView bubbleView, @NonNull FrameLayout flBubbleContainer,
      @NonNull HSVCircleView hsvView, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull ImageView ivVipIcon, @NonNull RelativeLayout rlBottomBar,
      @NonNull RelativeLayout rlGlobalBtn, @NonNull RelativeLayout rlHighlightsBtn,
      @NonNull RelativeLayout rlMidtonesBtn, @NonNull RelativeLayout rlShadowsBtn,
      @NonNull RelativeLayout rlTopBar, @NonNull LinearLayout rlTopMode,
      @NonNull AccurateOKRuleView ruleBalance, @NonNull AccurateOKRuleView ruleBlend,
      @NonNull AccurateOKRuleView ruleLuminance, @NonNull AppUIRegularTextView tvBalanceValue,
      @NonNull AppUIRegularTextView tvBlendValue, @NonNull AppUIRegularTextView tvLuminanceValue,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.flBubbleContainer = flBubbleContainer;
    this.hsvView = hsvView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlBottomBar = rlBottomBar;
    this.rlGlobalBtn = rlGlobalBtn;
    this.rlHighlightsBtn = rlHighlightsBtn;
    this.rlMidtonesBtn = rlMidtonesBtn;
    this.rlShadowsBtn = rlShadowsBtn;
    this.rlTopBar = rlTopBar;
    this.rlTopMode = rlTopMode;
    this.ruleBalance = ruleBalance;
    this.ruleBlend = ruleBlend;
    this.ruleLuminance = ruleLuminance;
    this.tvBalanceValue = tvBalanceValue;
    this.tvBlendValue = tvBlendValue;
    this.tvLuminanceValue = tvLuminanceValue;
    this.tvReset = tvReset;
  }

  /**
   * Returns the same view that was passed to bind; nothing is looked up or inflated here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static PageEditSecondLevelMenuTallaTorGradingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false and attaches by hand afterwards, so the view handed
   * to bind is the inflated root rather than parent, which is what inflate returns when attaching.
   * A non-null parent still lets the inflater build layout params for the root. attachToParent
   * true needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static PageEditSecondLevelMenuTallaTorGradingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_color_grading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, whether or not this class inflated it.
   * rootView must itself be a RelativeLayout because the final step casts it, and each child must
   * have its declared type or the cast at its lookup throws ClassCastException.
   */
  @NonNull
  public static PageEditSecondLevelMenuTallaTorGradingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // absent.
    int id;
    // Every lookup breaks out of this labeled block on null, and the return inside it runs only
    // when all twenty children are found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if both hsv_view and iv_done
      // are absent, only hsv_view is reported, since it is checked third and iv_done fifth.
      id = R.id.bubble_view;
      BubbleView bubbleView = (BubbleView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.fl_bubble_container;
      FrameLayout flBubbleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBubbleContainer == null) {
        break missingId;
      }

      id = R.id.hsv_view;
      HSVCircleView hsvView = (HSVCircleView) ViewBindings.findChildViewById(rootView, id);
      if (hsvView == null) {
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

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_global_btn;
      RelativeLayout rlGlobalBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGlobalBtn == null) {
        break missingId;
      }

      id = R.id.rl_highlights_btn;
      RelativeLayout rlHighlightsBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHighlightsBtn == null) {
        break missingId;
      }

      id = R.id.rl_midtones_btn;
      RelativeLayout rlMidtonesBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMidtonesBtn == null) {
        break missingId;
      }

      id = R.id.rl_shadows_btn;
      RelativeLayout rlShadowsBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShadowsBtn == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rl_top_mode;
      LinearLayout rlTopMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopMode == null) {
        break missingId;
      }

      id = R.id.rule_balance;
      AccurateOKRuleView ruleBalance = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleBalance == null) {
        break missingId;
      }

      id = R.id.rule_blend;
      AccurateOKRuleView ruleBlend = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleBlend == null) {
        break missingId;
      }

      id = R.id.rule_luminance;
      AccurateOKRuleView ruleLuminance = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleLuminance == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      AppUIRegularTextView tvBalanceValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_blend_value;
      AppUIRegularTextView tvBlendValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlendValue == null) {
        break missingId;
      }

      id = R.id.tv_luminance_value;
      AppUIRegularTextView tvLuminanceValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLuminanceValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // This cast is the only check on rootView's own type, so a root of another class throws
      // ClassCastException here, after every child was found.
      return new PageEditSecondLevelMenuTallaTorGradingBinding((RelativeLayout) rootView,
          bubbleView, flBubbleContainer, hsvView, ivCancel, ivDone, ivVipIcon, rlBottomBar,
          rlGlobalBtn, rlHighlightsBtn, rlMidtonesBtn, rlShadowsBtn, rlTopBar, rlTopMode,
          ruleBalance, ruleBlend, ruleLuminance, tvBalanceValue, tvBlendValue, tvLuminanceValue,
          tvReset);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message, and the exception type means callers catching NullPointerException will
    // also catch this missing-view case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
