/*
 * Binds the page_home_join_qq_group_view layout, whose root is a RelativeLayout, to three typed
 * child references. inflate creates the tree and passes its root to bind. bind resolves iv_banner,
 * rl_join_qq_group and tv_cancel in that order and throws if any is absent, so a returned binding
 * never has a null field.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.widget.RoundedCornerImageView;

import androidx.viewbinding.ViewBindings;

public final class PageHomeJoinQqGroupViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RoundedCornerImageView ivBanner;

  public final LinearLayout rlJoinQqGroup;

  public final AppUIRegularTextView tvCancel;

  private PageHomeJoinQqGroupViewBinding(RelativeLayout rootView,
      RoundedCornerImageView ivBanner, LinearLayout rlJoinQqGroup,
      AppUIRegularTextView tvCancel) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.rlJoinQqGroup = rlJoinQqGroup;
    this.tvCancel = tvCancel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageHomeJoinQqGroupViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageHomeJoinQqGroupViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; attachment, when requested, is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.page_home_join_qq_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeJoinQqGroupViewBinding bind(View rootView) {
    int id;
    // Lookups stop at the first miss, so only one missing ID is reported even when several are
    // absent. For example, with iv_banner and tv_cancel both gone, the message names iv_banner.
    missingId: {
      id = R.id.iv_banner;
      RoundedCornerImageView ivBanner = (RoundedCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.rl_join_qq_group;
      LinearLayout rlJoinQqGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlJoinQqGroup == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout, since getRoot
      // returns that type.
      return new PageHomeJoinQqGroupViewBinding((RelativeLayout) rootView, ivBanner, rlJoinQqGroup,
          tvCancel);
    }
    // Converts the integer ID left in id into its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
