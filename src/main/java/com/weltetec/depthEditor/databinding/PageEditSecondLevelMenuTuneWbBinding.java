/*
 * Binds the layout page_edit_second_level_menu_tune_wb, which has a RelativeLayout root, to typed
 * fields. One of those fields is a nested binding for the region tab layout rather than a view.
 * inflate builds the tree and passes it to bind. bind resolves each id in order, binds the region
 * tab view through PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind, and throws
 * NullPointerException with the name of the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneWbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout llParams;

  /**
   * This field holds a binding object rather than a view, so the included tab layout's own
   * children are reached through it. Its root view is reached through its getRoot.
   */
  @NonNull
  public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AccurateOKRuleView ruleTuneParams;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvValue;

  /**
   * Private; only bind creates instances, and it does so only once every view and the nested
   * binding exist.
   */
  private PageEditSecondLevelMenuTuneWbBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull LinearLayout llParams,
      @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
      @NonNull RelativeLayout rlTopBar, @NonNull AccurateOKRuleView ruleTuneParams,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvValue) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.llParams = llParams;
    this.regionTabLayout = regionTabLayout;
    this.rlTopBar = rlTopBar;
    this.ruleTuneParams = ruleTuneParams;
    this.tvReset = tvReset;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated root has no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneWbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneWbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields parent-based layout params, and the
    // call still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_wb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneWbBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id of the lookup that failed, and the message is built
    // from it.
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

      id = R.id.ll_params;
      LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParams == null) {
        break missingId;
      }

      id = R.id.region_tab_layout;
      // Looked up as a plain View because it is passed on to the nested bind instead of being
      // cast.
      View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionTabLayout == null) {
        break missingId;
      }
      // The nested bind runs before rl_top_bar is looked up, so any failure raised inside it comes
      // before the checks that follow.
      PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_tune_params;
      AccurateOKRuleView ruleTuneParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleTuneParams == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppUILightTextView tvValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point. Another root type throws
      // ClassCastException after all lookups succeed.
      return new PageEditSecondLevelMenuTuneWbBinding((RelativeLayout) rootView, ivCancel, ivDone,
          llParams, binding_regionTabLayout, rlTopBar, ruleTuneParams, tvReset, tvValue);
    }
    // For example, if rule_tune_params is missing, id still equals R.id.rule_tune_params, and
    // getResourceName gives the full name shown after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
