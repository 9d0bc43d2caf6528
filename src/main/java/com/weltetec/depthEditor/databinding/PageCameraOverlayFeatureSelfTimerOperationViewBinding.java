/*
 * Binds a layout whose root is a ConstraintLayout to three required children: a LinearLayout, a
 * plain View and a ViewPager2. bind checks them in ascending ID order and constructs the binding
 * only when all three are found; otherwise it throws NullPointerException naming the first missing
 * ID's resource. Both inflate overloads inflate the layout resource and always route through bind.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureSelfTimerOperationViewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so bind applies no cast to it and accepts any view class under this
     * ID.
     */
    @NonNull
    public final View vMask;

    @NonNull
    public final ViewPager2 vpSelfTimer;

    private PageCameraOverlayFeatureSelfTimerOperationViewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout llIndicator,
        @NonNull View vMask,
        @NonNull ViewPager2 vpSelfTimer
    ) {
        this.rootView = rootView;
        this.llIndicator = llIndicator;
        this.vMask = vMask;
        this.vpSelfTimer = vpSelfTimer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureSelfTimerOperationViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131363628;
            LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363628);
            if (llIndicator != null) {
                id = 2131365746;
                // No cast here, unlike the other two lookups, so the only way this step fails is
                // when the ID is absent.
                View vMask = ViewBindings.findChildViewById(rootView, 2131365746);
                if (vMask != null) {
                    id = 2131365855;
                    // Cast to the androidx ViewPager2; a view of another class under this ID
                    // throws ClassCastException rather than the missing-view error.
                    ViewPager2 vpSelfTimer = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131365855);
                    if (vpSelfTimer != null) {
                        return new PageCameraOverlayFeatureSelfTimerOperationViewBinding((ConstraintLayout) rootView, llIndicator, vMask, vpSelfTimer);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageCameraOverlayFeatureSelfTimerOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureSelfTimerOperationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params; attaching is left to addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558836, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
