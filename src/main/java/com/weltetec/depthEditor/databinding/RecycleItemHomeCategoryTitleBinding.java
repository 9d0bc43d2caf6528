/*
 * Holder for the home category title list item, whose layout root is itself the text view. bind
 * casts the root once and exposes it both as the root and as tvTitle, with no child lookups.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemHomeCategoryTitleBinding implements ViewBinding {
    @NonNull
    private final AppUILightTextView rootView;

    /**
     * This is the same object as rootView, so changes made through either reference affect one
     * view.
     */
    @NonNull
    public final AppUILightTextView tvTitle;

    private RecycleItemHomeCategoryTitleBinding(@NonNull AppUILightTextView rootView,
            @NonNull AppUILightTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public AppUILightTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecycleItemHomeCategoryTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No search by id is done here; the root must be an AppUILightTextView or this cast throws
        // ClassCastException.
        AppUILightTextView tvTitle = (AppUILightTextView) rootView;

        return new RecycleItemHomeCategoryTitleBinding((AppUILightTextView) rootView, tvTitle);
    }

    @NonNull
    public static RecycleItemHomeCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemHomeCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then added with addView when requested, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.recycle_item_home_category_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
