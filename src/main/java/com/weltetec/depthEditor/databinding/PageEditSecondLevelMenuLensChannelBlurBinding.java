/*
 * Holds typed references to the views of the page_edit_second_level_menu_lens_channel_blur layout,
 * so callers can reach them without repeated lookups. Both inflate overloads create the layout and
 * pass its root to bind. bind looks up ten required child views by id in a fixed order and builds
 * an instance only when every one is present. The first absent id stops the lookups and raises a
 * NullPointerException that names that id's resource. Every reference is final and set once in the
 * private constructor, so an instance always reflects a single inflated view tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditSecondLevelMenuLensChannelBlurBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to RelativeLayout, so a
   * root of any other type fails with ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llDirectionH;

  @NonNull
  public final LinearLayout llDirectionPanel;

  @NonNull
  public final LinearLayout llDirectionV;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * Looked up under R.id.rule_custom. That id is spelled differently from the field, so searching
   * the layout for "ruleCustom" will not find it.
   */
  @NonNull
  public final AccurateOKRuleView ruleCustom;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private PageEditSecondLevelMenuLensChannelBlurBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llDirectionH, @NonNull LinearLayout llDirectionPanel,
      @NonNull LinearLayout llDirectionV, @NonNull RelativeLayout rlTopBar,
      @NonNull AccurateOKRuleView ruleCustom, @NonNull RecyclerView rvParams,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.llDirectionH = llDirectionH;
    this.llDirectionPanel = llDirectionPanel;
    this.llDirectionV = llDirectionV;
    this.rlTopBar = rlTopBar;
    this.ruleCustom = ruleCustom;
    this.rvParams = rvParams;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuLensChannelBlurBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params come from no container
    // until a caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensChannelBlurBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the root. Attaching happens next, and only on request. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_channel_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensChannelBlurBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id is reassigned before each
    // lookup, so after a break it holds exactly the id that was not found.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.llDirectionH;
      LinearLayout llDirectionH = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDirectionH == null) {
        break missingId;
      }

      id = R.id.llDirectionPanel;
      LinearLayout llDirectionPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDirectionPanel == null) {
        break missingId;
      }

      id = R.id.llDirectionV;
      LinearLayout llDirectionV = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDirectionV == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_custom;
      AccurateOKRuleView ruleCustom = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleCustom == null) {
        break missingId;
      }

      id = R.id.rvParams;
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new PageEditSecondLevelMenuLensChannelBlurBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivVipIcon, llDirectionH, llDirectionPanel, llDirectionV, rlTopBar, ruleCustom,
          rvParams, tvReset);
    }
    // Example: if ivDone is absent, ivCancel has already been found, the break leaves id as
    // R.id.ivDone, and the message ends with its resource name in package:type/entry form. Ids
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
