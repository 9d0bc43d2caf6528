/*
 * Inflates the debug preview-size overlay layout and keeps typed references to its root
 * ConstraintLayout and its single text view. Both inflate overloads end in bind, which can also be
 * called on a tree inflated elsewhere. bind checks that tv_debug exists before it builds a
 * binding, so a constructed instance never holds a null field.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditDebugPreviewSizeOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUILightTextView tvDebug;

  private PageEditDebugPreviewSizeOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUILightTextView tvDebug) {
    this.rootView = rootView;
    this.tvDebug = tvDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDebugPreviewSizeOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDebugPreviewSizeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching the view. Attaching happens next only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.page_edit_debug_preview_size_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDebugPreviewSizeOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tv_debug;
      // If the id belongs to a view of another class, the cast throws ClassCastException rather
      // than the missing-view error below.
      AppUILightTextView tvDebug = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      return new PageEditDebugPreviewSizeOverlayBinding((ConstraintLayout) rootView, tvDebug);
    }
    // Only the break reaches this point, and id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
