/*
 * Binds the page_depth_fix_real_time_response_view_content layout: inflate builds the tree under a
 * RelativeLayout root, and bind pulls out the inner responseViewContainer, the SerialFramesView
 * and the tvTip text view. bind checks the three ids in that order and either builds the holder
 * with all of them or throws naming the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

public final class PageRalriLioRealTimeResponseViewContentBinding implements ViewBinding {
  /**
   * The outer RelativeLayout, separate from responseViewContainer, which is a second
   * RelativeLayout found below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout responseViewContainer;

  @NonNull
  public final SerialFramesView serialFrameView;

  @NonNull
  public final AppUIMediumTextView tvTip;

  private PageRalriLioRealTimeResponseViewContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout responseViewContainer, @NonNull SerialFramesView serialFrameView,
      @NonNull AppUIMediumTextView tvTip) {
    this.rootView = rootView;
    this.responseViewContainer = responseViewContainer;
    this.serialFrameView = serialFrameView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRalriLioRealTimeResponseViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRalriLioRealTimeResponseViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the binding always wraps the layout's own root. addView then
    // attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_depth_fix_real_time_response_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRalriLioRealTimeResponseViewContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If responseViewContainer is found but serialFrameView is not, control leaves this block with
    // id equal to R.id.serialFrameView, and tvTip is never looked up.
    missingId: {
      id = R.id.responseViewContainer;

      RelativeLayout responseViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.responseViewContainer);
      if (responseViewContainer != null) {
        id = R.id.serialFrameView;

        SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, R.id.serialFrameView);
        if (serialFrameView != null) {
          id = R.id.tvTip;

          AppUIMediumTextView tvTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tvTip);
          if (tvTip != null) {
            // The root passed to bind must be a RelativeLayout for this cast to succeed.
            return new PageRalriLioRealTimeResponseViewContentBinding((RelativeLayout) rootView,
                responseViewContainer, serialFrameView, tvTip);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
