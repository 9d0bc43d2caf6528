/*
 * Wraps an inflated share overlay with a ConstraintLayout root and exposes its banner image and
 * two regular text views, share and start. The inflate overloads inflate the layout and pass the
 * result to bind, which resolves the three children by id and builds the instance. Because bind
 * aborts on the first missing child, a returned binding never carries a null field, and the root
 * must really be a ConstraintLayout or the cast fails.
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

public final class PageEditOverlayShareFilterImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final AppUIRegularTextView tvShare;

  @NonNull
  public final AppUIRegularTextView tvStart;

  private PageEditOverlayShareFilterImageViewBinding(@NonNull ConstraintLayout rootView,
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
  public static PageEditOverlayShareFilterImageViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root's layout_ attributes
    // are not applied until some later addView supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayShareFilterImageViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so the parent is used
    // only for LayoutParams; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_overlay_share_filter_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayShareFilterImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the error
    // path, with id still set to the lookup that failed.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_share;
      // Each cast assumes the layout declares this exact widget class at the id; a different class
      // throws ClassCastException rather than the missing-view error.
      AppUIRegularTextView tvShare = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppUIRegularTextView tvStart = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new PageEditOverlayShareFilterImageViewBinding((ConstraintLayout) rootView, ivBanner,
          tvShare, tvStart);
    }
    // Example: if tv_share and tv_start are both absent, the block breaks at tv_share and the
    // message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
