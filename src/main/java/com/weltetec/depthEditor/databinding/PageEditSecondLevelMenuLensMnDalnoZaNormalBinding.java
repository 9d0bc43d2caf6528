/*
 * Binds a layout whose root is a ConstraintLayout holding nine required views, among them a
 * SeekBar and a RecyclerView. Both inflate overloads create
 * R.layout.page_edit_second_level_menu_lens_mn_lens_flare_normal and hand it to bind. bind
 * resolves the ids in a fixed order and constructs the binding only when all are present. The
 * first missing id is reported through a NullPointerException carrying its resource name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditSecondLevelMenuLensMnDalnoZaNormalBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUILightTextView btnReset;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final RelativeLayout rlHueAdjust;

  @NonNull
  public final AccurateOKRuleView ruleView;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * bind casts to SeekBar, so a SeekBar subclass in the layout is accepted, but an unrelated
   * widget under R.id.sbHue causes ClassCastException.
   */
  @NonNull
  public final SeekBar sbHue;

  @NonNull
  public final AppUILightTextView tvTitle;

  @NonNull
  public final View vDivideLine;

  /**
   * Private, so the only route to an instance is bind, after all nine views are confirmed present.
   */
  private PageEditSecondLevelMenuLensMnDalnoZaNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUILightTextView btnReset, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull RelativeLayout rlHueAdjust, @NonNull AccurateOKRuleView ruleView,
      @NonNull RecyclerView rvTab, @NonNull SeekBar sbHue, @NonNull AppUILightTextView tvTitle,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.rlHueAdjust = rlHueAdjust;
    this.ruleView = ruleView;
    this.rvTab = rvTab;
    this.sbHue = sbHue;
    this.tvTitle = tvTitle;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuLensMnDalnoZaNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensMnDalnoZaNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource inflated by both overloads. bind does not check which layout produced
    // the view, only that the nine ids exist beneath it.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_mn_lens_flare_normal, parent, false);
    // Attaching is manual and optional. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensMnDalnoZaNormalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break always leaves it holding the id that failed.
    // Example: a missing sbHue stops here after six successful lookups, and tvTitle and
    // vDivideLine are never checked.
    missingId: {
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

      id = R.id.rlHueAdjust;
      RelativeLayout rlHueAdjust = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHueAdjust == null) {
        break missingId;
      }

      id = R.id.ruleView;
      AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.sbHue;
      SeekBar sbHue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbHue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUILightTextView tvTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivideLine;
      // Last lookup. Getting past it means all nine views were found and construction can proceed.
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      return new PageEditSecondLevelMenuLensMnDalnoZaNormalBinding((ConstraintLayout) rootView,
          btnReset, ivCancel, ivDone, rlHueAdjust, ruleView, rvTab, sbHue, tvTitle, vDivideLine);
    }
    // Reached only by a break. getResourceName expands the failing id to its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
