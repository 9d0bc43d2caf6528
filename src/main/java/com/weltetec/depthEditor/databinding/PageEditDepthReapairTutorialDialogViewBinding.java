/*
 * Inflates the repair tutorial dialog layout and exposes a container, two images, a title row, a
 * media3 PlayerView and a use button as typed fields. Both inflate overloads end in bind. bind
 * looks up clContainer, iv_cancel, iv_preview, ll_title, player_view and tv_use in that order and
 * stops at the first that is missing. A binding exists only when all six are found. The PlayerView
 * is only located here, so attaching a player to it is left to the holder of the binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditDepthReapairTutorialDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUIMediumTextView tvUse;

  private PageEditDepthReapairTutorialDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivCancel,
      @NonNull ImageView ivPreview, @NonNull LinearLayout llTitle, @NonNull PlayerView playerView,
      @NonNull AppUIMediumTextView tvUse) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCancel = ivCancel;
    this.ivPreview = ivPreview;
    this.llTitle = llTitle;
    this.playerView = playerView;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDepthReapairTutorialDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDepthReapairTutorialDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout params. The add below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_depth_reapair_tutorial_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDepthReapairTutorialDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks to the shared error path. For example, if iv_preview is found and
    // ll_title is not, the exception names ll_tita, and player_view and tv_use are never searched.
    missingId: {
      // This id is in camel case, unlike the others in this layout, and must match the layout
      // exactly.
      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The cast requires the layout element to be androidx.media3.ui.PlayerView. Any other player
      // view class would throw ClassCastException here.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIMediumTextView tvUse = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The arguments follow the lookup order and the constructor's parameter order.
      return new PageEditDepthReapairTutorialDialogViewBinding((ConstraintLayout) rootView,
          clContainer, ivCancel, ivPreview, llTitle, playerView, tvUse);
    }
    // id is left at whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
