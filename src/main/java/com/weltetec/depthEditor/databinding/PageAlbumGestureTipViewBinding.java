/*
 * Binds page_album_gesture_tip_view, a RelativeLayout root with one AppUIMediumTextView,
 * tvConfirm. inflate builds the tree without the inflater attaching it, optionally adds it to the
 * parent, and passes the root to bind, which resolves tvConfirm or throws.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageAlbumGestureTipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  /**
   * Reached only from bind once tvConfirm was found, so both fields are non-null.
   */
  private PageAlbumGestureTipViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumGestureTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumGestureTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return this layout's root, which bind can cast
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.page_album_gesture_tip_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumGestureTipViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the single lookup so the error path below can name tv_confirm.
      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a RelativeLayout.
      return new PageAlbumGestureTipViewBinding((RelativeLayout) rootView, tvConfirm);
    }
    // getResourceName gives the readable name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
