/*
 * Inflates the beauty-preset rename dialog layout and keeps typed references to its
 * ConstraintLayout root and five children: two AppUIRegularTextView views in btnCancel and
 * btnDone, an inner ConstraintLayout, an EditText and an AppUIMediumTextView. Both inflate methods
 * route through bind, which checks the children in field order and builds the binding only after
 * all are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class DialogDslrCameraBeautyPresetRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView btnCancel;

  @NonNull
  public final AppUIRegularTextView btnDone;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText et;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private DialogDslrCameraBeautyPresetRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView btnCancel, @NonNull AppUIRegularTextView btnDone,
      @NonNull ConstraintLayout clContainer, @NonNull EditText et,
      @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.clContainer = clContainer;
    this.et = et;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDslrCameraBeautyPresetRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDslrCameraBeautyPresetRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of LayoutInflater so the returned view is always the layout root,
    // which bind expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_dslr_camera_beauty_preset_rename, parent, false);
    // When attachToParent is true, parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDslrCameraBeautyPresetRenameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppUIRegularTextView btnCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppUIRegularTextView btnDone = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // A missing view and a view of the wrong type fail differently. The first breaks to the
      // NullPointerException below, and the second throws ClassCastException at the cast.
      id = R.id.et;
      EditText et = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDslrCameraBeautyPresetRenameBinding((ConstraintLayout) rootView, btnCancel,
          btnDone, clContainer, et, tvTitle);
    }
    // For example, a layout lacking cl_container passes btnCancel and btnDone and breaks with id
    // set to R.id.cl_container, so the message ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
