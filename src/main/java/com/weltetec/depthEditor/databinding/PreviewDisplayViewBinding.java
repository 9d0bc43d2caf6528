/*
 * Binds the preview_display_view layout, a RelativeLayout root that holds an image area, a pause
 * icon and a media3 PlayerView. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds four children by id and throws a NullPointerException naming the first one it
 * cannot find. It does not look up container: it takes container to be the root itself, so
 * container and getRoot() return the same object.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;

public final class PreviewDisplayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView, so changes made through container apply to the whole
   * layout root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPause;

  /**
   * A media3 PlayerView; the view under this id must be that class for the cast in bind.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout rlIv;

  private PreviewDisplayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView iv, @NonNull ImageView ivPause,
      @NonNull PlayerView playerView, @NonNull RelativeLayout rlIv) {
    this.rootView = rootView;
    this.container = container;
    this.iv = iv;
    this.ivPause = ivPause;
    this.playerView = playerView;
    this.rlIv = rlIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewDisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own RelativeLayout, which bind casts
    // directly.
    View root = inflater.inflate(R.layout.preview_display_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewDisplayViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The root serves as container without any lookup; if the root is not a RelativeLayout, this
      // cast throws a ClassCastException before any id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131362813;
      // Lookups proceed in this order; with iv and rlIv both missing, the error names iv.
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = 2131363216;
      ImageView ivPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = 2131363883;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = 2131364084;
      RelativeLayout rlIv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIv == null) {
        break missingId;
      }

      return new PreviewDisplayViewBinding((RelativeLayout) rootView, container, iv, ivPause,
          playerView, rlIv);
    }
    // id holds the id of the child that failed, and getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
