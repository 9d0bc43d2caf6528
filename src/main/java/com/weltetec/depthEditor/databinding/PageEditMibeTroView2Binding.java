/*
 * Produces a PageEditMibeTroView2Binding either by inflating page_edit_vip_feature_view2 or by
 * wrapping a view the caller already inflated; both routes end in bind. bind checks the children
 * in the order cl_content, iv_cancel, rv_item, tv_title, tv_upgrade and stops at the first it
 * cannot find, so a returned binding has every field set. The private constructor only stores the
 * values bind hands it.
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
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Holds typed references to the views of page_edit_vip_feature_view2: five required children under
 * a ConstraintLayout root. Unlike PageEditMibeTroViewBinding, it has no tvRemove.
 */
public final class PageEditMibeTroView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  @NonNull
  public final AppUISemiBoldTextView tvUpgrade;

  private PageEditMibeTroView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivCancel,
      @NonNull RecyclerView rvItem, @NonNull AppUISemiBoldTextView tvTitle,
      @NonNull AppUISemiBoldTextView tvUpgrade) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCancel = ivCancel;
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditMibeTroView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditMibeTroView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here, and attaching is done by hand below. So parent
    // must be non-null when attachToParent is true, and the view is attached before bind checks
    // its children.
    View root = inflater.inflate(R.layout.page_edit_vip_feature_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditMibeTroView2Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that lookup's ID. If rv_item were missing,
    // the third check breaks, tv_title and tv_upgrade are never searched, and the message names
    // id/rv_item.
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

      // The root cast requires page_edit_vip_feature_view2 to have a ConstraintLayout at its top;
      // any other root type ends in ClassCastException.
      return new PageEditMibeTroView2Binding((ConstraintLayout) rootView, clContent, ivCancel,
          rvItem, tvTitle, tvUpgrade);
    }
    // getResourceName turns the integer ID back into its package:id/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
