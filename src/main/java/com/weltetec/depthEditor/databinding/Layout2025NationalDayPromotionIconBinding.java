/*
 * Binds a layout whose ConstraintLayout root contains a body container and an AppUIMediumTextView
 * showing time left. inflate inflates resource 2131558623 without attaching, optionally adds it to
 * parent, then calls bind. bind verifies both children in order and constructs an immutable
 * holder, or throws a NullPointerException naming the first absent id.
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

import com.prilaren.aecommon.text.AppUIMediumTextView;

/**
 * The fields are final and non-null once construction succeeds; the root is exposed only through
 * getRoot.
 */
public final class Layout2025NationalDayPromotionIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBody;

    @NonNull
    public final AppUIMediumTextView tvTimeLeft;

    /**
     * Private, so bind's checks are always applied before construction.
     */
    private Layout2025NationalDayPromotionIconBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBody, @NonNull AppUIMediumTextView tvTimeLeft) {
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
    public static Layout2025NationalDayPromotionIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Layout2025NationalDayPromotionIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached ensures that bind sees the new root. When attachToParent is true, a
        // null parent causes addView to throw.
        View root = inflater.inflate(2131558623, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a ConstraintLayout root; any other root type fails the cast at construction.
     */
    @NonNull
    public static Layout2025NationalDayPromotionIconBinding bind(@NonNull View rootView) {
        // Any failed lookup breaks out so the error names the missing id.
        int id;
        // id holds each looked-up value in turn, so after a break it identifies exactly the child
        // that was missing.
        missingId: {
            id = 2131362162;
            ConstraintLayout clBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBody == null) {
                break missingId;
            }

            id = 2131365499;
            // The cast requires the found view to be an AppUIMediumTextView; a different text view
            // class throws a ClassCastException.
            AppUIMediumTextView tvTimeLeft = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            return new Layout2025NationalDayPromotionIconBinding((ConstraintLayout) rootView, clBody,
                    tvTimeLeft);
        }
        // An id that these resources do not know makes getResourceName throw before the
        // NullPointerException is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
