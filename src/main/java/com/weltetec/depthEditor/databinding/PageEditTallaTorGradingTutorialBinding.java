/*
 * Binds the page_edit_tune_color_grading_tutorial layout, exposing its root ConstraintLayout and
 * five required child views as final fields. Both inflate overloads end in bind, which looks up
 * every child by id and either builds the instance through the private constructor or throws, so a
 * half-filled binding never exists.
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
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditTallaTorGradingTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  @NonNull
  public final AppUIMediumTextView tvUse;

  /**
   * Private, so bind is the only way to create an instance, and only after every lookup has
   * succeeded.
   */
  private PageEditTallaTorGradingTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivThumbnail, @NonNull PlayerView playerView,
      @NonNull AppUISemiBoldTextView tvTitle, @NonNull AppUIMediumTextView tvUse) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivThumbnail = ivThumbnail;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTallaTorGradingTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTallaTorGradingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false because LayoutInflater returns the parent, not the layout root,
    // when it attaches the view itself. bind needs the root, so addView attaches it afterwards.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_tune_color_grading_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTallaTorGradingTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being tried, so the first absent view is the one reported. With
    // tv_title missing, the block breaks while id equals R.id.tv_title, and the message names that
    // id.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIMediumTextView tvUse = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the child casts above
      // fail the same way for a view of the wrong class.
      return new PageEditTallaTorGradingTutorialBinding((ConstraintLayout) rootView, ivBack,
          ivThumbnail, playerView, tvTitle, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
