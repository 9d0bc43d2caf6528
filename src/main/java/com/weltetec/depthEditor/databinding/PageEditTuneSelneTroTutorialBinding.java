/*
 * Binds the page_edit_tune_ai_remove_tutorial layout, exposing its ConstraintLayout root, two
 * image views, a PlayerView and two text views as final fields. Callers go through inflate or
 * bind. bind is where every child is resolved, and it throws for the first missing one instead of
 * returning a partial binding.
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

public final class PageEditTuneSelneTroTutorialBinding implements ViewBinding {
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
   * Private and reached only from bind, so every argument has already passed its null check.
   */
  private PageEditTuneSelneTroTutorialBinding(@NonNull ConstraintLayout rootView,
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
  public static PageEditTuneSelneTroTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied against a container, and
    // the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneSelneTroTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because the inflater would otherwise return the parent.
    // bind needs the layout root, and addView attaches it only if requested, failing with
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.page_edit_tune_ai_remove_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneSelneTroTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_back, iv_thumbnail, player_view, tv_title, tv_use. With
    // iv_thumbnail and tv_use both missing, id equals R.id.iv_thumbnail at the break, so only that
    // one is reported.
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

      // A root that is not a ConstraintLayout raises ClassCastException here instead of the
      // missing-view error.
      return new PageEditTuneSelneTroTutorialBinding((ConstraintLayout) rootView, ivBack,
          ivThumbnail, playerView, tvTitle, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
