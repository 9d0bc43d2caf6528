/*
 * Binds a filter-classification shop overlay with a ConstraintLayout root and exposes nine child
 * views as final fields. The children are two ConstraintLayout sections, two CardViews, three
 * lens-navigation ImageViews, an unlock text view and a ViewPager2. Inflation through either
 * inflate overload always ends in bind. bind resolves the children one by one in a fixed order and
 * builds the binding only after all nine are found. A layout change that drops or renames any of
 * these ids makes every bind call throw NullPointerException naming the id. Changing a widget's
 * class makes the matching cast throw ClassCastException.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlaySingleFitlerClassificationShopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Section that also contains or sits beside the lens controls; kept as its own field so callers
   * can show or hide it without looking it up.
   */
  @NonNull
  public final ConstraintLayout clLensIntroduce;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final CardView cvUseNow;

  @NonNull
  public final CardView cvVip;

  @NonNull
  public final ImageView ivLensBack;

  @NonNull
  public final ImageView ivLensNext;

  @NonNull
  public final ImageView ivLensStore;

  @NonNull
  public final AppUISemiBoldTextView tvUnlock;

  /**
   * Pager for the filter classifications; callers must set its adapter themselves, since bind only
   * finds the view.
   */
  @NonNull
  public final ViewPager2 vpFilterClassification;

  /**
   * Parameter order must match the argument order in bind, which passes the views in the same
   * order as the lookups.
   */
  private PageEditOverlaySingleFitlerClassificationShopViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLensIntroduce,
      @NonNull ConstraintLayout clUse, @NonNull CardView cvUseNow, @NonNull CardView cvVip,
      @NonNull ImageView ivLensBack, @NonNull ImageView ivLensNext,
      @NonNull ImageView ivLensStore, @NonNull AppUISemiBoldTextView tvUnlock,
      @NonNull ViewPager2 vpFilterClassification) {
    this.rootView = rootView;
    this.clLensIntroduce = clLensIntroduce;
    this.clUse = clUse;
    this.cvUseNow = cvUseNow;
    this.cvVip = cvVip;
    this.ivLensBack = ivLensBack;
    this.ivLensNext = ivLensNext;
    this.ivLensStore = ivLensStore;
    this.tvUnlock = tvUnlock;
    this.vpFilterClassification = vpFilterClassification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlaySingleFitlerClassificationShopViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root-level layout_ attributes are ignored until the view is
    // added with explicit params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlaySingleFitlerClassificationShopViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only yields LayoutParams and
    // the addView below attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_overlay_single_fitler_classification_shop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlaySingleFitlerClassificationShopViewBinding bind(
      @NonNull View rootView) {
    int id;
    // Nine lookups share this block; any null breaks out with id holding the failed one.
    missingId: {
      // Example of the order mattering: if both cv_vip and tv_unlock are missing, the block stops
      // at cv_vip, the fourth lookup, and the error names cv_vip.
      id = R.id.cl_lens_introduce;
      ConstraintLayout clLensIntroduce = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLensIntroduce == null) {
        break missingId;
      }

      id = R.id.cl_use;
      ConstraintLayout clUse = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.cv_use_now;
      CardView cvUseNow = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvUseNow == null) {
        break missingId;
      }

      id = R.id.cv_vip;
      CardView cvVip = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvVip == null) {
        break missingId;
      }

      id = R.id.iv_lens_back;
      ImageView ivLensBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensBack == null) {
        break missingId;
      }

      id = R.id.iv_lens_next;
      ImageView ivLensNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensNext == null) {
        break missingId;
      }

      id = R.id.iv_lens_store;
      ImageView ivLensStore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensStore == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      AppUISemiBoldTextView tvUnlock = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.vp_filter_classification;
      // Last lookup; reaching the return below means all nine fields are non-null.
      ViewPager2 vpFilterClassification = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpFilterClassification == null) {
        break missingId;
      }

      // The root cast comes after all child checks, so a missing child is reported before a wrong
      // root type would be.
      return new PageEditOverlaySingleFitlerClassificationShopViewBinding((ConstraintLayout) rootView,
          clLensIntroduce, clUse, cvUseNow, cvVip, ivLensBack, ivLensNext, ivLensStore, tvUnlock,
          vpFilterClassification);
    }
    // Reached only through a break; getResourceName converts the stored id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
