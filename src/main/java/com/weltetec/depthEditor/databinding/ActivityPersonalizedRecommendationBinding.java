/*
 * Binds the views of the activity_personalized_recommendation layout to typed public fields: a
 * RelativeLayout root, an ImageView, four RelativeLayouts and one text view. Both inflate methods
 * end in bind, which finds each of the six required children by resource ID and throws if any is
 * absent, so every binding it returns has non-null fields.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivityPersonalizedRecommendationBinding implements ViewBinding {
  /**
   * Stays private and is exposed only through getRoot, and bind casts it to RelativeLayout, so the
   * layout's top element must be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView ivBack;

  public final RelativeLayout rlBottomBar;

  public final RelativeLayout rlPersonalizedNor;

  public final RelativeLayout rlPersonalizedSel;

  public final RelativeLayout rlTopBar;

  public final AppUIRegularTextView tvContent1;

  private ActivityPersonalizedRecommendationBinding(RelativeLayout rootView,
      ImageView ivBack, RelativeLayout rlBottomBar,
      RelativeLayout rlPersonalizedNor, RelativeLayout rlPersonalizedSel,
      RelativeLayout rlTopBar, AppUIRegularTextView tvContent1) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlBottomBar = rlBottomBar;
    this.rlPersonalizedNor = rlPersonalizedNor;
    this.rlPersonalizedSel = rlPersonalizedSel;
    this.rlTopBar = rlTopBar;
    this.tvContent1 = tvContent1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPersonalizedRecommendationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPersonalizedRecommendationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root and not the parent.
    // The root is added to the parent by hand afterwards, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personalized_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPersonalizedRecommendationBinding bind(View rootView) {
    int id;
    // id keeps the last ID looked up, so a break here leaves it naming the first missing view. For
    // example, a missing rlTopBar stops the lookups before tvContent1 is ever searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlBottomBar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rlPersonalizedNor;
      RelativeLayout rlPersonalizedNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalizedNor == null) {
        break missingId;
      }

      id = R.id.rlPersonalizedSel;
      RelativeLayout rlPersonalizedSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalizedSel == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      AppUIRegularTextView tvContent1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so the constructor never receives null.
      return new ActivityPersonalizedRecommendationBinding((RelativeLayout) rootView, ivBack,
          rlBottomBar, rlPersonalizedNor, rlPersonalizedSel, rlTopBar, tvContent1);
    }
    // The numeric ID is turned into its resource name only on this failure path, and the unchecked
    // exception then carries that name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
