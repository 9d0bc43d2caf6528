/*
 * Turns the bottom params layout into a holder of its root and ten required child views. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each child by
 * resource id in a fixed order and builds the binding only when every lookup succeeds; otherwise
 * it throws, naming the first id it could not find. All fields are final and set once, so a
 * binding stays tied to the one view tree it was made from, and callers use the fields instead of
 * searching the tree again.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.fragment_portrait_camera_bottom_params: the portrait camera's bottom params
 * panel, whose views the params click listener tells apart.
 */
public final class FragmentPortraitCameraBottomParamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNsOff;

  @NonNull
  public final TextView btnNsOn;

  @NonNull
  public final ImageView ivAwbAuto;

  @NonNull
  public final ImageView ivAwbCool;

  @NonNull
  public final ImageView ivAwbManual;

  @NonNull
  public final ImageView ivAwbWarmLight;

  @NonNull
  public final LinearLayout llAwb;

  @NonNull
  public final LinearLayout llLighting;

  @NonNull
  public final LinearLayout llMoodLight;

  @NonNull
  public final LinearLayout llNs;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a view.
   */
  private FragmentPortraitCameraBottomParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNsOff,
      @NonNull TextView btnNsOn,
      @NonNull ImageView ivAwbAuto,
      @NonNull ImageView ivAwbCool,
      @NonNull ImageView ivAwbManual,
      @NonNull ImageView ivAwbWarmLight,
      @NonNull LinearLayout llAwb,
      @NonNull LinearLayout llLighting,
      @NonNull LinearLayout llMoodLight,
      @NonNull LinearLayout llNs) {
    this.rootView = rootView;
    this.btnNsOff = btnNsOff;
    this.btnNsOn = btnNsOn;
    this.ivAwbAuto = ivAwbAuto;
    this.ivAwbCool = ivAwbCool;
    this.ivAwbManual = ivAwbManual;
    this.ivAwbWarmLight = ivAwbWarmLight;
    this.llAwb = llAwb;
    this.llLighting = llLighting;
    this.llMoodLight = llMoodLight;
    this.llNs = llNs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortraitCameraBottomParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the root element, and the
    // root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitCameraBottomParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; a non-null parent only supplies layout params for the
    // root, and attaching is left to the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_portrait_camera_bottom_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitCameraBottomParamsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break id names the view that was not
    // found, and the labelled block lets one shared throw serve all ten checks.
    missingId: {
      id = R.id.btn_ns_off;
      TextView btnNsOff = ViewBindings.findChildViewById(rootView, id);
      if (btnNsOff == null) {
        break missingId;
      }

      id = R.id.btn_ns_on;
      TextView btnNsOn = ViewBindings.findChildViewById(rootView, id);
      if (btnNsOn == null) {
        break missingId;
      }

      id = R.id.iv_awb_auto;
      ImageView ivAwbAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAwbAuto == null) {
        break missingId;
      }

      id = R.id.iv_awb_cool;
      ImageView ivAwbCool = ViewBindings.findChildViewById(rootView, id);
      if (ivAwbCool == null) {
        break missingId;
      }

      id = R.id.iv_awb_manual;
      ImageView ivAwbManual = ViewBindings.findChildViewById(rootView, id);
      if (ivAwbManual == null) {
        break missingId;
      }

      id = R.id.iv_awb_warm_light;
      ImageView ivAwbWarmLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAwbWarmLight == null) {
        break missingId;
      }

      id = R.id.ll_awb;
      LinearLayout llAwb = ViewBindings.findChildViewById(rootView, id);
      if (llAwb == null) {
        break missingId;
      }

      id = R.id.ll_lighting;
      LinearLayout llLighting = ViewBindings.findChildViewById(rootView, id);
      if (llLighting == null) {
        break missingId;
      }

      id = R.id.ll_mood_light;
      LinearLayout llMoodLight = ViewBindings.findChildViewById(rootView, id);
      if (llMoodLight == null) {
        break missingId;
      }

      id = R.id.ll_ns;
      LinearLayout llNs = ViewBindings.findChildViewById(rootView, id);
      if (llNs == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, and each typed lookup
      // is cast on assignment, so a child whose class differs from its field type fails with
      // ClassCastException.
      return new FragmentPortraitCameraBottomParamsBinding((ConstraintLayout) rootView, btnNsOff, btnNsOn, ivAwbAuto, ivAwbCool, ivAwbManual, ivAwbWarmLight, llAwb, llLighting, llMoodLight, llNs);
    }
    // Example: btn_ns_off is found and btn_ns_on is not, so id still holds R.id.btn_ns_on, and the
    // message ends with that id's full name in package:type/entry form, ending id/btn_ns_on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
