/*
 * Wraps the mask introduction overlay layout, whose RelativeLayout root holds a cancel image, a
 * Media3 PlayerView and a tvTry label. Either inflate overload creates the view tree and hands its
 * root to bind. bind resolves the three children by id and returns the binding only when all of
 * them are found; otherwise it throws a NullPointerException naming the first id not found.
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
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayMaskIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUIMediumTextView tvTry;

  /**
   * Only bind calls this, after checking each argument against null, so the fields can be read
   * without null checks.
   */
  private PageEditOverlayMaskIntroduceViewBinding(@NonNull RelativeLayout rootView,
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
  public static PageEditOverlayMaskIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayMaskIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument is used for layout params only. Attaching happens through addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.page_edit_overlay_mask_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayMaskIntroduceViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_cancel, playerView, tv_try. The first one not found stops the
    // block, and the exception below reports its id.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_try;
      AppUIMediumTextView tvTry = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      return new PageEditOverlayMaskIntroduceViewBinding((RelativeLayout) rootView, ivCancel,
          playerView, tvTry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
