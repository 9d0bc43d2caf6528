/*
 * Binds eight children: three ConstraintLayouts, a LinearLayout and four text views. Their views
 * are inflated into a parent the caller supplies. inflate attaches the layout's views to parent
 * and then binds parent itself, so the root held here, and returned by getRoot, is that parent.
 * bind looks up each child by id in order and throws on the first one missing, so a returned
 * binding has all eight fields set.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageSettingBannerViewBinding implements ViewBinding {
  /**
   * Typed as plain View, unlike the ConstraintLayout roots of the other bindings, because it holds
   * whatever parent was passed in; bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clLifetimeVip;

  @NonNull
  public final ConstraintLayout clNotVip;

  @NonNull
  public final ConstraintLayout clSubscribeVip;

  @NonNull
  public final LinearLayout llForeverPriceLoading;

  @NonNull
  public final AppUIMediumTextView tvBannerGetLifetime1;

  @NonNull
  public final AppUIMediumTextView tvBannerGetLifetime2;

  @NonNull
  public final AppUISemiBoldTextView tvBannerUpgrade;

  @NonNull
  public final AppUIRegularTextView tvExpireDay;

  /**
   * Private; only bind constructs instances, after confirming every child exists.
   */
  private PageSettingBannerViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clLifetimeVip, @NonNull ConstraintLayout clNotVip,
      @NonNull ConstraintLayout clSubscribeVip, @NonNull LinearLayout llForeverPriceLoading,
      @NonNull AppUIMediumTextView tvBannerGetLifetime1,
      @NonNull AppUIMediumTextView tvBannerGetLifetime2,
      @NonNull AppUISemiBoldTextView tvBannerUpgrade, @NonNull AppUIRegularTextView tvExpireDay) {
    this.rootView = rootView;
    this.clLifetimeVip = clLifetimeVip;
    this.clNotVip = clNotVip;
    this.clSubscribeVip = clSubscribeVip;
    this.llForeverPriceLoading = llForeverPriceLoading;
    this.tvBannerGetLifetime1 = tvBannerGetLifetime1;
    this.tvBannerGetLifetime2 = tvBannerGetLifetime2;
    this.tvBannerUpgrade = tvBannerUpgrade;
    this.tvExpireDay = tvExpireDay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This class offers only this two-argument inflate. parent is required because the inflated
   * views go straight into it.
   */
  @NonNull
  public static PageSettingBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException naming parent before inflate is called, even
    // though the parameter is marked non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the view it returns is parent itself and is
    // ignored here.
    inflater.inflate(2131559183, parent);
    // Binding parent means lookups search all of parent's descendants, so parent must not already
    // hold other views with these ids, or a lookup may return one of those instead.
    return bind(parent);
  }

  @NonNull
  public static PageSettingBannerViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // If only tvExpireDay is missing, all seven earlier lookups succeed and the exception names
    // tvExpireDay, the last id assigned.
    missingId: {
      id = R.id.clLifetimeVip;
      ConstraintLayout clLifetimeVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLifetimeVip == null) {
        break missingId;
      }

      id = R.id.clNotVip;
      ConstraintLayout clNotVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNotVip == null) {
        break missingId;
      }

      id = R.id.clSubscribeVip;
      ConstraintLayout clSubscribeVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSubscribeVip == null) {
        break missingId;
      }

      id = R.id.llForeverPriceLoading;
      LinearLayout llForeverPriceLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForeverPriceLoading == null) {
        break missingId;
      }

      id = R.id.tvBannerGetLifetime1;
      AppUIMediumTextView tvBannerGetLifetime1 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerGetLifetime1 == null) {
        break missingId;
      }

      id = R.id.tvBannerGetLifetime2;
      AppUIMediumTextView tvBannerGetLifetime2 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerGetLifetime2 == null) {
        break missingId;
      }

      id = R.id.tvBannerUpgrade;
      AppUISemiBoldTextView tvBannerUpgrade = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerUpgrade == null) {
        break missingId;
      }

      id = R.id.tvExpireDay;
      AppUIRegularTextView tvExpireDay = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDay == null) {
        break missingId;
      }

      // No cast is needed for the root, so any parent type works; each child still must have its
      // declared class.
      return new PageSettingBannerViewBinding(rootView, clLifetimeVip, clNotVip, clSubscribeVip,
          llForeverPriceLoading, tvBannerGetLifetime1, tvBannerGetLifetime2, tvBannerUpgrade,
          tvExpireDay);
    }
    // Reached only through a break. The views were already added to parent by inflate, so a
    // failure here leaves them attached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
