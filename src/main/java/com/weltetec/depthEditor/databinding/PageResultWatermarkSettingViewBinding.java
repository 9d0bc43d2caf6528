/*
 * Gives typed access to the twelve children of a ConstraintLayout-rooted view. These are three
 * image buttons, two text buttons, two check-box images with their option containers, a loading
 * view, a preview container and a button group. inflate creates the tree from a fixed layout
 * resource and always ends in bind, which can also be called directly on a tree made elsewhere.
 * bind checks all twelve ids in field order and builds the binding only when none is missing, so
 * every field read afterwards is non-null.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;

public final class PageResultWatermarkSettingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBgColorBlack, btnBgColorWhite and btnCalendar are plain ImageViews; the binding adds no
   * click handling, so callers attach listeners themselves.
   */
  @NonNull
  public final ImageView btnBgColorBlack;

  @NonNull
  public final ImageView btnBgColorWhite;

  @NonNull
  public final ImageView btnCalendar;

  /**
   * btnCancel and btnSave use app-specific text view classes, so the layout must declare exactly
   * those classes for the casts in bind to succeed.
   */
  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnSave;

  @NonNull
  public final ImageView ivNoWatermarkCheckBox;

  @NonNull
  public final ImageView ivSaveWithWatermarkCheckBox;

  @NonNull
  public final CommonLoadingView loadingView;

  /**
   * Four children share the ConstraintLayout type with the root; each is found by its own id, so a
   * nested layout is never taken for the root.
   */
  @NonNull
  public final ConstraintLayout optionNoWatermark;

  @NonNull
  public final ConstraintLayout optionSaveWithWatermark;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final ConstraintLayout settingBtnGroup;

  /**
   * Private constructor; bind is its only caller and passes views it has already checked for null.
   */
  private PageResultWatermarkSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBgColorBlack, @NonNull ImageView btnBgColorWhite,
      @NonNull ImageView btnCalendar, @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnYellowTextView btnSave, @NonNull ImageView ivNoWatermarkCheckBox,
      @NonNull ImageView ivSaveWithWatermarkCheckBox, @NonNull CommonLoadingView loadingView,
      @NonNull ConstraintLayout optionNoWatermark,
      @NonNull ConstraintLayout optionSaveWithWatermark, @NonNull ConstraintLayout previewContainer,
      @NonNull ConstraintLayout settingBtnGroup) {
    this.rootView = rootView;
    this.btnBgColorBlack = btnBgColorBlack;
    this.btnBgColorWhite = btnBgColorWhite;
    this.btnCalendar = btnCalendar;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.ivNoWatermarkCheckBox = ivNoWatermarkCheckBox;
    this.ivSaveWithWatermarkCheckBox = ivSaveWithWatermarkCheckBox;
    this.loadingView = loadingView;
    this.optionNoWatermark = optionNoWatermark;
    this.optionSaveWithWatermark = optionSaveWithWatermark;
    this.previewContainer = previewContainer;
    this.settingBtnGroup = settingBtnGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultWatermarkSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, leaving the root
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultWatermarkSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would make it return parent instead of the layout's root, so
    // attaching is done separately below and bind gets the layout's own root.
    View root = inflater.inflate(2131559181, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultWatermarkSettingViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. If, say, btnBgColorBlack through btnSave are present but
    // ivNoWatermarkCheckBox is absent, control breaks out with id set to
    // R.id.ivNoWatermarkCheckBox and the message reports that name.
    missingId: {
      id = R.id.btnBgColorBlack;
      ImageView btnBgColorBlack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBgColorBlack == null) {
        break missingId;
      }

      id = R.id.btnBgColorWhite;
      ImageView btnBgColorWhite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBgColorWhite == null) {
        break missingId;
      }

      id = R.id.btnCalendar;
      ImageView btnCalendar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not with the missing-view message.
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      CommonDialogBtnYellowTextView btnSave = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivNoWatermarkCheckBox;
      ImageView ivNoWatermarkCheckBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoWatermarkCheckBox == null) {
        break missingId;
      }

      id = R.id.ivSaveWithWatermarkCheckBox;
      ImageView ivSaveWithWatermarkCheckBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSaveWithWatermarkCheckBox == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CommonLoadingView loadingView = (CommonLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.optionNoWatermark;
      ConstraintLayout optionNoWatermark = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionNoWatermark == null) {
        break missingId;
      }

      id = R.id.optionSaveWithWatermark;
      ConstraintLayout optionSaveWithWatermark = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionSaveWithWatermark == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      ConstraintLayout previewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.settingBtnGroup;
      ConstraintLayout settingBtnGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingBtnGroup == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast fails with ClassCastException
      // if the bound tree is not a ConstraintLayout.
      return new PageResultWatermarkSettingViewBinding((ConstraintLayout) rootView, btnBgColorBlack,
          btnBgColorWhite, btnCalendar, btnCancel, btnSave, ivNoWatermarkCheckBox,
          ivSaveWithWatermarkCheckBox, loadingView, optionNoWatermark, optionSaveWithWatermark,
          previewContainer, settingBtnGroup);
    }
    // id still holds the value set just before the failing lookup, which getResourceName expands
    // to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
