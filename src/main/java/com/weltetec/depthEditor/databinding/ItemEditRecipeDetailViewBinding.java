/*
 * Binds the item_edit_recipe_detail_view layout, a LinearLayout root with an icon image and an
 * AppUIRegularTextView name, to final fields. Inflation always goes through the three-argument
 * overload and then bind, which looks up both children and throws if either is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ItemEditRecipeDetailViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final AppUIRegularTextView tvName;

    private ItemEditRecipeDetailViewBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivIcon, @NonNull AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditRecipeDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditRecipeDetailViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root, which bind casts. The parent only
        // affects layout params, and attachToParent true means the parent must be non-null.
        View root = inflater.inflate(R.layout.item_edit_recipe_detail_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditRecipeDetailViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            // The view at tv_name must be an AppUIRegularTextView; a plain TextView there throws
            // ClassCastException, not the missing-view error.
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Casting the root needs the layout's top-level view to be a LinearLayout.
            return new ItemEditRecipeDetailViewBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        // id names whichever lookup came back null: iv_icon if the icon is absent, otherwise
        // tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
