/*
 * Binds a category tab layout made of a name text view and a dot view inside a LinearLayout. The
 * inflate methods end in bind, and bind looks up both children before building the binding. If
 * either child is absent, bind throws NullPointerException with that child's resource name, and no
 * binding is created.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemBeautyPresetCategoryTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvCategoryName;

  @NonNull
  public final View viewDot;

  private RvItemBeautyPresetCategoryTabBinding(@NonNull LinearLayout rootView,
      @NonNull AppUIRegularTextView tvCategoryName, @NonNull View viewDot) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBeautyPresetCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBeautyPresetCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand keeps the returned root
    // equal to the inflated layout in every case.
    View root = inflater.inflate(R.layout.rv_item_beauty_preset_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBeautyPresetCategoryTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131364874;
      AppUIRegularTextView tvCategoryName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = 2131365827;
      // The dot is kept as a plain View, so whatever view type carries this ID is accepted without
      // a cast.
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point. The root cast fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new RvItemBeautyPresetCategoryTabBinding((LinearLayout) rootView, tvCategoryName,
          viewDot);
    }
    // The name looked up here belongs to the last assigned id, which is the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
