/*
 * Binds the page_edit_op_show_view layout, a RelativeLayout with two AppUIRegularTextView
 * children. inflate creates the tree and delegates to bind. bind resolves both ids in order and
 * throws an exception naming the first one that is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditOpShowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from tv_op_content, which is checked before tv_prefix, so a layout lacking both reports
   * tv_op_content.
   */
  @NonNull
  public final AppUIRegularTextView tvOpContent;

  @NonNull
  public final AppUIRegularTextView tvPrefix;

  private PageEditOpShowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvOpContent, @NonNull AppUIRegularTextView tvPrefix) {
    this.rootView = rootView;
    this.tvOpContent = tvOpContent;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOpShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOpShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. It is added to explicitly below, so it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_op_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOpShowViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_op_content;
      AppUIRegularTextView tvOpContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpContent == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      AppUIRegularTextView tvPrefix = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      return new PageEditOpShowViewBinding((RelativeLayout) rootView, tvOpContent, tvPrefix);
    }
    // Reached only through a break, when id names the view for which findChildViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
