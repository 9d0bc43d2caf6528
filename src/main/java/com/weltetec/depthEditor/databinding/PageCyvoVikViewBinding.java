/*
 * Holds typed references to the root ConstraintLayout of the page_urgent_notice_view layout and to
 * its nine named child views, so callers reach them without repeated id lookups. Both inflate
 * overloads inflate the layout and pass the resulting root to bind. bind looks up every child by
 * id in a fixed order and builds the object only when all of them are found. An instance never
 * changes after construction, and its fields hold the view objects of the inflated tree, so
 * changing a field's view changes what is shown.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCyvoVikViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddressText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCopyEmailAddress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppUIRegularTextView tvAddress;

  @NonNull
  public final AppUIRegularTextView tvAddressTitle;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  /**
   * Typed as plain View, so any view class under this id satisfies bind without a cast.
   */
  @NonNull
  public final View vLine;

  private PageCyvoVikViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddressText, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCopyEmailAddress, @NonNull ScrollView scrollView,
      @NonNull AppUIRegularTextView tvAddress, @NonNull AppUIRegularTextView tvAddressTitle,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIMediumTextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clAddressText = clAddressText;
    this.ivBack = ivBack;
    this.llCopyEmailAddress = llCopyEmailAddress;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCyvoVikViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCyvoVikViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it and return the layout's own root rather than parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.page_urgent_notice_view, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCyvoVikViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The children are checked in this order, and the first one missing names the error; if both
      // ivBack and tvTitle were absent, the message would name ivBack's id.
      id = 2131362125;
      ConstraintLayout clAddressText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAddressText == null) {
        break missingId;
      }

      id = 2131362936;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131363582;
      LinearLayout llCopyEmailAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCopyEmailAddress == null) {
        break missingId;
      }

      id = 2131364455;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364769;
      AppUIRegularTextView tvAddress = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = 2131364770;
      AppUIRegularTextView tvAddressTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = 2131364894;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131365520;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131365734;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another class fails
      // with a ClassCastException instead of the missing-view error.
      return new PageCyvoVikViewBinding((ConstraintLayout) rootView, clAddressText, ivBack,
          llCopyEmailAddress, scrollView, tvAddress, tvAddressTitle, tvContent, tvTitle, vLine);
    }
    // getResourceName turns the numeric id held in id into its resource name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
