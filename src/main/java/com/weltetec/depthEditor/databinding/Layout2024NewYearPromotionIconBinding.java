/*
 * Binds a two-child layout rooted at a ConstraintLayout: a body container and an
 * AppUILightTextView for time left. inflate builds the layout from resource 2131558621, attaches
 * it only on request, and passes the new root to bind. bind either returns a holder whose fields
 * are all non-null or throws naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUILightTextView;

public final class Layout2024NewYearPromotionIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBody;

    @NonNull
    public final AppUILightTextView tvTimeLeft;

    /**
     * Private; bind is the single place where the checked views reach this constructor.
     */
    private Layout2024NewYearPromotionIconBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBody, @NonNull AppUILightTextView tvTimeLeft) {
        this.rootView = rootView;
        this.clBody = clBody;
        this.tvTimeLeft = tvTimeLeft;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Layout2024NewYearPromotionIconBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the caller is responsible for placing the root into a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Layout2024NewYearPromotionIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters, and attaching happens after inflation.
        // This keeps the new root, not the parent, as the view passed to bind.
        View root = inflater.inflate(2131558621, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any inflated root; the root must be a ConstraintLayout, or the constructor call's
     * cast fails.
     */
    @NonNull
    public static Layout2024NewYearPromotionIconBinding bind(@NonNull View rootView) {
        // Any failed lookup breaks out so the error names the missing id.
        int id;
        // The same two child ids are used by the other promotion-icon holders, so the lookups
        // differ only by the text view's class.
        missingId: {
            id = 2131362162;
            ConstraintLayout clBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBody == null) {
                break missingId;
            }

            id = 2131365499;
            AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            return new Layout2024NewYearPromotionIconBinding((ConstraintLayout) rootView, clBody,
                    tvTimeLeft);
        }
        // Resolves the id left from the failed step to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
