/*
 * Wraps the page_edit_vip_feature_view layout in typed fields: a ConstraintLayout root with six
 * required children, among them a RecyclerView, an ImageView and three styled text views including
 * tvRemove. inflate builds the view tree and hands it to bind. bind alone validates it, looking up
 * each child by ID in field order and throwing a NullPointerException that names the first absent
 * one. After construction the fields never change, since all are final.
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
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageEditMibeTroViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final AppUIRegularTextView tvRemove;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  @NonNull
  public final AppUISemiBoldTextView tvUpgrade;

  private PageEditMibeTroViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivCancel,
      @NonNull RecyclerView rvItem, @NonNull AppUIRegularTextView tvRemove,
      @NonNull AppUISemiBoldTextView tvTitle, @NonNull AppUISemiBoldTextView tvUpgrade) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCancel = ivCancel;
    this.rvItem = rvItem;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditMibeTroViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditMibeTroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for layout params. The manual
    // addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_vip_feature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditMibeTroViewBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id and then looks it up, so a break leaves id at the failing child. A layout
    // without tv_remove breaks at the fourth check with id equal to R.id.tv_remove.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rv_item;
      RecyclerView rvItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      // tv_remove is checked between rv_item and tv_title, so it is the one reported ahead of the
      // two title views when several are missing.
      id = R.id.tv_remove;
      AppUIRegularTextView tvRemove =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUISemiBoldTextView tvTitle =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      AppUISemiBoldTextView tvUpgrade =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Only reached with all six children found; rootView must also be a ConstraintLayout for
      // this cast to succeed.
      return new PageEditMibeTroViewBinding((ConstraintLayout) rootView, clContent, ivCancel,
          rvItem, tvRemove, tvTitle, tvUpgrade);
    }
    // Converts the failing ID back to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
