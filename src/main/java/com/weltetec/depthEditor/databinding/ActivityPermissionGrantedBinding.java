/*
 * Binds the views of the activity_permission_granted layout to typed public fields: a
 * ConstraintLayout root that holds five ConstraintLayout containers, four ImageViews and seven
 * text views. Callers either inflate the layout with one of the two inflate methods or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each of the sixteen child
 * views by resource ID and hands them, with the root, to the private constructor. The fields are
 * final, so a binding refers to one view tree for its lifetime, and creating one fails with an
 * exception as soon as any required view is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class ActivityPermissionGrantedBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, so callers cannot swap it out.
   */
  private final ConstraintLayout rootView;

  /**
   * Each container is typed as ConstraintLayout and bind casts its lookup result to that type, so
   * the layout element with this ID must be a ConstraintLayout or bind throws ClassCastException.
   */
  public final ConstraintLayout clCameraPermissionContainer;

  public final ConstraintLayout clLocationPermissionContainer;

  public final ConstraintLayout clMicrophonePermissionContainer;

  public final ConstraintLayout clPermissionContainer;

  public final ConstraintLayout clPhotoPermissionContainer;

  public final ImageView ivCameraCheckBox;

  public final ImageView ivLocationCheckBox;

  public final ImageView ivMicrophoneCheckBox;

  public final ImageView ivPhotoCheckBox;

  /**
   * The text views use three different AppUI text classes, and each field's declared type must
   * match the element in the layout for the casts in bind to succeed.
   */
  public final AppUIRegularTextView tvCameraTitle;

  public final AppUIRegularTextView tvContinue;

  public final AppUIRegularTextView tvLocationTitle;

  public final AppUIRegularTextView tvMicrophoneTitle;

  public final AppUIRegularTextView tvPhotoTitle;

  public final AppUIMediumTextView tvSubTitle;

  public final AppUISemiBoldTextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every argument has passed its null check, so
   * none of the public fields is ever null.
   */
  private ActivityPermissionGrantedBinding(ConstraintLayout rootView,
      ConstraintLayout clCameraPermissionContainer,
      ConstraintLayout clLocationPermissionContainer,
      ConstraintLayout clMicrophonePermissionContainer,
      ConstraintLayout clPermissionContainer,
      ConstraintLayout clPhotoPermissionContainer, ImageView ivCameraCheckBox,
      ImageView ivLocationCheckBox, ImageView ivMicrophoneCheckBox,
      ImageView ivPhotoCheckBox, AppUIRegularTextView tvCameraTitle,
      AppUIRegularTextView tvContinue, AppUIRegularTextView tvLocationTitle,
      AppUIRegularTextView tvMicrophoneTitle, AppUIRegularTextView tvPhotoTitle,
      AppUIMediumTextView tvSubTitle, AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clCameraPermissionContainer = clCameraPermissionContainer;
    this.clLocationPermissionContainer = clLocationPermissionContainer;
    this.clMicrophonePermissionContainer = clMicrophonePermissionContainer;
    this.clPermissionContainer = clPermissionContainer;
    this.clPhotoPermissionContainer = clPhotoPermissionContainer;
    this.ivCameraCheckBox = ivCameraCheckBox;
    this.ivLocationCheckBox = ivLocationCheckBox;
    this.ivMicrophoneCheckBox = ivMicrophoneCheckBox;
    this.ivPhotoCheckBox = ivPhotoCheckBox;
    this.tvCameraTitle = tvCameraTitle;
    this.tvContinue = tvContinue;
    this.tvLocationTitle = tvLocationTitle;
    this.tvMicrophoneTitle = tvMicrophoneTitle;
    this.tvPhotoTitle = tvPhotoTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, so it is the top of the
   * inflated tree.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflated root gets no layout parameters from a
   * parent.
   */
  public static ActivityPermissionGrantedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionGrantedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: with attach set to true, LayoutInflater.inflate returns
    // the parent instead of the inflated root, and bind would then search the wrong view. A
    // non-null parent still lets the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_permission_granted, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so both inflate paths check the
    // views the same way.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is missing, so at most
   * one missing ID is ever reported.
   */
  public static ActivityPermissionGrantedBinding bind(View rootView) {
    // Declared outside the labeled block so it stays in scope after a break and still holds the ID
    // whose lookup failed.
    int id;
    // A break leaves the block and falls through to the error path below it. Completing every
    // lookup ends in the return inside the block instead.
    missingId: {
      // For example, if the camera container is found but the location container is not, id equals
      // R.id.clLocationPermissionContainer when the break runs, and the exception names that ID.
      id = R.id.clCameraPermissionContainer;
      ConstraintLayout clCameraPermissionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCameraPermissionContainer == null) {
        break missingId;
      }

      id = R.id.clLocationPermissionContainer;
      ConstraintLayout clLocationPermissionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLocationPermissionContainer == null) {
        break missingId;
      }

      id = R.id.clMicrophonePermissionContainer;
      ConstraintLayout clMicrophonePermissionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMicrophonePermissionContainer == null) {
        break missingId;
      }

      id = R.id.clPermissionContainer;
      ConstraintLayout clPermissionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPermissionContainer == null) {
        break missingId;
      }

      id = R.id.clPhotoPermissionContainer;
      ConstraintLayout clPhotoPermissionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPhotoPermissionContainer == null) {
        break missingId;
      }

      id = R.id.ivCameraCheckBox;
      ImageView ivCameraCheckBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraCheckBox == null) {
        break missingId;
      }

      id = R.id.ivLocationCheckBox;
      ImageView ivLocationCheckBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocationCheckBox == null) {
        break missingId;
      }

      id = R.id.ivMicrophoneCheckBox;
      ImageView ivMicrophoneCheckBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneCheckBox == null) {
        break missingId;
      }

      id = R.id.ivPhotoCheckBox;
      ImageView ivPhotoCheckBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoCheckBox == null) {
        break missingId;
      }

      id = R.id.tvCameraTitle;
      AppUIRegularTextView tvCameraTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      AppUIRegularTextView tvContinue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      AppUIRegularTextView tvLocationTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvMicrophoneTitle;
      AppUIRegularTextView tvMicrophoneTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneTitle == null) {
        break missingId;
      }

      id = R.id.tvPhotoTitle;
      AppUIRegularTextView tvPhotoTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppUIMediumTextView tvSubTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after all the child lookups have succeeded.
      return new ActivityPermissionGrantedBinding((ConstraintLayout) rootView,
          clCameraPermissionContainer, clLocationPermissionContainer, clMicrophonePermissionContainer,
          clPermissionContainer, clPhotoPermissionContainer, ivCameraCheckBox, ivLocationCheckBox,
          ivMicrophoneCheckBox, ivPhotoCheckBox, tvCameraTitle, tvContinue, tvLocationTitle,
          tvMicrophoneTitle, tvPhotoTitle, tvSubTitle, tvTitle);
    }
    // Converts the numeric ID into its resource name in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException, so callers need no throws clause, and any missing
    // view still stops the binding from being created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
