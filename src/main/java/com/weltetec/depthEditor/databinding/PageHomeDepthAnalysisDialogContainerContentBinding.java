/*
 * Wraps one inflated dialog content layout as a ViewBinding: the two inflate overloads build the
 * view tree from R.layout.page_home_depth_analysis_dialog_container_content and hand it to bind,
 * which resolves seven child views by ID and stores them with the root in final fields. Callers
 * that already hold an inflated tree call bind directly. Because the constructor is private and
 * only bind calls it, every field of a finished binding is non-null and never changes.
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
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeDepthAnalysisDialogContainerContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to RelativeLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView btnWhyTakeLong;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppUILightTextView tvDebugMem;

  @NonNull
  public final AppUILightTextView tvDebugTime;

  @NonNull
  public final AppUIRegularTextView tvEstimateTime;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  /**
   * Private so instances come only from bind, which has already rejected any null argument.
   */
  private PageHomeDepthAnalysisDialogContainerContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView btnWhyTakeLong, @NonNull LottieAnimationView lottieAnimView,
      @NonNull RelativeLayout rlContainer, @NonNull AppUILightTextView tvDebugMem,
      @NonNull AppUILightTextView tvDebugTime, @NonNull AppUIRegularTextView tvEstimateTime,
      @NonNull AppUIMediumTextView tvLoadingText) {
    this.rootView = rootView;
    this.btnWhyTakeLong = btnWhyTakeLong;
    this.lottieAnimView = lottieAnimView;
    this.rlContainer = rlContainer;
    this.tvDebugMem = tvDebugMem;
    this.tvDebugTime = tvDebugTime;
    this.tvEstimateTime = tvEstimateTime;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeDepthAnalysisDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, since addView is called on
   * it.
   */
  @NonNull
  public static PageHomeDepthAnalysisDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply the root's layout params without adding
    // the view; adding happens below only on request.
    View root = inflater.inflate(R.layout.page_home_depth_analysis_dialog_container_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeDepthAnalysisDialogContainerContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block is a single failure exit: each break skips the constructor call and falls
    // through to the throw, while id still holds the ID looked up last. Example: if
    // btn_why_take_long and lottie_anim_view are found but rl_container is not, the break leaves
    // id as R.id.rl_container.
    missingId: {
      id = R.id.btn_why_take_long;
      // findChildViewById searches the descendants of rootView, not rootView itself; a match of
      // another class makes the cast throw ClassCastException.
      AppUIRegularTextView btnWhyTakeLong = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWhyTakeLong == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_debug_mem;
      AppUILightTextView tvDebugMem = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugMem == null) {
        break missingId;
      }

      id = R.id.tv_debug_time;
      AppUILightTextView tvDebugTime = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugTime == null) {
        break missingId;
      }

      id = R.id.tv_estimate_time;
      AppUIRegularTextView tvEstimateTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTime == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      return new PageHomeDepthAnalysisDialogContainerContentBinding((RelativeLayout) rootView,
          btnWhyTakeLong, lottieAnimView, rlContainer, tvDebugMem, tvDebugTime, tvEstimateTime,
          tvLoadingText);
    }
    // getResourceName gives the ID in package:type/entry form, so the example above yields a
    // message ending in id/rl_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
