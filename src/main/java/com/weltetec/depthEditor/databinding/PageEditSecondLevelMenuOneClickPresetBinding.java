/*
 * Gives typed access to the child views of the one-click preset menu layout, which holds four
 * numbered sets of a style image, a selection image and a style text view. The inflate methods
 * build the tree from that layout resource and hand the root to bind, which checks all twelve ids
 * in a fixed order. Either every field is filled and an instance is returned, or the first absent
 * id ends the search and an exception names it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditSecondLevelMenuOneClickPresetBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The numeric suffix follows the id. For example, ivSelected2, ivStyle2 and tvStyle2 are found
   * under iv_selected_2, iv_style_2 and tv_style_2 and share the number 2.
   */
  @NonNull
  public final ImageView ivSelected1;

  @NonNull
  public final ImageView ivSelected2;

  @NonNull
  public final ImageView ivSelected3;

  @NonNull
  public final ImageView ivSelected4;

  @NonNull
  public final ImageView ivStyle1;

  @NonNull
  public final ImageView ivStyle2;

  @NonNull
  public final ImageView ivStyle3;

  @NonNull
  public final ImageView ivStyle4;

  @NonNull
  public final AppUIRegularTextView tvStyle1;

  @NonNull
  public final AppUIRegularTextView tvStyle2;

  @NonNull
  public final AppUIRegularTextView tvStyle3;

  @NonNull
  public final AppUIRegularTextView tvStyle4;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null, so the NonNull annotations on the fields hold.
   */
  private PageEditSecondLevelMenuOneClickPresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected1, @NonNull ImageView ivSelected2,
      @NonNull ImageView ivSelected3, @NonNull ImageView ivSelected4, @NonNull ImageView ivStyle1,
      @NonNull ImageView ivStyle2, @NonNull ImageView ivStyle3, @NonNull ImageView ivStyle4,
      @NonNull AppUIRegularTextView tvStyle1, @NonNull AppUIRegularTextView tvStyle2,
      @NonNull AppUIRegularTextView tvStyle3, @NonNull AppUIRegularTextView tvStyle4) {
    this.rootView = rootView;
    this.ivSelected1 = ivSelected1;
    this.ivSelected2 = ivSelected2;
    this.ivSelected3 = ivSelected3;
    this.ivSelected4 = ivSelected4;
    this.ivStyle1 = ivStyle1;
    this.ivStyle2 = ivStyle2;
    this.ivStyle3 = ivStyle3;
    this.ivStyle4 = ivStyle4;
    this.tvStyle1 = tvStyle1;
    this.tvStyle2 = tvStyle2;
    this.tvStyle3 = tvStyle3;
    this.tvStyle4 = tvStyle4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuOneClickPresetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuOneClickPresetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root itself is returned. The parent, if any,
    // only supplies layout params until the next lines attach the root.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_one_click_preset, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuOneClickPresetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The twelve lookups run in order. If iv_selected_1 to iv_selected_4 are present but
    // iv_style_1 is absent, the block exits with id set to R.id.iv_style_1 and every lookup after
    // it is skipped.
    missingId: {
      id = R.id.iv_selected_1;
      ImageView ivSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected1 == null) {
        break missingId;
      }

      id = R.id.iv_selected_2;
      ImageView ivSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected2 == null) {
        break missingId;
      }

      id = R.id.iv_selected_3;
      ImageView ivSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected3 == null) {
        break missingId;
      }

      id = R.id.iv_selected_4;
      ImageView ivSelected4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected4 == null) {
        break missingId;
      }

      id = R.id.iv_style_1;
      ImageView ivStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle1 == null) {
        break missingId;
      }

      id = R.id.iv_style_2;
      ImageView ivStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle2 == null) {
        break missingId;
      }

      id = R.id.iv_style_3;
      ImageView ivStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle3 == null) {
        break missingId;
      }

      id = R.id.iv_style_4;
      ImageView ivStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle4 == null) {
        break missingId;
      }

      id = R.id.tv_style_1;
      AppUIRegularTextView tvStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle1 == null) {
        break missingId;
      }

      id = R.id.tv_style_2;
      AppUIRegularTextView tvStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle2 == null) {
        break missingId;
      }

      id = R.id.tv_style_3;
      AppUIRegularTextView tvStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle3 == null) {
        break missingId;
      }

      id = R.id.tv_style_4;
      AppUIRegularTextView tvStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle4 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null; the cast to ConstraintLayout
      // throws ClassCastException for a root of another class.
      return new PageEditSecondLevelMenuOneClickPresetBinding((ConstraintLayout) rootView,
          ivSelected1, ivSelected2, ivSelected3, ivSelected4, ivStyle1, ivStyle2, ivStyle3, ivStyle4,
          tvStyle1, tvStyle2, tvStyle3, tvStyle4);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
