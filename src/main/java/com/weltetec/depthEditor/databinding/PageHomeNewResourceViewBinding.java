/*
 * Binds the page_home_new_resource_view layout: a ConstraintLayout root holding a
 * ViewPagerSelectedPageIndicator, an ImageView and a ViewPager2. Inflation passes the new root to
 * bind, which resolves the three children in declaration order. It returns a binding only when all
 * three exist, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.ViewPagerSelectedPageIndicator;

import androidx.viewbinding.ViewBindings;

public final class PageHomeNewResourceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own indicator class, so bind casts to it. A layout that puts a different
   * view type under this ID fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ViewPagerSelectedPageIndicator indicatorView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ViewPager2 vpNewResource;

  private PageHomeNewResourceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPagerSelectedPageIndicator indicatorView, @NonNull ImageView ivCancel,
      @NonNull ViewPager2 vpNewResource) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.ivCancel = ivCancel;
    this.vpNewResource = vpNewResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeNewResourceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewResourceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and does not attach, so it returns the
    // new root that bind expects. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.page_home_new_resource_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewResourceViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so with two IDs absent only the earlier one is reported.
      id = R.id.indicatorView;
      ViewPagerSelectedPageIndicator indicatorView =
          (ViewPagerSelectedPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.vpNewResource;
      ViewPager2 vpNewResource = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpNewResource == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new PageHomeNewResourceViewBinding((ConstraintLayout) rootView, indicatorView,
          ivCancel, vpNewResource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
