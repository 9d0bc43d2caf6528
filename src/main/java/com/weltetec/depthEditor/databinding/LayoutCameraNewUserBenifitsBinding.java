/*
 * Holds references to three required children of layout_camera_new_user_benifits under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind looks up each
 * child by id, casts it and builds the binding only when all three are present; otherwise it
 * throws. The fields are final and set once by the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutCameraNewUserBenifitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llBenefit;

  @NonNull
  public final AppUIRegularTextView tvContinue;

  private LayoutCameraNewUserBenifitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCamera, @NonNull LinearLayout llBenefit,
      @NonNull AppUIRegularTextView tvContinue) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.llBenefit = llBenefit;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraNewUserBenifitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraNewUserBenifitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.layout_camera_new_user_benifits, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraNewUserBenifitsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // With three lookups, the error names the first of iv_camera, ll_benefit or tv_continue that
    // is absent; for example, a layout lacking only tv_continue yields a message naming
    // tv_continue.
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ll_benefit;
      LinearLayout llBenefit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBenefit == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppUIRegularTextView tvContinue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails only after every
      // child is found.
      return new LayoutCameraNewUserBenifitsBinding((ConstraintLayout) rootView, ivCamera,
          llBenefit, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
