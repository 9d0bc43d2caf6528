/*
 * Wraps the inflated rate dialog layout, whose root is a RelativeLayout, and exposes its centre
 * container, two Lottie animation views, an inner RelativeLayout and four text views as typed
 * fields. An inflate overload inflates the layout, attaches it to a parent only if asked, and
 * passes the root to bind. bind looks up each child id in order and either builds the binding or
 * throws, naming the first missing view.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.base.view.CornersConstraintLayout;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeRateDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornersConstraintLayout llCenterContainer;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final LottieAnimationView lottieAnimView2;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvMaybeLater;

  @NonNull
  public final AppUIRegularTextView tvSure;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private PageHomeRateDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CornersConstraintLayout llCenterContainer,
      @NonNull LottieAnimationView lottieAnimView, @NonNull LottieAnimationView lottieAnimView2,
      @NonNull RelativeLayout startLayout, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvMaybeLater, @NonNull AppUIRegularTextView tvSure,
      @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.llCenterContainer = llCenterContainer;
    this.lottieAnimView = lottieAnimView;
    this.lottieAnimView2 = lottieAnimView2;
    this.startLayout = startLayout;
    this.tvContent = tvContent;
    this.tvMaybeLater = tvMaybeLater;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given parent-derived layout params.
   */
  @NonNull
  public static PageHomeRateDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeRateDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.page_home_rate_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeRateDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.llCenterContainer;
      CornersConstraintLayout llCenterContainer = (CornersConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, for example lottie_anim_view to lottieAnimView and
      // start_layout to startLayout.
      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view2;
      LottieAnimationView lottieAnimView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView2 == null) {
        break missingId;
      }

      id = R.id.start_layout;
      RelativeLayout startLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMaybeLater;
      AppUIRegularTextView tvMaybeLater = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = R.id.tvSure;
      AppUIRegularTextView tvSure = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a root of another
      // type fails here with ClassCastException.
      return new PageHomeRateDialogViewBinding((RelativeLayout) rootView, llCenterContainer,
          lottieAnimView, lottieAnimView2, startLayout, tvContent, tvMaybeLater, tvSure, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name. Because lookups stop at the
    // first gap, only one missing view is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
