/*
 * Gives typed access to the child views of the recycle_item_edit_bottom_tune_overlay_category
 * layout, whose root is a ConstraintLayout. Both inflate overloads end in bind, and bind runs the
 * lookups before the private constructor stores anything. As a result, an instance exists only
 * when every required child was found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditBottomCyneVelCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCategoryName;

    @NonNull
    public final AppUIRegularTextView tvName;

    @NonNull
    public final View vPoint;

    private RecycleItemEditBottomCyneVelCategoryBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clCategoryName, @NonNull AppUIRegularTextView tvName,
        @NonNull View vPoint) {
      this.rootView = rootView;
      this.clCategoryName = clCategoryName;
      this.tvName = tvName;
      this.vPoint = vPoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomCyneVelCategoryBinding inflate(
        @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomCyneVelCategoryBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is passed as false, so the parent, when given, only supplies layout params.
      // Attaching happens separately below, which means bind always receives the inflated root and
      // not the parent.
      View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_overlay_category, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomCyneVelCategoryBinding bind(@NonNull View rootView) {
      int id;
      // When a lookup fails, the labeled block jumps to the error path while id still holds the ID
      // being searched. For example, if tv_name is absent, id equals R.id.tv_name when the break
      // runs, so the message names tv_name.
      missingId: {
        id = R.id.cl_category_name;
        ConstraintLayout clCategoryName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clCategoryName == null) {
          break missingId;
        }

        id = R.id.tv_name;
        AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.v_point;
        // vPoint is kept as a plain View, so any view type carrying v_point is accepted without a
        // cast.
        View vPoint = ViewBindings.findChildViewById(rootView, id);
        if (vPoint == null) {
          break missingId;
        }

        // This cast throws ClassCastException if bind is given a root that is not a
        // ConstraintLayout.
        return new RecycleItemEditBottomCyneVelCategoryBinding((ConstraintLayout) rootView,
            clCategoryName, tvName, vPoint);
      }
      // getResourceName turns the numeric ID into its package:type/entry name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
