/*
 * Gives typed access to a view tree rooted at a RelativeLayout and exposes eleven descendants.
 * These are three images, a LinearLayout, a HorizontalScrollView and six text views, three of
 * which are numbered tips. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves each child by ID and returns a binding with every field set, or throws
 * NullPointerException naming the first ID not found. getRoot returns the same RelativeLayout that
 * was given to bind.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditLensIntroduceContentViewBinding implements ViewBinding {
  /**
   * Readable only through getRoot, whose RelativeLayout return type narrows the View declared by
   * the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCenterPic;

  @NonNull
  public final ImageView ivLensThumb;

  @NonNull
  public final LinearLayout llDescribeTips;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppUILightTextView tvDescribe;

  @NonNull
  public final AppUIMediumTextView tvLensName;

  @NonNull
  public final AppUILightTextView tvTip1;

  @NonNull
  public final AppUILightTextView tvTip2;

  @NonNull
  public final AppUILightTextView tvTip3;

  @NonNull
  public final AppUIRegularTextView tvUse;

  /**
   * Called only from bind, after all eleven lookups have returned non-null views.
   */
  private PageEditLensIntroduceContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivCenterPic, @NonNull ImageView ivLensThumb,
      @NonNull LinearLayout llDescribeTips, @NonNull HorizontalScrollView scrollView,
      @NonNull AppUILightTextView tvDescribe, @NonNull AppUIMediumTextView tvLensName,
      @NonNull AppUILightTextView tvTip1, @NonNull AppUILightTextView tvTip2,
      @NonNull AppUILightTextView tvTip3, @NonNull AppUIRegularTextView tvUse) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivCenterPic = ivCenterPic;
    this.ivLensThumb = ivLensThumb;
    this.llDescribeTips = llDescribeTips;
    this.scrollView = scrollView;
    this.tvDescribe = tvDescribe;
    this.tvLensName = tvLensName;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditLensIntroduceContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and stays detached until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditLensIntroduceContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent rather than the layout root that bind
    // needs, so the add happens separately. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_lens_introduce_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditLensIntroduceContentViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // Checks run from iv_cancel down to tv_use and stop at the first null. For example, if tv_tip2
    // and tv_tip3 are both missing, the message names tv_tip2, because the block is left at its
    // check.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_center_pic;
      ImageView ivCenterPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenterPic == null) {
        break missingId;
      }

      id = R.id.iv_lens_thumb;
      ImageView ivLensThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensThumb == null) {
        break missingId;
      }

      id = R.id.ll_describe_tips;
      LinearLayout llDescribeTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDescribeTips == null) {
        break missingId;
      }

      // This scroll view uses the ID scroll_view and is cast to HorizontalScrollView; if the view
      // with that ID is any other class, the cast throws ClassCastException.
      id = R.id.scroll_view;
      HorizontalScrollView scrollView =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUILightTextView tvDescribe = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_lens_name;
      AppUIMediumTextView tvLensName =
          (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLensName == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AppUILightTextView tvTip1 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      AppUILightTextView tvTip2 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      AppUILightTextView tvTip3 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIRegularTextView tvUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new PageEditLensIntroduceContentViewBinding((RelativeLayout) rootView, ivCancel,
          ivCenterPic, ivLensThumb, llDescribeTips, scrollView, tvDescribe, tvLensName, tvTip1,
          tvTip2, tvTip3, tvUse);
    }
    // Only a break reaches here, so id is the first resource not found; its full resource name
    // becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
