/*
 * Holds typed references to the eight required children of layout_camera_new_user_benefits under a
 * ConstraintLayout root. These include a PAGView and three text views of different custom types.
 * inflate builds the view tree and passes its root to bind. bind resolves each child by id in a
 * fixed order and constructs the binding only once all of them are present. The first absent id is
 * reported by resource name in a thrown NullPointerException, and the resulting object holds only
 * these final references.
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
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import org.libpag.PAGView;

import androidx.viewbinding.ViewBindings;

public final class LayoutCameraNewUserBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final LinearLayout llBenefit;

  /**
   * Comes from the libpag library; this binding only holds the reference and starts nothing on it.
   */
  @NonNull
  public final PAGView pagView;

  @NonNull
  public final AppUILightTextView tvBenefitsContent;

  @NonNull
  public final AppUIRegularTextView tvContinue;

  /**
   * The same R.id.tv_title is cast to AppUIRegularTextView in the custom-panel binding; each
   * binding casts to the type its own layout declares.
   */
  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private LayoutCameraNewUserBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivCamera,
      @NonNull ImageView ivFlash, @NonNull LinearLayout llBenefit, @NonNull PAGView pagView,
      @NonNull AppUILightTextView tvBenefitsContent, @NonNull AppUIRegularTextView tvContinue,
      @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCamera = ivCamera;
    this.ivFlash = ivFlash;
    this.llBenefit = llBenefit;
    this.pagView = pagView;
    this.tvBenefitsContent = tvBenefitsContent;
    this.tvContinue = tvContinue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraNewUserBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attach and no parent layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraNewUserBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater always gets false.
    View root = inflater.inflate(R.layout.layout_camera_new_user_benefits, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraNewUserBenefitsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Worked case: if cl_container, iv_camera and iv_flash are found but ll_benefit is not, the
    // break happens with id equal to R.id.ll_benefit, so the message names ll_benefit and the four
    // later views are never looked up.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ll_benefit;
      LinearLayout llBenefit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBenefit == null) {
        break missingId;
      }

      id = R.id.pagView;
      // A view with the id pagView but a type other than PAGView throws ClassCastException here,
      // not the missing-view error.
      PAGView pagView = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_benefits_content;
      AppUILightTextView tvBenefitsContent = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsContent == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppUIRegularTextView tvContinue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; only now is the root cast to
      // ConstraintLayout.
      return new LayoutCameraNewUserBenefitsBinding((ConstraintLayout) rootView, clContainer,
          ivCamera, ivFlash, llBenefit, pagView, tvBenefitsContent, tvContinue, tvTitle);
    }
    // Reached only through a break, so id names the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
