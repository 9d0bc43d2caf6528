/*
 * Binds the eight required children of one editor menu layout, one of them turned into a nested
 * binding, to typed final fields. inflate inflates the layout, can attach it to a parent, then
 * calls bind. bind looks up each child under the root and passes them to the private constructor.
 * A missing child stops bind with a NullPointerException naming the resource of the first one not
 * found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so every field is non-null once a caller holds one.
 */
public final class PageEditSecondLevelMenuTuneGlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout llParams;

  /**
   * Holds the binding object built from the child found under its ID, not the child view itself.
   */
  @NonNull
  public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AccurateOKRuleView ruleTuneParams;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvValue;

  private PageEditSecondLevelMenuTuneGlowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull LinearLayout llParams,
      @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
      @NonNull RelativeLayout rlTopBar, @NonNull AccurateOKRuleView ruleTuneParams,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvValue) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.llParams = llParams;
    this.regionTabLayout = regionTabLayout;
    this.rlTopBar = rlTopBar;
    this.ruleTuneParams = ruleTuneParams;
    this.tvReset = tvReset;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneGlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneGlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the returned root is the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131559029, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneGlowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362977;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = 2131363030;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = 2131363661;
      LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParams == null) {
        break missingId;
      }

      id = 2131363914;
      // Looked up as a plain View because it is only handed to the nested binding's bind, not
      // stored.
      View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionTabLayout == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves this method at once, without becoming the
      // missing-view message below. It runs before rlTopBar and the later children are checked.
      PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

      id = 2131364223;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = 2131364271;
      AccurateOKRuleView ruleTuneParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleTuneParams == null) {
        break missingId;
      }

      id = 2131365370;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = 2131365573;
      AppUILightTextView tvValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all lookups and the nested bind succeed; rootView must itself be a
      // RelativeLayout for this cast.
      return new PageEditSecondLevelMenuTuneGlowBinding((RelativeLayout) rootView, ivCancel, ivDone,
          llParams, binding_regionTabLayout, rlTopBar, ruleTuneParams, tvReset, tvValue);
    }
    // If getResourceName cannot resolve the ID, it throws Resources.NotFoundException, which
    // replaces the intended NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
