/*
 * Gives typed access to the views of layout_scale_double_image_view: a RelativeLayout root, two
 * ImageViews and a LinearLayout. Both inflate overloads lead into bind, which looks up each child
 * by id once. Callers then use the public fields and never search the tree again. If any required
 * child is absent, binding fails with an exception rather than returning a partly filled object.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class LayoutScaleDoubleImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAfter;

  @NonNull
  public final ImageView ivBefore;

  @NonNull
  public final LinearLayout llEffectImage;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * public field stays non-null for the life of the binding.
   */
  private LayoutScaleDoubleImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAfter, @NonNull ImageView ivBefore,
      @NonNull LinearLayout llEffectImage) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.llEffectImage = llEffectImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScaleDoubleImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScaleDoubleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // always false, so the call returns the layout's own root and not the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_scale_double_image_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the one-argument overload passes
      // null with false, so this branch never runs there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScaleDoubleImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one, so a break leaves id holding the
    // first absent view; for example, if iv_after is found but iv_before is not, the message names
    // iv_before.
    missingId: {
      id = R.id.iv_after;
      ImageView ivAfter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      ImageView ivBefore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.ll_effect_image;
      LinearLayout llEffectImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEffectImage == null) {
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutScaleDoubleImageViewBinding((RelativeLayout) rootView, ivAfter, ivBefore,
          llEffectImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
