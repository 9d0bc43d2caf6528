/*
 * Binds the banner introduction layout to typed fields. inflate creates the view tree, then bind
 * finds six views under its root by ID: a container, three image views, a text view and a
 * ViewPager2. bind then builds the binding through the private constructor. A missing view stops
 * bind with a NullPointerException naming the resource ID, so callers receive either a fully
 * filled binding or none.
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
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeBannerIntroduceViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLensIntroduce;

  @NonNull
  public final ImageView ivLensBack;

  @NonNull
  public final ImageView ivLensNext;

  @NonNull
  public final ImageView ivLensStore;

  @NonNull
  public final AppUIRegularTextView tvUse;

  @NonNull
  public final ViewPager2 vpLensIntroduce;

  private PageHomeBannerIntroduceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLensIntroduce, @NonNull ImageView ivLensBack,
      @NonNull ImageView ivLensNext, @NonNull ImageView ivLensStore,
      @NonNull AppUIRegularTextView tvUse, @NonNull ViewPager2 vpLensIntroduce) {
    this.rootView = rootView;
    this.clLensIntroduce = clLensIntroduce;
    this.ivLensBack = ivLensBack;
    this.ivLensNext = ivLensNext;
    this.ivLensStore = ivLensStore;
    this.tvUse = tvUse;
    this.vpLensIntroduce = vpLensIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeBannerIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeBannerIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout root rather than
    // parent, and bind searches the correct tree; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.page_home_banner_introduce_view, parent, false);
    // Setting attachToParent to true with a null parent makes addView throw before any binding
    // exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeBannerIntroduceViewBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block with id still set to that view's
    // ID, so the later lookups are skipped and the throw below reports that view. With
    // iv_lens_next and tv_use both absent, only iv_lens_next is named.
    missingId: {
      id = R.id.clLensIntroduce;
      ConstraintLayout clLensIntroduce = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLensIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_lens_back;
      ImageView ivLensBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensBack == null) {
        break missingId;
      }

      id = R.id.iv_lens_next;
      ImageView ivLensNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensNext == null) {
        break missingId;
      }

      id = R.id.iv_lens_store;
      ImageView ivLensStore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensStore == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIRegularTextView tvUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.vp_lens_introduce;
      ViewPager2 vpLensIntroduce = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpLensIntroduce == null) {
        break missingId;
      }

      return new PageHomeBannerIntroduceViewBinding((ConstraintLayout) rootView, clLensIntroduce,
          ivLensBack, ivLensNext, ivLensStore, tvUse, vpLensIntroduce);
    }
    // Runs only after a break; the resource name makes the failing ID readable in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
