/*
 * Binds the banner video layout to typed references for an image view and a Media3 PlayerView.
 * inflate creates the tree from the layout resource, and bind finds both views by ID under the
 * root before calling the private constructor. The binding holds only the view references, and a
 * missing view makes bind throw instead of returning a binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;

public final class PageHomeBannerVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final PlayerView pvPlayer;

  private PageHomeBannerVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull PlayerView pvPlayer) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.pvPlayer = pvPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeBannerVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeBannerVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets bind receive the layout root itself; attaching, when requested,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_home_banner_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeBannerVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; iv_banner is checked before pvPlayer, so when both are
    // absent the message names iv_banner.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.pvPlayer;
      PlayerView pvPlayer = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (pvPlayer == null) {
        break missingId;
      }

      return new PageHomeBannerVideoViewBinding((ConstraintLayout) rootView, ivBanner, pvPlayer);
    }
    // Reached only through a break, with id holding the ID that was not found; its resource name
    // goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
