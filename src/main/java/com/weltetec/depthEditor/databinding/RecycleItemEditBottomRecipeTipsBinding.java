/*
 * Binds recycle_item_edit_bottom_recipe_tips, a RelativeLayout root with one required text view,
 * tvRecipeTips. The inflate overloads inflate the layout and delegate to bind. bind looks the text
 * view up, casts it to AppUIRegularTextView, and throws a NullPointerException naming the id if it
 * is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditBottomRecipeTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppUIRegularTextView tvRecipeTips;

    private RecycleItemEditBottomRecipeTipsBinding(@NonNull RelativeLayout rootView,
            @NonNull AppUIRegularTextView tvRecipeTips) {
        this.rootView = rootView;
        this.tvRecipeTips = tvRecipeTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomRecipeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomRecipeTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned for binding. Any attaching is
        // done by the next step.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_recipe_tips, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomRecipeTipsBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the error path can only ever report R.id.tvRecipeTips.
        missingId: {
            id = R.id.tvRecipeTips;
            AppUIRegularTextView tvRecipeTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tvRecipeTips);
            if (tvRecipeTips == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a RelativeLayout.
            return new RecycleItemEditBottomRecipeTipsBinding((RelativeLayout) rootView,
                    tvRecipeTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
