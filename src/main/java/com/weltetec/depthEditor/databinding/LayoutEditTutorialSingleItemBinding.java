/*
 * Binds a layout whose RelativeLayout root holds an icon, a title and a description to one object
 * whose fields are resolved once by bind. Both inflate overloads end in bind, so an instance
 * exists only if all three views were found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class LayoutEditTutorialSingleItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  public final AppUILightTextView tvDescribe;

  public final AppUIMediumTextView tvTitle;

  private LayoutEditTutorialSingleItemBinding(RelativeLayout rootView,
      ImageView ivIcon, AppUILightTextView tvDescribe,
      AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutEditTutorialSingleItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEditTutorialSingleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the returned view is the layout root that bind expects;
    // parent still supplies layout params, and addView attaches the root only when asked, throwing
    // if parent is null.
    View root = inflater.inflate(R.layout.layout_edit_tutorial_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEditTutorialSingleItemBinding bind(View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      // The description must be the light text view class and the title the medium one; a view of
      // another type under either id fails the cast.
      AppUILightTextView tvDescribe = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; this cast runs only after all three lookups
      // succeeded.
      return new LayoutEditTutorialSingleItemBinding((RelativeLayout) rootView, ivIcon, tvDescribe,
          tvTitle);
    }
    // id still holds the first id that failed: with the icon present and tv_describe absent, the
    // message names tv_describe and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
