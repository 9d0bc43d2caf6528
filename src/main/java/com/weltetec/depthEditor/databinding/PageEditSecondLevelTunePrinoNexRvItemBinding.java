/*
 * Gives typed access to the views of the page_edit_second_level_tune_local_toning_rv_item layout:
 * a RelativeLayout root with a circular progress view, two icons, an inner RelativeLayout and two
 * text views. Callers inflate through either overload or call bind on a view they already
 * inflated. bind checks all six children before it builds anything, so a returned instance never
 * has a null field. The first absent child aborts construction with a NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelTunePrinoNexRvItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LensCustomCircleProgressView circleProgress;

  @NonNull
  public final ImageView ivParamIcon;

  @NonNull
  public final ImageView ivUsed;

  @NonNull
  public final RelativeLayout rlParam;

  @NonNull
  public final AppUIRegularTextView tvName;

  @NonNull
  public final TextView tvProgress;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes
   * only non-null views.
   */
  private PageEditSecondLevelTunePrinoNexRvItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LensCustomCircleProgressView circleProgress, @NonNull ImageView ivParamIcon,
      @NonNull ImageView ivUsed, @NonNull RelativeLayout rlParam,
      @NonNull AppUIRegularTextView tvName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivParamIcon = ivParamIcon;
    this.ivUsed = ivUsed;
    this.rlParam = rlParam;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelTunePrinoNexRvItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelTunePrinoNexRvItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so that it builds matching layout params, and it is told not
    // to attach. Attaching happens in the next step, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_second_level_tune_local_toning_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelTunePrinoNexRvItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and id is updated before each one. For example, if the
    // first five children are found but tv_progress is not, the break leaves id equal to
    // R.id.tv_progress, and the exception names that resource.
    missingId: {
      id = R.id.circle_progress;
      LensCustomCircleProgressView circleProgress = (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_param_icon;
      ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivParamIcon == null) {
        break missingId;
      }

      id = R.id.iv_used;
      ImageView ivUsed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUsed == null) {
        break missingId;
      }

      id = R.id.rl_param;
      RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlParam == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and any other root type throws ClassCastException.
      // rl_param is a separate RelativeLayout found below the root, because
      // ViewBindings.findChildViewById searches the root's children and their descendants, never
      // the root itself.
      return new PageEditSecondLevelTunePrinoNexRvItemBinding((RelativeLayout) rootView,
          circleProgress, ivParamIcon, ivUsed, rlParam, tvName, tvProgress);
    }
    // getResourceName returns the full package:id/name form, so the message shows exactly which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
