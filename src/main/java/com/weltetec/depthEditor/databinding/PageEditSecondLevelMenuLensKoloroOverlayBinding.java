/*
 * Binds the page_edit_second_level_menu_lens_koloro_overlay layout, whose root is a
 * ConstraintLayout. Besides plain views, three entries (tabHorFlip, tabOpacity and tabVerFlip) are
 * kept as nested bindings. bind finds each one's root view by id and wraps it in its own
 * RecycleItemEditBottomTuneBaseParamItemBinding, so callers reach the inner views through those
 * objects. bind checks the eleven ids in order and builds each nested binding as soon as its root
 * is found. It throws a NullPointerException naming the first missing id.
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

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditSecondLevelMenuLensKoloroOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBgSwitch;

  /**
   * A text view rather than an ImageView, despite the btn prefix. bind casts it to
   * AppUILightTextView.
   */
  @NonNull
  public final AppUILightTextView btnReset;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final AccurateOKRuleView ruleView;

  /**
   * A nested binding rather than a view. The three tab fields share one binding type, so they
   * expose the same inner members.
   */
  @NonNull
  public final RecycleItemEditBottomTuneBaseParamItemBinding tabHorFlip;

  @NonNull
  public final RecycleItemEditBottomTuneBaseParamItemBinding tabOpacity;

  @NonNull
  public final RecycleItemEditBottomTuneBaseParamItemBinding tabVerFlip;

  @NonNull
  public final AppUILightTextView tvBackgroundLabel;

  @NonNull
  public final AppUILightTextView tvTitle;

  /**
   * A plain View, stored without a cast, so any view type under R.id.vDivideLine is accepted.
   */
  @NonNull
  public final View vDivideLine;

  private PageEditSecondLevelMenuLensKoloroOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBgSwitch, @NonNull AppUILightTextView btnReset,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull AccurateOKRuleView ruleView,
      @NonNull RecycleItemEditBottomTuneBaseParamItemBinding tabHorFlip,
      @NonNull RecycleItemEditBottomTuneBaseParamItemBinding tabOpacity,
      @NonNull RecycleItemEditBottomTuneBaseParamItemBinding tabVerFlip,
      @NonNull AppUILightTextView tvBackgroundLabel, @NonNull AppUILightTextView tvTitle,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.btnBgSwitch = btnBgSwitch;
    this.btnReset = btnReset;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ruleView = ruleView;
    this.tabHorFlip = tabHorFlip;
    this.tabOpacity = tabOpacity;
    this.tabVerFlip = tabVerFlip;
    this.tvBackgroundLabel = tvBackgroundLabel;
    this.tvTitle = tvTitle;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuLensKoloroOverlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensKoloroOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. Attaching follows, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_koloro_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensKoloroOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBgSwitch;
      ImageView btnBgSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBgSwitch == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ruleView;
      AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.tabHorFlip;
      // Fetched as a plain View because it serves only as the root passed to the nested bind on
      // the next lines.
      View tabHorFlip = ViewBindings.findChildViewById(rootView, id);
      if (tabHorFlip == null) {
        break missingId;
      }
      // Built before tabOpacity is looked up, so this nested bind runs even if a later id turns
      // out to be missing. In that case the binding is dropped when the exception is thrown.
      RecycleItemEditBottomTuneBaseParamItemBinding binding_tabHorFlip = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabHorFlip);

      id = R.id.tabOpacity;
      View tabOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tabOpacity == null) {
        break missingId;
      }
      RecycleItemEditBottomTuneBaseParamItemBinding binding_tabOpacity = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabOpacity);

      id = R.id.tabVerFlip;
      View tabVerFlip = ViewBindings.findChildViewById(rootView, id);
      if (tabVerFlip == null) {
        break missingId;
      }
      RecycleItemEditBottomTuneBaseParamItemBinding binding_tabVerFlip = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabVerFlip);

      id = R.id.tvBackgroundLabel;
      AppUILightTextView tvBackgroundLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUILightTextView tvTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivideLine;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw tab views. The order follows the constructor,
      // where the three nested bindings share a type and could be swapped without a compile error.
      return new PageEditSecondLevelMenuLensKoloroOverlayBinding((ConstraintLayout) rootView,
          btnBgSwitch, btnReset, ivCancel, ivDone, ruleView, binding_tabHorFlip, binding_tabOpacity,
          binding_tabVerFlip, tvBackgroundLabel, tvTitle, vDivideLine);
    }
    // Example: if tabOpacity is missing, btnBgSwitch through tabHorFlip are found and tabHorFlip's
    // nested binding is built. id then stays R.id.tabOpacity, and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
