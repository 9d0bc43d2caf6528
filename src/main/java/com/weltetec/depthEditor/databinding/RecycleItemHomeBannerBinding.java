/*
 * Holder for the home banner list item. inflate builds the view from recycle_item_home_banner and
 * bind wraps its root without looking up any child views, so the root is the only reference the
 * holder keeps.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class RecycleItemHomeBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RecycleItemHomeBannerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecycleItemHomeBannerBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView" instead of failing
        // later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a ConstraintLayout; any other view type throws ClassCastException here.
        return new RecycleItemHomeBannerBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static RecycleItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflation, so attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.recycle_item_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
