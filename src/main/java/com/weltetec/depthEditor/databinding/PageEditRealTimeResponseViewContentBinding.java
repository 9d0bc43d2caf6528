/*
 * Binds the layout page_edit_real_time_response_view_content to a RelativeLayout root and three
 * children: a container, a SerialFramesView and a tip text view. inflate builds the tree and hands
 * its root to bind. bind requires all three ids to be present and castable before constructing. A
 * missing view ends in a NullPointerException naming it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

public final class PageEditRealTimeResponseViewContentBinding implements ViewBinding {
  /**
   * Cast from the inflated view in bind; a non-RelativeLayout root throws ClassCastException
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout responseViewContainer;

  @NonNull
  public final SerialFramesView serialFrameView;

  @NonNull
  public final AppUIMediumTextView tvTip;

  private PageEditRealTimeResponseViewContentBinding(@NonNull RelativeLayout rootView,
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
  public static PageEditRealTimeResponseViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The view is left unattached and its XML layout params unresolved; callers add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditRealTimeResponseViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_real_time_response_view_content, parent, false);
    // Attaching after inflation keeps root, not parent, as the value passed to bind; a null parent
    // with true here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditRealTimeResponseViewContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if response_view_container is present but serial_frame_view is not, id is
      // R.id.serial_frame_view when the block exits.
      id = R.id.response_view_container;
      RelativeLayout responseViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (responseViewContainer == null) {
        break missingId;
      }

      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppUIMediumTextView tvTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new PageEditRealTimeResponseViewContentBinding((RelativeLayout) rootView,
          responseViewContainer, serialFrameView, tvTip);
    }
    // Runs only when a lookup broke out, turning the first missing id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
