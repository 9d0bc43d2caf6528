/*
 * inflate creates the page_edit_selnetro_depth_hint tree and hands its root to bind, which finds
 * tvOk and wraps it together with the root. bind can also be used on its own for trees inflated
 * elsewhere.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Binding for page_edit_selnetro_depth_hint: a ConstraintLayout root and its one required view,
 * tvOk.
 */
public final class PageEditSelnetroDepthHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvOk;

  private PageEditSelnetroDepthHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvOk) {
    this.rootView = rootView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSelnetroDepthHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSelnetroDepthHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the layout params. The addView below does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_selnetro_depth_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSelnetroDepthHintBinding bind(@NonNull View rootView) {
    // The id is recorded first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvOk;

      // The cast expects AppUIRegularTextView; a different view class under tvOk throws
      // ClassCastException instead of the missing-view error.
      AppUIRegularTextView tvOk = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tvOk);
      if (tvOk != null) {
        // The root must be a ConstraintLayout, matching the return type of getRoot.
        return new PageEditSelnetroDepthHintBinding((ConstraintLayout) rootView, tvOk);
      }
    }
    // Reached only if tvOk was not found under the root; id still holds R.id.tvOk for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
