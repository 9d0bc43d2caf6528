/*
 * Binds a ConstraintLayout-rooted layout to two required children: a ConstraintLayout Guideline
 * and an AppUIRegularTextView text view. The inflate overloads inflate the layout resource and
 * pass its root to bind. bind looks up both IDs and constructs the binding only when both are
 * found; otherwise it throws NullPointerException with the missing resource's name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureVideoSaveTipsBinding implements ViewBinding {

    /**
     * A Guideline is a constraint helper that draws nothing, yet bind still requires it, so
     * removing it from the layout makes binding fail.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppUIRegularTextView tvNoReminders;

    private PageCameraOverlayFeatureVideoSaveTipsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Guideline guideline1,
        @NonNull AppUIRegularTextView tvNoReminders
    ) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.tvNoReminders = tvNoReminders;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureVideoSaveTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The Guideline is checked first because its ID is the smaller one; if both views are
            // missing, the message names guideline1.
            id = 2131362748;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, 2131362748);
            if (guideline1 != null) {
                id = 2131365199;
                AppUIRegularTextView tvNoReminders = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, 2131365199);
                if (tvNoReminders != null) {
                    // rootView must be a ConstraintLayout for this cast to succeed.
                    return new PageCameraOverlayFeatureVideoSaveTipsBinding((ConstraintLayout) rootView, guideline1, tvNoReminders);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageCameraOverlayFeatureVideoSaveTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureVideoSaveTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params; the root is attached through addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(2131558838, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
