/*
 * Binds the activity_start_page layout, rooted in a RelativeLayout, to an object with one final
 * field per required child view, ten in all. inflate creates the tree and forwards it to bind,
 * which finds each ID in a fixed order and throws naming the first one absent, so a returned
 * binding never holds a null view.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class ActivityStartPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraPageDone;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivHomePageDone;

  /**
   * Despite the iv prefix, bind casts this view to AppUILightTextView, so the view with ID
   * ivSupport must be that text view class or a subclass.
   */
  @NonNull
  public final AppUILightTextView ivSupport;

  @NonNull
  public final RelativeLayout rlCameraPage;

  @NonNull
  public final RelativeLayout rlHomePage;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * Held as a RelativeLayout although its name starts with v; the cast in bind uses this declared
   * type.
   */
  @NonNull
  public final RelativeLayout vGroupSupport;

  /**
   * Assigns each argument to its field in parameter order with no checks, trusting bind's null
   * tests.
   */
  private ActivityStartPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCameraPageDone, @NonNull ImageView ivHome,
      @NonNull ImageView ivHomePageDone, @NonNull AppUILightTextView ivSupport,
      @NonNull RelativeLayout rlCameraPage, @NonNull RelativeLayout rlHomePage,
      @NonNull RelativeLayout rlTopBar, @NonNull RelativeLayout vGroupSupport) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivCameraPageDone = ivCameraPageDone;
    this.ivHome = ivHome;
    this.ivHomePageDone = ivHomePageDone;
    this.ivSupport = ivSupport;
    this.rlCameraPage = rlCameraPage;
    this.rlHomePage = rlHomePage;
    this.rlTopBar = rlTopBar;
    this.vGroupSupport = vGroupSupport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params for the root during inflation; attaching
    // happens afterwards through addView, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartPageBinding bind(@NonNull View rootView) {
    // Stays in scope after the labeled block, so the throw below can report whichever ID was being
    // looked up when the break happened.
    int id;
    missingId: {
      // Order matters only for which ID is reported: with both ivBack and rl_top_bar missing, the
      // first step already breaks, so the message names ivBack.
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera_page_done;
      ImageView ivCameraPageDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPageDone == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_home_page_done;
      ImageView ivHomePageDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomePageDone == null) {
        break missingId;
      }

      id = R.id.ivSupport;
      AppUILightTextView ivSupport = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      id = R.id.rl_camera_page;
      RelativeLayout rlCameraPage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCameraPage == null) {
        break missingId;
      }

      id = R.id.rl_home_page;
      RelativeLayout rlHomePage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHomePage == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.v_group_support;
      RelativeLayout vGroupSupport = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupSupport == null) {
        break missingId;
      }

      // All ten lookups passed; the root cast to RelativeLayout throws ClassCastException if the
      // layout root is another class.
      return new ActivityStartPageBinding((RelativeLayout) rootView, ivBack, ivCamera,
          ivCameraPageDone, ivHome, ivHomePageDone, ivSupport, rlCameraPage, rlHomePage, rlTopBar,
          vGroupSupport);
    }
    // getResourceName returns the full package:id/entry name for the failed ID, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
