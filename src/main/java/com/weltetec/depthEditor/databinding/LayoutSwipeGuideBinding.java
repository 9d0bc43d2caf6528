/*
 * Binds layout_swipe_guide: a ConstraintLayout root with one AppUIRegularTextView, tvText. inflate
 * creates the tree without attaching it through the inflater, optionally adds it to the parent,
 * and hands the root to bind. bind resolves tvText once and throws if the tree lacks it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutSwipeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvText;

  /**
   * Reached only from bind after tvText was found, so both fields are set once and are never null.
   */
  private LayoutSwipeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root, which
    // bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_swipe_guide, parent, false);
    // Attaching requires a non-null parent; calling with attachToParent true and a null parent
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if tvText is absent, the error path can name it.
      id = R.id.tv_text;
      AppUIRegularTextView tvText = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutSwipeGuideBinding((ConstraintLayout) rootView, tvText);
    }
    // The name comes from the view's Resources, so the message shows the resource name rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
