/*
 * Wraps the recycle_item_edit_bottom_preset_category layout, whose root is a ConstraintLayout, and
 * exposes its three required children as final typed fields. Both inflate overloads create the
 * tree and pass its root to bind. bind looks up clCategoryName, tvName and vPoint in that order
 * and throws as soon as one is missing.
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

public final class RecycleItemEditBottomPresetCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCategoryName;

    @NonNull
    public final AppUIRegularTextView tvName;

    /**
     * Kept as an untyped View, since bind does not cast it.
     */
    @NonNull
    public final View vPoint;

    private RecycleItemEditBottomPresetCategoryBinding(@NonNull ConstraintLayout rootView,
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
    public static RecycleItemEditBottomPresetCategoryBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form that yields an unattached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomPresetCategoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the call returns this layout's root. Attaching,
        // when requested, happens in the next step and then needs a non-null parent.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_preset_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomPresetCategoryBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed lookup skip the constructor and jump to the error path with
        // id still holding the missing view's id.
        missingId: {
            id = R.id.clCategoryName;
            ConstraintLayout clCategoryName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clCategoryName);
            if (clCategoryName == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vPoint;
            View vPoint = ViewBindings.findChildViewById(rootView, R.id.vPoint);
            if (vPoint == null) {
                break missingId;
            }

            // Throws ClassCastException before construction if rootView is not a ConstraintLayout.
            return new RecycleItemEditBottomPresetCategoryBinding((ConstraintLayout) rootView,
                    clCategoryName, tvName, vPoint);
        }
        // For example, a root holding clCategoryName and tvName but lacking vPoint reaches this
        // line with id equal to R.id.vPoint, so the message names vPoint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
