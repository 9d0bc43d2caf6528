/*
 * Binds a loading content layout, whose root is a FrameLayout, to an icon ImageView and an inner
 * RelativeLayout. The inflate overloads build the tree from the layout resource and pass the root
 * to bind. bind looks up iv_icon and then rl_inner_container_view, and builds the binding only
 * when both exist.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class CommonLoadingViewContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlInnerContainerView;

  private CommonLoadingViewContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlInnerContainerView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlInnerContainerView = rlInnerContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_loading_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingViewContentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_inner_container_view;
      RelativeLayout rlInnerContainerView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInnerContainerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here. If the layout's root class changes, this binding
      // must change to match, or bind throws ClassCastException.
      return new CommonLoadingViewContentBinding((FrameLayout) rootView, ivIcon,
          rlInnerContainerView);
    }
    // Reached only through a break. id then names whichever of the two IDs was missing first; the
    // other is never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
