/*
 * Binds the page_reperform_depth_view layout to an instance that holds its RelativeLayout root and
 * two text views, found under tv_cancel and tv_confirm. Both inflate methods end in bind, which
 * looks up the two ids in that order and either returns a complete instance or throws, naming the
 * missing id.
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

public final class PageReperformDepthViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvCancel;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  /**
   * Reached only from bind, after both views have been found non-null.
   */
  private PageReperformDepthViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIMediumTextView tvCancel, @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageReperformDepthViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageReperformDepthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; the optional addView below does the
    // attaching, so the returned root is the layout's own root.
    View root = inflater.inflate(R.layout.page_reperform_depth_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageReperformDepthViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below; if both views are absent, id holds tv_cancel,
    // because it is checked first.
    missingId: {
      id = R.id.tv_cancel;
      AppUIMediumTextView tvCancel = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new PageReperformDepthViewBinding((RelativeLayout) rootView, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
