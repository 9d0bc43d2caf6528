/*
 * Binds a layout whose ConstraintLayout root holds an image, a text view and a plain view to typed
 * fields. The inflate overloads build the view tree and pass its root to bind, which looks up the
 * three ids in order and either returns a binding with all of them set or throws a
 * NullPointerException naming the first absent id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutPageCameraLiveModeTipsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivLive;

  public final AppUIRegularTextView tvTips;

  public final View vTop;

  private LayoutPageCameraLiveModeTipsBinding(ConstraintLayout rootView,
      ImageView ivLive, AppUIRegularTextView tvTips, View vTop) {
    this.rootView = rootView;
    this.ivLive = ivLive;
    this.tvTips = tvTips;
    this.vTop = vTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without parent layout params and left detached.
   */
  public static LayoutPageCameraLiveModeTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPageCameraLiveModeTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the tips root rather than the parent, which bind needs;
    // addView attaches it when requested and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_page_camera_live_mode_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPageCameraLiveModeTipsBinding bind(View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      id = R.id.iv_live;
      ImageView ivLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      // The tip text must be the regular text view class; another class under tv_tips fails this
      // cast.
      AppUIRegularTextView tvTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root class would
      // be.
      return new LayoutPageCameraLiveModeTipsBinding((ConstraintLayout) rootView, ivLive, tvTips,
          vTop);
    }
    // With iv_live present and tv_tips missing, id is R.id.tv_tips, and v_top is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
