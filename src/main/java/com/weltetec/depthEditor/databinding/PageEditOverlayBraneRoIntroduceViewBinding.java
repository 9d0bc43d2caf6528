/*
 * Holds an inflated overlay whose root is a RelativeLayout and exposes three of its children: the
 * cancel ImageView, the media3 PlayerView and the try text view. Both inflate methods end in bind,
 * and callers with an existing view can call bind directly. bind looks up each child by id and
 * throws if any is absent. The constructor is private and only bind calls it, so every instance
 * holds all three views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayBraneRoIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUIMediumTextView tvTry;

  private PageEditOverlayBraneRoIntroduceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull PlayerView playerView,
      @NonNull AppUIMediumTextView tvTry) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.playerView = playerView;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayBraneRoIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the layout's root tag have no parent to build
    // LayoutParams from, so they are dropped; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayBraneRoIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies LayoutParams and the
    // addView below does the attaching; a true flag with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.page_edit_overlay_smart_enhance_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayBraneRoIntroduceViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after any break it still holds the view that was not found;
    // the lookups run in field order and only the first absent id is reported.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_try;
      AppUIMediumTextView tvTry = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      return new PageEditOverlayBraneRoIntroduceViewBinding((RelativeLayout) rootView,
          ivCancel, playerView, tvTry);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
