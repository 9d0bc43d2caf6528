/*
 * Binds the activity_privacy_setting layout to typed fields for a back button and three
 * ConstraintLayout sections. inflate builds the tree from R.layout.activity_privacy_setting and
 * passes its root to bind. bind finds the four children by ID, casts them and builds the binding
 * through the private constructor, throwing if any is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPersonalAd;

  @NonNull
  public final ConstraintLayout clPersonalInfoCollectSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout revokePrivacyPolicyAgreement;

  private ActivityPrivacySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPersonalAd,
      @NonNull ConstraintLayout clPersonalInfoCollectSetting, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout revokePrivacyPolicyAgreement) {
    this.rootView = rootView;
    this.clPersonalAd = clPersonalAd;
    this.clPersonalInfoCollectSetting = clPersonalInfoCollectSetting;
    this.ivBack = ivBack;
    this.revokePrivacyPolicyAgreement = revokePrivacyPolicyAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done by hand below; passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below and stop at the first failure: if both cl_personalAd and
    // ivBack are absent, only cl_personalAd is named.
    missingId: {
      id = R.id.cl_personalAd;
      ConstraintLayout clPersonalAd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPersonalAd == null) {
        break missingId;
      }

      id = R.id.cl_personalInfoCollectSetting;
      ConstraintLayout clPersonalInfoCollectSetting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPersonalInfoCollectSetting == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.revoke_privacyPolicyAgreement;
      ConstraintLayout revokePrivacyPolicyAgreement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (revokePrivacyPolicyAgreement == null) {
        break missingId;
      }

      // Three of the four children share the ConstraintLayout type, so the argument order must
      // match the constructor exactly; a swap compiles but mixes up the sections.
      return new ActivityPrivacySettingBinding((ConstraintLayout) rootView, clPersonalAd,
          clPersonalInfoCollectSetting, ivBack, revokePrivacyPolicyAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
