/*
 * Wraps an inflated lens-share overlay with a ConstraintLayout root and exposes the same trio of
 * children as the filter variant: a banner ImageView plus share and start text views. Both inflate
 * overloads route through bind, which checks banner, then share, then start. It returns a binding
 * only when all three are present, otherwise it throws naming the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayShareLensImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final AppUIRegularTextView tvShare;

  @NonNull
  public final AppUIRegularTextView tvStart;

  private PageEditOverlayShareLensImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull AppUIRegularTextView tvShare,
      @NonNull AppUIRegularTextView tvStart) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvShare = tvShare;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayShareLensImageViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached from any parent, which leaves the root without
    // its XML layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayShareLensImageViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed attachToParent false on purpose: inflating with the parent yields
    // matching LayoutParams, and the conditional addView below attaches exactly once.
    View root = inflater.inflate(R.layout.page_edit_overlay_share_lens_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayShareLensImageViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the code after the block can report which view was
    // missing; a new lookup must update id before its null check.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_share;
      // The cast to AppUIRegularTextView only succeeds if the layout declares that class or a
      // subclass at tv_share.
      AppUIRegularTextView tvShare = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppUIRegularTextView tvStart = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // rootView is cast here, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException even though every child was found.
      return new PageEditOverlayShareLensImageViewBinding((ConstraintLayout) rootView, ivBanner,
          tvShare, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
