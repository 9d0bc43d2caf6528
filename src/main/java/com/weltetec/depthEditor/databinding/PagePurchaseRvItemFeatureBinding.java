/*
 * Binds the layout R.layout.page_purchase_rv_item_feature, a ConstraintLayout root holding a
 * RoundRectImageView and a text view. inflate builds the tree and passes the root to bind, which
 * finds both ids in order and builds the object only when both are present; otherwise it throws
 * with the resource name of the first missing view.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.purchase.view.RoundRectImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PagePurchaseRvItemFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundRectImageView from this app's purchase view package; bind casts the iv view to
   * it, so the layout must declare that class.
   */
  @NonNull
  public final RoundRectImageView iv;

  @NonNull
  public final AppUIRegularTextView tvFeatureName;

  private PagePurchaseRvItemFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView iv, @NonNull AppUIRegularTextView tvFeatureName) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvFeatureName = tvFeatureName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseRvItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseRvItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent the root gets layout params from it, yet it is attached only when
    // attachToParent is true, through parent.addView.
    View root = inflater.inflate(R.layout.page_purchase_rv_item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseRvItemFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set first so that a break leaves it naming the view that was not found.
      id = R.id.iv;
      RoundRectImageView iv = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_feature_name;
      AppUIRegularTextView tvFeatureName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureName == null) {
        break missingId;
      }

      // Reached only after both lookups returned views; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new PagePurchaseRvItemFeatureBinding((ConstraintLayout) rootView, iv, tvFeatureName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
