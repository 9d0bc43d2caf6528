/*
 * Wraps the scene detect loading overlay layout: a ConstraintLayout root holding a
 * SerialFramesView, a LottieAnimationView and a background view. Either inflate overload builds
 * the tree and passes its root to bind. bind finds the three children by id in order and only then
 * constructs the binding with non-null fields. The binding only holds references and does not
 * start or stop any animation.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlaySceneDetectLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SerialFramesView frameViewStar;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final View vBg;

  private PageEditOverlaySceneDetectLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SerialFramesView frameViewStar, @NonNull LottieAnimationView lottieAnimView,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.frameViewStar = frameViewStar;
    this.lottieAnimView = lottieAnimView;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlaySceneDetectLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlaySceneDetectLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater build layout params from
    // parent. The later addView keeps the returned root as the inflated layout.
    View root = inflater.inflate(R.layout.page_edit_overlay_scene_detect_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlaySceneDetectLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order frame_view_star, lottie_anim_view, v_bg. A null result breaks out
    // with id naming that view.
    missingId: {
      id = R.id.frame_view_star;
      SerialFramesView frameViewStar = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
      if (frameViewStar == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      // The cast throws ClassCastException if the view under lottie_anim_view is not a
      // LottieAnimationView.
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new PageEditOverlaySceneDetectLoadingViewBinding((ConstraintLayout) rootView,
          frameViewStar, lottieAnimView, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
