/*
 * Gives typed access to the child views of the recycle_item_edit_bottom_tune_filter_category
 * layout, whose root is a ConstraintLayout. Both inflate overloads end in bind, while the private
 * constructor only stores the views that bind has already located. bind checks the five required
 * children in order and throws a NullPointerException naming the first absent ID.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditBottomTuneFilterCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCategoryName;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final AppUIRegularTextView tvName;

    /**
     * vLutLine and vPoint are typed as plain View, so bind accepts any view class at v_lut_line
     * and v_point.
     */
    @NonNull
    public final View vLutLine;

    @NonNull
    public final View vPoint;

    private RecycleItemEditBottomTuneFilterCategoryBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clCategoryName, @NonNull ImageView ivCollect,
        @NonNull AppUIRegularTextView tvName, @NonNull View vLutLine, @NonNull View vPoint) {
      this.rootView = rootView;
      this.clCategoryName = clCategoryName;
      this.ivCollect = ivCollect;
      this.tvName = tvName;
      this.vLutLine = vLutLine;
      this.vPoint = vPoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomTuneFilterCategoryBinding inflate(
        @NonNull LayoutInflater inflater) {
      // Delegates with a null parent and no attachment, so the caller decides where the returned
      // root goes.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomTuneFilterCategoryBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only for layout params here; attaching is left to the addView call
      // below so that bind gets the inflated root.
      View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_filter_category, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomTuneFilterCategoryBinding bind(@NonNull View rootView) {
      int id;
      // The label turns every failed lookup into a jump to the shared error path, with id still
      // set to the ID that failed. For example, a layout without iv_collect passes the
      // cl_category_name check and then breaks out with id equal to R.id.iv_collect.
      missingId: {
        id = R.id.cl_category_name;
        ConstraintLayout clCategoryName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clCategoryName == null) {
          break missingId;
        }

        id = R.id.iv_collect;
        ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivCollect == null) {
          break missingId;
        }

        id = R.id.tv_name;
        AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.v_lut_line;
        // No cast is applied here, so only absence, not view type, can make this step fail.
        View vLutLine = ViewBindings.findChildViewById(rootView, id);
        if (vLutLine == null) {
          break missingId;
        }

        id = R.id.v_point;
        View vPoint = ViewBindings.findChildViewById(rootView, id);
        if (vPoint == null) {
          break missingId;
        }

        // rootView is cast to ConstraintLayout here, which throws ClassCastException for a root of
        // any other class.
        return new RecycleItemEditBottomTuneFilterCategoryBinding((ConstraintLayout) rootView,
            clCategoryName, ivCollect, tvName, vLutLine, vPoint);
      }
      // The numeric ID is resolved to its resource name so the exception message identifies the
      // missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
