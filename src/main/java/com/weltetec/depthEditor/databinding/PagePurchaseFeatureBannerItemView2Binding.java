/*
 * Binds a layout rooted in a RelativeLayout to eight typed final fields, including a RecyclerView
 * and two title containers. The inflate overloads create the view tree from a numeric layout
 * resource id and pass its root to bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PagePurchaseFeatureBannerItemView2Binding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the roots of the other bindings here; getRoot returns it with
   * that type, and bind's cast enforces it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle1;

  @NonNull
  public final ConstraintLayout clTitle2;

  /**
   * Typed ConstraintLayout even though its name begins with ll; bind casts the found view to
   * ConstraintLayout, so the layout must declare this id on a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout llCategory;

  @NonNull
  public final LinearLayout llClassificationTitle;

  /**
   * Only the RecyclerView reference is held; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final AppUIMediumTextView tvBannerTitle;

  @NonNull
  public final AppUIRegularTextView tvTitle1;

  @NonNull
  public final AppUIRegularTextView tvTitle2;

  /**
   * Reached only from bind once all eight lookups returned views, so every stored field is
   * non-null.
   */
  private PagePurchaseFeatureBannerItemView2Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitle1, @NonNull ConstraintLayout clTitle2,
      @NonNull ConstraintLayout llCategory, @NonNull LinearLayout llClassificationTitle,
      @NonNull RecyclerView rvBanner, @NonNull AppUIMediumTextView tvBannerTitle,
      @NonNull AppUIRegularTextView tvTitle1, @NonNull AppUIRegularTextView tvTitle2) {
    this.rootView = rootView;
    this.clTitle1 = clTitle1;
    this.clTitle2 = clTitle2;
    this.llCategory = llCategory;
    this.llClassificationTitle = llClassificationTitle;
    this.rvBanner = rvBanner;
    this.tvBannerTitle = tvBannerTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemView2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is selected by this numeric resource id rather than an R.layout name; passing
    // parent with attachToRoot false gives fitting layout params while inflate still returns the
    // layout root for bind.
    View root = inflater.inflate(2131559158, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemView2Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Failed checks break out of this block, and the return inside it is the only success exit, so
    // the code below runs only for a missing view.
    missingId: {
      id = R.id.clTitle1;
      ConstraintLayout clTitle1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle1 == null) {
        break missingId;
      }

      id = R.id.clTitle2;
      ConstraintLayout clTitle2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle2 == null) {
        break missingId;
      }

      id = R.id.llCategory;
      ConstraintLayout llCategory = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      // Example: without llClassificationTitle, the three lookups above pass, id becomes
      // R.id.llClassificationTitle, this check breaks out, and the message names that resource.
      id = R.id.llClassificationTitle;
      LinearLayout llClassificationTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClassificationTitle == null) {
        break missingId;
      }

      id = R.id.rvBanner;
      RecyclerView rvBanner = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      AppUIMediumTextView tvBannerTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppUIRegularTextView tvTitle1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppUIRegularTextView tvTitle2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout comes after all child checks, so a root of another type
      // throws ClassCastException here instead.
      return new PagePurchaseFeatureBannerItemView2Binding((RelativeLayout) rootView, clTitle1,
          clTitle2, llCategory, llClassificationTitle, rvBanner, tvBannerTitle, tvTitle1, tvTitle2);
    }
    // getResourceName turns the failed id into package:type/entry form, which concat appends to
    // the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
