/*
 * Builds the typed view holder for the first-run splash layout. Each inflate overload inflates the
 * layout and passes the root to bind. bind looks up the six required children by id in a fixed
 * order and returns a binding holding them with the root. If any child is absent, it throws
 * instead, naming the first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.activity_first_splash: the first-run splash pager with its icon row, and the
 * single-banner page shown in its place on low-end devices.
 */
public final class ActivityFirstSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View btnGo;

  @NonNull
  public final ImageView ivLowLevelBanner;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final RelativeLayout rlLowLevelPage;

  @NonNull
  public final View scrollAdjustView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityFirstSplashBinding(@NonNull FrameLayout rootView,
      @NonNull View btnGo,
      @NonNull ImageView ivLowLevelBanner,
      @NonNull LinearLayout llIcon,
      @NonNull RelativeLayout rlLowLevelPage,
      @NonNull View scrollAdjustView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.ivLowLevelBanner = ivLowLevelBanner;
    this.llIcon = llIcon;
    this.rlLowLevelPage = rlLowLevelPage;
    this.scrollAdjustView = scrollAdjustView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and the layout is inflated without a parent's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added by the next step, so the parent's
    // parameters still apply. When attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_first_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstSplashBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Any lookup that returns null breaks out of this block to the throw below; the return inside
    // runs only when all six views were found.
    missingId: {
      id = R.id.btn_go;
      View btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.iv_low_level_banner;
      ImageView ivLowLevelBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLowLevelBanner == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.rl_low_level_page;
      RelativeLayout rlLowLevelPage = ViewBindings.findChildViewById(rootView, id);
      if (rlLowLevelPage == null) {
        break missingId;
      }

      id = R.id.scroll_adjust_view;
      View scrollAdjustView = ViewBindings.findChildViewById(rootView, id);
      if (scrollAdjustView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new ActivityFirstSplashBinding((FrameLayout) rootView, btnGo, ivLowLevelBanner, llIcon, rlLowLevelPage, scrollAdjustView, viewPager);
    }
    // For example, if ll_icon is absent, id is still R.id.ll_icon here. The message then ends with
    // that resource's name, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
