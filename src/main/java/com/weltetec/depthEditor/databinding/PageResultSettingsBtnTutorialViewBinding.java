/*
 * Binds the page_result_settings_btn_tutorial_view layout to its ConstraintLayout root, one
 * ImageView and three RelativeLayouts found by id. Either inflate method inflates the layout and
 * then calls bind; bind can also be called on a tree the caller already holds. bind looks up
 * iv_user_upper_work, rl_bottom_upper_feature_bar, rl_settings and user_work_place_holder in that
 * order. It builds the instance only when all four exist, and otherwise throws naming the first id
 * that is missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class PageResultSettingsBtnTutorialViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserUpperWork;

  @NonNull
  public final RelativeLayout rlBottomUpperFeatureBar;

  @NonNull
  public final RelativeLayout rlSettings;

  /**
   * Required like the other fields; a layout without user_work_place_holder fails bind and never
   * yields an instance with this field null.
   */
  @NonNull
  public final RelativeLayout userWorkPlaceHolder;

  /**
   * Private, with bind as its only caller, so all five references are non-null.
   */
  private PageResultSettingsBtnTutorialViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserUpperWork, @NonNull RelativeLayout rlBottomUpperFeatureBar,
      @NonNull RelativeLayout rlSettings, @NonNull RelativeLayout userWorkPlaceHolder) {
    this.rootView = rootView;
    this.ivUserUpperWork = ivUserUpperWork;
    this.rlBottomUpperFeatureBar = rlBottomUpperFeatureBar;
    this.rlSettings = rlSettings;
    this.userWorkPlaceHolder = userWorkPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultSettingsBtnTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultSettingsBtnTutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view handed to bind is this layout's root; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.page_result_settings_btn_tutorial_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultSettingsBtnTutorialViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below. For example, if rl_settings is missing, two
    // lookups have already succeeded and the message names rl_settings, whatever happens with
    // user_work_place_holder.
    missingId: {
      id = R.id.iv_user_upper_work;
      ImageView ivUserUpperWork = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserUpperWork == null) {
        break missingId;
      }

      id = R.id.rl_bottom_upper_feature_bar;
      RelativeLayout rlBottomUpperFeatureBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomUpperFeatureBar == null) {
        break missingId;
      }

      id = R.id.rl_settings;
      RelativeLayout rlSettings = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSettings == null) {
        break missingId;
      }

      id = R.id.user_work_place_holder;
      RelativeLayout userWorkPlaceHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userWorkPlaceHolder == null) {
        break missingId;
      }

      // The root cast runs after all four lookups succeed and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PageResultSettingsBtnTutorialViewBinding((ConstraintLayout) rootView,
          ivUserUpperWork, rlBottomUpperFeatureBar, rlSettings, userWorkPlaceHolder);
    }
    // getResourceName turns the failed id into its package:type/name form, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate methods return either a fully bound instance or
    // nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
