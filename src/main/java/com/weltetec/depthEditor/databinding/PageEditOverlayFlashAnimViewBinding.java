/*
 * Binds the page_edit_overlay_flash_anim_view layout: a FrameLayout root holding one required
 * view, vMask. Both inflate overloads end in bind, which throws if v_mask is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class PageEditOverlayFlashAnimViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vMask;

  private PageEditOverlayFlashAnimViewBinding(@NonNull FrameLayout rootView, @NonNull View vMask) {
    this.rootView = rootView;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayFlashAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayFlashAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens via addView only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_overlay_flash_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayFlashAnimViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_mask;
      // Uncast, so any view class with ID v_mask is accepted; only absence fails, and the message
      // then carries its resource name.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      return new PageEditOverlayFlashAnimViewBinding((FrameLayout) rootView, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
