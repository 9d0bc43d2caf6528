/*
 * Binds the top panel's extra-feature layout, exposing two ConstraintLayout containers, six icons
 * and two labels as typed fields. inflate creates the tree from a layout resource without
 * attaching it during inflation, and bind then fetches each child by ID in declaration order. Any
 * absent child ends the search and raises a NullPointerException carrying its resource name. A
 * binding is therefore created with all ten views or not at all.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Unlike the flash and live panel bindings, this one has no touch view; every field is a
 * ConstraintLayout, ImageView or label.
 */
public final class LayoutCameraTopFirstMoreFeatureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTopPanelBaseFeature;

  @NonNull
  public final ImageView ivAssistant;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivQuickStart;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final AppUIRegularTextView tvAssistantTitle;

  @NonNull
  public final AppUIRegularTextView tvTimerTitle;

  /**
   * Receives the ten child views bind found, plus the root, and stores them without further
   * checks.
   */
  private LayoutCameraTopFirstMoreFeatureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTopPanelBaseFeature,
      @NonNull ImageView ivAssistant, @NonNull ImageView ivGrid, @NonNull ImageView ivQuickStart,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSize, @NonNull ImageView ivTimer,
      @NonNull AppUIRegularTextView tvAssistantTitle, @NonNull AppUIRegularTextView tvTimerTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clTopPanelBaseFeature = clTopPanelBaseFeature;
    this.ivAssistant = ivAssistant;
    this.ivGrid = ivGrid;
    this.ivQuickStart = ivQuickStart;
    this.ivSetting = ivSetting;
    this.ivSize = ivSize;
    this.ivTimer = ivTimer;
    this.tvAssistantTitle = tvAssistantTitle;
    this.tvTimerTitle = tvTimerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraTopFirstMoreFeatureViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root to the parent, so it stays the object bind receives; addView
   * runs only when attachToParent is true.
   */
  @NonNull
  public static LayoutCameraTopFirstMoreFeatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558645, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, id is set to the view's ID, so after a failed lookup the code after the
   * block reports that view. For example, if ivGrid is missing, id still holds ivGrid's ID when
   * the exception is built.
   */
  @NonNull
  public static LayoutCameraTopFirstMoreFeatureViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362204;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = 2131362412;
      ConstraintLayout clTopPanelBaseFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanelBaseFeature == null) {
        break missingId;
      }

      id = 2131362919;
      ImageView ivAssistant = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAssistant == null) {
        break missingId;
      }

      id = 2131363102;
      ImageView ivGrid = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = 2131363264;
      ImageView ivQuickStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQuickStart == null) {
        break missingId;
      }

      id = 2131363313;
      ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = 2131363326;
      ImageView ivSize = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = 2131363377;
      ImageView ivTimer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = 2131364790;
      AppUIRegularTextView tvAssistantTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantTitle == null) {
        break missingId;
      }

      id = 2131365508;
      AppUIRegularTextView tvTimerTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout means bind also needs the top-level view of the
      // layout to be that class.
      return new LayoutCameraTopFirstMoreFeatureViewBinding((ConstraintLayout) rootView, clContainer,
          clTopPanelBaseFeature, ivAssistant, ivGrid, ivQuickStart, ivSetting, ivSize, ivTimer,
          tvAssistantTitle, tvTimerTitle);
    }
    // Reached only when a lookup returned null; the resource name makes the message readable, and
    // getResourceName throws its own exception for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
