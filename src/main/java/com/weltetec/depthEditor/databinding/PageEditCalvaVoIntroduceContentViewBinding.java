/*
 * Gives typed access to a view tree whose root is a ConstraintLayout and exposes ten of its
 * descendants as final fields: four guidelines, two images, a scroll view and three text views.
 * Both inflate overloads lead into bind. bind looks up each child by resource ID in a fixed order.
 * It then either builds the binding or throws NullPointerException naming the first ID it could
 * not find. Only the private constructor sets the fields, and bind calls it only after every
 * lookup succeeds, so a binding never holds a null view.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditCalvaVoIntroduceContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCenterPic;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppUIRegularTextView tvParamDescribe;

  @NonNull
  public final AppUIMediumTextView tvParamName;

  @NonNull
  public final AppUIRegularTextView tvUse;

  /**
   * Private, so instances come only from bind, and every argument has already been checked for
   * null there.
   */
  private PageEditCalvaVoIntroduceContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull ImageView ivCancel, @NonNull ImageView ivCenterPic,
      @NonNull ScrollView scrollView, @NonNull AppUIRegularTextView tvParamDescribe,
      @NonNull AppUIMediumTextView tvParamName, @NonNull AppUIRegularTextView tvUse) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivCancel = ivCancel;
    this.ivCenterPic = ivCenterPic;
    this.scrollView = scrollView;
    this.tvParamDescribe = tvParamDescribe;
    this.tvParamName = tvParamName;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditCalvaVoIntroduceContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no layout params from a
    // parent and stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCalvaVoIntroduceContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with true would return parent
    // instead of the layout's own root, and bind needs that root; parent still supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_lens_param_introduce_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditCalvaVoIntroduceContentViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // Lookups stop at the first null, so when several views are absent only the earliest is
    // reported. For example, if guideline_2 and tv_use are both missing, id still holds
    // R.id.guideline_2 when the block is left.
    missingId: {
      id = R.id.guideline_1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline_4;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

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

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_param_describe;
      AppUIRegularTextView tvParamDescribe =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParamDescribe == null) {
        break missingId;
      }

      id = R.id.tv_param_name;
      AppUIMediumTextView tvParamName =
          (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParamName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIRegularTextView tvUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new PageEditCalvaVoIntroduceContentViewBinding((ConstraintLayout) rootView,
          guideline1, guideline2, guideline3, guideline4, ivCancel, ivCenterPic, scrollView,
          tvParamDescribe, tvParamName, tvUse);
    }
    // Reached only through a break, so id is the resource that was not found; getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
