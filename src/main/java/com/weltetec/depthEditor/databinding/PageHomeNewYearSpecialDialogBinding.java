/*
 * Binds the page_home_new_year_special_dialog layout: a ConstraintLayout root with three required
 * children, btnBuyNow, btnClose and ivMain. inflate builds the tree and passes its root to bind.
 * bind finds each child by ID and either constructs the binding or throws naming the first absent
 * ID.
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

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageHomeNewYearSpecialDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so its lookup needs no cast and any view class may carry this ID in
   * the layout.
   */
  @NonNull
  public final View btnBuyNow;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivMain;

  private PageHomeNewYearSpecialDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnBuyNow, @NonNull ImageView btnClose, @NonNull ImageView ivMain) {
    this.rootView = rootView;
    this.btnBuyNow = btnBuyNow;
    this.btnClose = btnClose;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeNewYearSpecialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewYearSpecialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens through addView so bind gets
    // the new root, which makes a non-null parent a requirement when attachToParent is true.
    View root = inflater.inflate(R.layout.page_home_new_year_special_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewYearSpecialDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The IDs here are snake_case (btn_buy_now, btn_close, iv_main) while the fields are
      // camelCase, so the two must be kept in step if the layout changes.
      id = R.id.btn_buy_now;
      View btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout. If btnBuyNow
      // were missing instead, id would hold R.id.btn_buy_now and the message would name it.
      return new PageHomeNewYearSpecialDialogBinding((ConstraintLayout) rootView, btnBuyNow,
          btnClose, ivMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
