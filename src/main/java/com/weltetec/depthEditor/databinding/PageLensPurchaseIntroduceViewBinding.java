/*
 * Binds R.layout.page_lens_purchase_introduce_view, a ConstraintLayout tree with two image views,
 * a text view and a ViewPager2, to typed final fields. inflate creates the tree and forwards it to
 * bind, which checks the four ids in order and throws for the first missing one.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageLensPurchaseIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLensBack;

  @NonNull
  public final ImageView ivLensNext;

  @NonNull
  public final AppUIRegularTextView tvUse;

  /**
   * Only the ViewPager2 itself is bound; views inside its pages are not looked up here, so their
   * absence cannot make bind fail.
   */
  @NonNull
  public final ViewPager2 vpLensIntroduce;

  private PageLensPurchaseIntroduceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLensBack, @NonNull ImageView ivLensNext,
      @NonNull AppUIRegularTextView tvUse, @NonNull ViewPager2 vpLensIntroduce) {
    this.rootView = rootView;
    this.ivLensBack = ivLensBack;
    this.ivLensNext = ivLensNext;
    this.tvUse = tvUse;
    this.vpLensIntroduce = vpLensIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLensPurchaseIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added by addView, which needs a non-null parent;
   * otherwise parent only gives the inflater layout params.
   */
  @NonNull
  public static PageLensPurchaseIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_lens_purchase_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLensPurchaseIntroduceViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The break jumps past the return to the throw; if iv_lens_next were missing, id would be
    // R.id.iv_lens_next, and tv_use and vp_lens_introduce would go unchecked.
    missingId: {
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

      id = R.id.tv_use;
      AppUIRegularTextView tvUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.vp_lens_introduce;
      // The cast to ViewPager2 throws ClassCastException if the id belongs to a different view
      // class.
      ViewPager2 vpLensIntroduce = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpLensIntroduce == null) {
        break missingId;
      }

      return new PageLensPurchaseIntroduceViewBinding((ConstraintLayout) rootView, ivLensBack,
          ivLensNext, tvUse, vpLensIntroduce);
    }
    // Reached only after a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
