/*
 * Binds the special icon layout, exposing its root ConstraintLayout, the clContainer layout and
 * the tvNationalDeadline text view. inflate creates the tree and calls bind. bind checks both
 * children in turn and throws with the resource name of the first one it cannot find.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageHome2024NationalDaySpecialIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * The special dialog binding has a field with the same id name. Each binding looks the id up
     * only under the root it was given, so the two fields refer to views in their own trees.
     */
    @NonNull
    public final AppUIRegularTextView tvNationalDeadline;

    private PageHome2024NationalDaySpecialIconBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer,
            @NonNull AppUIRegularTextView tvNationalDeadline) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.tvNationalDeadline = tvNationalDeadline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageHome2024NationalDaySpecialIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clContainer;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            // Reached only once clContainer was found. If this lookup fails, id now holds this
            // value, so the exception names tvNationalDeadline rather than clContainer.
            id = R.id.tvNationalDeadline;
            AppUIRegularTextView tvNationalDeadline = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNationalDeadline == null) {
                break missingId;
            }

            // The cast needs the layout's top view to be a ConstraintLayout. Any other root throws
            // ClassCastException here.
            return new PageHome2024NationalDaySpecialIconBinding((ConstraintLayout) rootView,
                    clContainer, tvNationalDeadline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageHome2024NationalDaySpecialIconBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageHome2024NationalDaySpecialIconBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_home_2024_national_day_special_icon, parent,
                false);
        // With attachToParent true, the root is added as parent's last child, and parent must then
        // be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
