/*
 * Binds the home update-info list item layout to typed view fields. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up five required child views by
 * id and stores them with the ConstraintLayout root in one immutable instance. bind may also be
 * called on a view inflated elsewhere, as long as its root is a ConstraintLayout and it holds
 * every id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set only by the private constructor, which bind calls after every
 * lookup succeeds, so none of them is ever null.
 */
public final class RecycleItemHomeUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDemarcationLine;

  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final AppUIMediumTextView tvVersionName;

  private RecycleItemHomeUpdateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleIcon, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDemarcationLine, @NonNull LinearLayout rlContainer,
      @NonNull AppUIMediumTextView tvVersionName) {
    this.rootView = rootView;
    this.ivTitleIcon = ivTitleIcon;
    this.llContainer = llContainer;
    this.llDemarcationLine = llDemarcationLine;
    this.rlContainer = rlContainer;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemHomeUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout params from the XML are not applied, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemHomeUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params for the root; attaching
    // always happens through the addView below. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.recycle_item_home_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemHomeUpdateInfoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_demarcation_line;
      LinearLayout llDemarcationLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDemarcationLine == null) {
        break missingId;
      }

      id = R.id.rl_container;
      LinearLayout rlContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      AppUIMediumTextView tvVersionName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      return new RecycleItemHomeUpdateInfoBinding((ConstraintLayout) rootView, ivTitleIcon,
          llContainer, llDemarcationLine, rlContainer, tvVersionName);
    }
    // Example: if iv_title_icon is found but ll_container is not, id still holds
    // R.id.ll_container, so the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
