/*
 * Binds a ConstraintLayout root to seven required children: an EditRgbHexView, a
 * RoundRectImageView and an AppUIRegularTextView, plus two ImageViews, a RelativeLayout and a
 * plain View. Callers either inflate the layout resource, which feeds the new tree to bind, or
 * call bind on a tree they already hold. bind resolves each child by id in declaration order and
 * constructs the binding only when all seven are present; otherwise it throws with the name of the
 * first absent id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView;
import com.weltetec.depthEditor.app.page.purchase.view.RoundRectImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditForthLevelMenuHsvInputEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final EditRgbHexView rgbHexEditView;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUIRegularTextView tvColorHexString;

  @NonNull
  public final View vDivideLine;

  @NonNull
  public final RoundRectImageView vHexStringBgColor;

  /**
   * The constructor trusts its arguments; they are non-null only because bind checks each lookup
   * before calling it.
   */
  private PageEditForthLevelMenuHsvInputEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull EditRgbHexView rgbHexEditView, @NonNull RelativeLayout rlTopBar,
      @NonNull AppUIRegularTextView tvColorHexString, @NonNull View vDivideLine,
      @NonNull RoundRectImageView vHexStringBgColor) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.rgbHexEditView = rgbHexEditView;
    this.rlTopBar = rlTopBar;
    this.tvColorHexString = tvColorHexString;
    this.vDivideLine = vDivideLine;
    this.vHexStringBgColor = vHexStringBgColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditForthLevelMenuHsvInputEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no layout params are taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditForthLevelMenuHsvInputEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used here only to compute the root's layout params; attaching is
    // left to addView below so it happens only on request.
    View root = inflater.inflate(2131558933, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditForthLevelMenuHsvInputEditViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362977;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = 2131363030;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = 2131363922;
      // findChildViewById is generic, so each result is assigned to the field's declared type; if
      // the view under this id is of another class, the assignment fails with ClassCastException
      // rather than returning null.
      EditRgbHexView rgbHexEditView = ViewBindings.findChildViewById(rootView, id);
      if (rgbHexEditView == null) {
        break missingId;
      }

      id = 2131364223;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = 2131364883;
      AppUIRegularTextView tvColorHexString = ViewBindings.findChildViewById(rootView, id);
      if (tvColorHexString == null) {
        break missingId;
      }

      id = 2131365696;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = 2131365718;
      RoundRectImageView vHexStringBgColor = ViewBindings.findChildViewById(rootView, id);
      if (vHexStringBgColor == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, and it succeeds only if the root is a
      // ConstraintLayout.
      return new PageEditForthLevelMenuHsvInputEditViewBinding((ConstraintLayout) rootView, ivCancel,
          ivDone, rgbHexEditView, rlTopBar, tvColorHexString, vDivideLine, vHexStringBgColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
