/*
 * Binds the page_edit_bottom_menu_low_level_bokeh_view layout, which has a ConstraintLayout root,
 * to four typed fields: an ImageView, an AccurateOKRuleView, a RecyclerView and an
 * AppUIRegularTextView. Both inflate overloads inflate that layout and pass the root to bind. bind
 * looks up the four IDs in a fixed order and hands them to the private constructor. The first ID
 * not found stops the lookups and becomes a NullPointerException naming it, so a returned binding
 * has no null field.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditBottomMenuEvlaVelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTouchBar;

  @NonNull
  public final AccurateOKRuleView ruleView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppUIRegularTextView tvOpacityLabel;

  private PageEditBottomMenuEvlaVelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTouchBar, @NonNull AccurateOKRuleView ruleView, @NonNull RecyclerView rv,
      @NonNull AppUIRegularTextView tvOpacityLabel) {
    this.rootView = rootView;
    this.ivTouchBar = ivTouchBar;
    this.ruleView = ruleView;
    this.rv = rv;
    this.tvOpacityLabel = tvOpacityLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditBottomMenuEvlaVelViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditBottomMenuEvlaVelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is page_edit_bottom_menu_low_level_bokeh_view. attachToRoot stays
    // false so that bind gets the layout root; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.page_edit_bottom_menu_low_level_bokeh_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditBottomMenuEvlaVelViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_touch_bar;
      ImageView ivTouchBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTouchBar == null) {
        break missingId;
      }

      // Field names come from snake_case IDs: rule_view gives ruleView and tv_opacity_label gives
      // tvOpacityLabel, while rv keeps its name.
      id = R.id.rule_view;
      AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_opacity_label;
      AppUIRegularTextView tvOpacityLabel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpacityLabel == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all four lookups succeed, so a wrong root
      // type shows up only at this point.
      return new PageEditBottomMenuEvlaVelViewBinding((ConstraintLayout) rootView, ivTouchBar,
          ruleView, rv, tvOpacityLabel);
    }
    // id still holds the failed lookup, e.g. R.id.rv when only the RecyclerView is missing, and
    // its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
