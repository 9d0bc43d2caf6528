/*
 * Binds the page_home_new_resource_popup_window_view layout to typed references: its
 * ConstraintLayout root and four required children, which are two ImageViews, a LinearLayout and a
 * ViewPager2. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each child by ID in a fixed order and returns a binding only when all four are present.
 * Otherwise it throws, naming the first ID it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageHomeNewResourcePopupWindowViewBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVipTips;

  @NonNull
  public final LinearLayout llPopupWindowIndicator;

  @NonNull
  public final ViewPager2 vpPopupWindow;

  private PageHomeNewResourcePopupWindowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivVipTips,
      @NonNull LinearLayout llPopupWindowIndicator, @NonNull ViewPager2 vpPopupWindow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivVipTips = ivVipTips;
    this.llPopupWindowIndicator = llPopupWindowIndicator;
    this.vpPopupWindow = vpPopupWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeNewResourcePopupWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewResourcePopupWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the container's layout parameters, and false keeps
    // the return value the new root rather than the parent, which is what bind needs. Attaching is
    // done separately, so a true attachToParent is only valid with a non-null parent.
    View root = inflater.inflate(R.layout.page_home_new_resource_popup_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewResourcePopupWindowViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVipTips;
      ImageView ivVipTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipTips == null) {
        break missingId;
      }

      id = R.id.llPopupWindowIndicator;
      LinearLayout llPopupWindowIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPopupWindowIndicator == null) {
        break missingId;
      }

      id = R.id.vpPopupWindow;
      ViewPager2 vpPopupWindow = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpPopupWindow == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new PageHomeNewResourcePopupWindowViewBinding((ConstraintLayout) rootView, ivClose,
          ivVipTips, llPopupWindowIndicator, vpPopupWindow);
    }
    // If ivClose is found but ivVipTips is not, id still holds R.id.ivVipTips here. The message
    // then ends with its resource name in package:id/entry form, and llPopupWindowIndicator and
    // vpPopupWindow are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
