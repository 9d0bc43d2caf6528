/*
 * Gives typed access to the views of layout page_edit_second_level_menu_tune_hsl. inflate loads
 * that layout and hands its root to bind. bind looks up each required child by ID, casts it to its
 * declared type and passes them all to the private constructor. The region tab row is wrapped in
 * its own PageEditSecondLevelMenuTopRegionTabLayoutBinding rather than kept as a plain view. After
 * construction the object only holds references, which callers read through the public final
 * fields and getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBar;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * Every field is non-null once an instance exists, because bind throws before reaching the
 * constructor if any lookup fails.
 */
public final class PageEditSecondLevelMenuTuneHslBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * A nested binding over the included tab view. It is built by calling that class's bind, so the
   * tab view's own children are checked as well.
   */
  @NonNull
  public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final GradientSeekBar ruleHslH;

  @NonNull
  public final GradientSeekBar ruleHslL;

  @NonNull
  public final GradientSeekBar ruleHslS;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final AppUILightTextView tvHProgress;

  @NonNull
  public final AppUILightTextView tvLProgress;

  @NonNull
  public final AppUILightTextView tvParamName;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvSProgress;

  /**
   * Private, so instances come only from bind, which passes views it has already found and cast.
   */
  private PageEditSecondLevelMenuTuneHslBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
      @NonNull RelativeLayout rlTopBar, @NonNull GradientSeekBar ruleHslH,
      @NonNull GradientSeekBar ruleHslL, @NonNull GradientSeekBar ruleHslS,
      @NonNull RecyclerView rvParams, @NonNull AppUILightTextView tvHProgress,
      @NonNull AppUILightTextView tvLProgress, @NonNull AppUILightTextView tvParamName,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvSProgress) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.regionTabLayout = regionTabLayout;
    this.rlTopBar = rlTopBar;
    this.ruleHslH = ruleHslH;
    this.ruleHslL = ruleHslL;
    this.ruleHslS = ruleHslS;
    this.rvParams = rvParams;
    this.tvHProgress = tvHProgress;
    this.tvLProgress = tvLProgress;
    this.tvParamName = tvParamName;
    this.tvReset = tvReset;
    this.tvSProgress = tvSProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root already typed as RelativeLayout, narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneHslBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneHslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. If inflate
    // attached here, it would return the parent instead of the layout root, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_hsl, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneHslBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // A labeled block: any missing view breaks out to the exception below, and reaching the return
    // means every view was found. Lookups run in this fixed order, so only the first missing ID is
    // reported.
    missingId: {
      id = R.id.ivCancel;
      // A view with the right ID but another type fails this cast with ClassCastException, not
      // with the missing-view error.
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.regionTabLayout;
      View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionTabLayout == null) {
        break missingId;
      }
      // The nested bind runs before rlTopBar is checked, so a missing child inside the tab layout
      // raises that binding's exception first.
      PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.ruleHslH;
      GradientSeekBar ruleHslH = (GradientSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (ruleHslH == null) {
        break missingId;
      }

      id = R.id.ruleHslL;
      GradientSeekBar ruleHslL = (GradientSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (ruleHslL == null) {
        break missingId;
      }

      id = R.id.ruleHslS;
      GradientSeekBar ruleHslS = (GradientSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (ruleHslS == null) {
        break missingId;
      }

      id = R.id.rvParams;
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tvHProgress;
      AppUILightTextView tvHProgress = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHProgress == null) {
        break missingId;
      }

      id = R.id.tvLProgress;
      AppUILightTextView tvLProgress = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLProgress == null) {
        break missingId;
      }

      id = R.id.tvParamName;
      AppUILightTextView tvParamName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParamName == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSProgress;
      AppUILightTextView tvSProgress = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSProgress == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new PageEditSecondLevelMenuTuneHslBinding((RelativeLayout) rootView, ivCancel, ivDone,
          ivVipIcon, binding_regionTabLayout, rlTopBar, ruleHslH, ruleHslL, ruleHslS, rvParams,
          tvHProgress, tvLProgress, tvParamName, tvReset, tvSProgress);
    }
    // getResourceName turns the int ID into its full package:id/entry name, so a missing ivDone is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
