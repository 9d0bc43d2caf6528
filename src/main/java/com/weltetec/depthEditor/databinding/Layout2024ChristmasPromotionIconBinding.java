/*
 * Binds a small layout, rooted at a ConstraintLayout, that holds a body container and a time-left
 * text view. Both inflate overloads delegate to bind, which requires both children and builds an
 * immutable holder from them. If a child is missing, bind throws a NullPointerException that
 * carries the resource name of the failing id.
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

public final class Layout2024ChristmasPromotionIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBody;

    @NonNull
    public final AppUILightTextView tvTimeLeft;

    /**
     * Private, so the only way to obtain an instance is through bind after both children are
     * found.
     */
    private Layout2024ChristmasPromotionIconBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBody, @NonNull AppUILightTextView tvTimeLeft) {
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
    public static Layout2024ChristmasPromotionIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Layout2024ChristmasPromotionIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so the returned view is the new root; when attach is requested, it
        // is added to parent separately. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(2131558620, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must be a ConstraintLayout; otherwise the cast at construction throws a
     * ClassCastException.
     */
    @NonNull
    public static Layout2024ChristmasPromotionIconBinding bind(@NonNull View rootView) {
        // Any failed lookup breaks out so the error names the missing id.
        int id;
        // The body container is checked first, so if both children are missing, the message names
        // 2131362162.
        missingId: {
            id = 2131362162;
            ConstraintLayout clBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBody == null) {
                break missingId;
            }

            id = 2131365499;
            // A view that has this id but is not an AppUILightTextView fails the cast rather than
            // taking the missing-id path.
            AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            return new Layout2024ChristmasPromotionIconBinding((ConstraintLayout) rootView, clBody,
                    tvTimeLeft);
        }
        // Resolves the failing id to a readable resource name before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
