/*
 * Binds the dialog_rate_us layout to eight child fields: a center container, two Lottie animation
 * views, a start layout and four text views. Its root is a RelativeLayout, unlike the
 * ConstraintLayout roots of the other dialogs here. inflate creates the tree, and bind finds each
 * child by ID and casts it to its field's class. The private constructor is reached only when all
 * eight lookups succeed, so every field of a returned binding is non-null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cast to ConstraintLayout in bind, so the view with this ID must be a ConstraintLayout or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llCenterContainer;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  /**
   * Required just like lottieAnimView; a layout missing either animation view cannot be bound.
   */
  @NonNull
  public final LottieAnimationView lottieAnimView2;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvMaybeLater;

  @NonNull
  public final AppUIRegularTextView tvSure;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private DialogRateUsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout llCenterContainer, @NonNull LottieAnimationView lottieAnimView,
      @NonNull LottieAnimationView lottieAnimView2, @NonNull RelativeLayout startLayout,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvMaybeLater,
      @NonNull AppUIRegularTextView tvSure, @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.llCenterContainer = llCenterContainer;
    this.lottieAnimView = lottieAnimView;
    this.lottieAnimView2 = lottieAnimView2;
    this.startLayout = startLayout;
    this.tvContent = tvContent;
    this.tvMaybeLater = tvMaybeLater;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. With attachToParent true it must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out leaves id at the failed lookup. For example, if tv_maybe_later is missing,
    // tv_sure and tv_title are never searched and the message names tv_maybe_later.
    missingId: {
      id = R.id.ll_center_container;
      ConstraintLayout llCenterContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.lottieAnimView2;
      LottieAnimationView lottieAnimView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView2 == null) {
        break missingId;
      }

      id = R.id.startLayout;
      RelativeLayout startLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_maybe_later;
      AppUIRegularTextView tvMaybeLater = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppUIRegularTextView tvSure = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout surfaces as a
      // ClassCastException only once all children were found.
      return new DialogRateUsBinding((RelativeLayout) rootView, llCenterContainer, lottieAnimView,
          lottieAnimView2, startLayout, tvContent, tvMaybeLater, tvSure, tvTitle);
    }
    // The numeric ID is converted to its package:type/entry name before being appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
