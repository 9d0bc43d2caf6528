/*
 * Gives typed access to the views of layout page_edit_second_level_menu_tune_local_toning, whose
 * root is a ConstraintLayout. inflate loads that layout and passes the root to bind. bind resolves
 * ten required children in field order and throws on the first one it cannot find. The resulting
 * object is a set of final references that callers use to reach the slider, list, buttons and
 * labels.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBar;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * Each public field is guaranteed non-null because construction happens only after all lookups
 * succeed.
 */
public final class PageEditSecondLevelMenuTunePrinoNexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AccurateOKRuleView2, so the layout must declare that exact class (or a subclass) for
   * this ID, or bind fails on the cast.
   */
  @NonNull
  public final AccurateOKRuleView2 acView;

  /**
   * clContent is a ConstraintLayout found below the root, not the root itself, which is held
   * separately in rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlBottomTab;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final GradientSeekBar sbWb;

  @NonNull
  public final AppUILightTextView tvName;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Reachable only from bind, which supplies views it has already found.
   */
  private PageEditSecondLevelMenuTunePrinoNexBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccurateOKRuleView2 acView, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlBottomTab, @NonNull RecyclerView rvContent,
      @NonNull GradientSeekBar sbWb, @NonNull AppUILightTextView tvName,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.acView = acView;
    this.clContent = clContent;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlBottomTab = rlBottomTab;
    this.rvContent = rvContent;
    this.sbWb = sbWb;
    this.tvName = tvName;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTunePrinoNexBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTunePrinoNexBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is the local_toning resource. attachToRoot is false so that the
    // returned view is that layout's root, which bind requires.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_local_toning, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTunePrinoNexBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently looked up, so a break leaves it pointing at the missing
    // view.
    int id;
    // Falling out of this block means one lookup returned null. Completing it means all ten views
    // were found and the binding is returned.
    missingId: {
      id = R.id.acView;
      AccurateOKRuleView2 acView = (AccurateOKRuleView2) ViewBindings.findChildViewById(rootView, id);
      if (acView == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rlBottomTab;
      RelativeLayout rlBottomTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomTab == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sbWb;
      // sbWb is the same GradientSeekBar type used by the HSL menu binding. A differently typed
      // view with this ID fails the cast.
      GradientSeekBar sbWb = (GradientSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbWb == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PageEditSecondLevelMenuTunePrinoNexBinding((ConstraintLayout) rootView, acView,
          clContent, ivCancel, ivDone, ivVipIcon, rlBottomTab, rvContent, sbWb, tvName, tvReset);
    }
    // Converts the numeric ID to its resource name for the error message, for example the full id
    // name of tvName if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
