/*
 * Wraps the watermark linear edit layout in an object exposing its ConstraintLayout root, an
 * AccurateOKRuleView and an AppUILightTextView. The inflate methods create the view tree and hand
 * it to bind. bind finds both children by ID and returns an instance only if both exist. Otherwise
 * it throws a NullPointerException naming the missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccurateOKRuleView ruleView;

  @NonNull
  public final AppUILightTextView tvValue;

  private PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull AccurateOKRuleView ruleView,
      @NonNull AppUILightTextView tvValue) {
    this.rootView = rootView;
    this.ruleView = ruleView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the returned root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_linear_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding bind(
      @NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // This ID is spelled ruleView, not in the underscore style of tv_value, so the layout must
      // use exactly that ID for the lookup to succeed.
      id = R.id.ruleView;
      AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppUILightTextView tvValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding((ConstraintLayout) rootView,
          ruleView, tvValue);
    }
    // If the rule view is present but tv_value is not, id is R.id.tv_value here and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
