/*
 * Wraps the debug panel layout so callers reach its root ConstraintLayout and the clPannel child
 * through typed fields instead of doing their own view lookups. The inflate overloads build the
 * view tree and hand its root to bind, which resolves the child, checks that it exists and
 * constructs the instance. bind can also be called on a view that was inflated elsewhere.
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

import androidx.viewbinding.ViewBindings;

public final class PageHome2024NationalDayDebugPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPannel;

    private PageHome2024NationalDayDebugPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPannel) {
        this.rootView = rootView;
        this.clPannel = clPannel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageHome2024NationalDayDebugPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup searches only under rootView. When it finds nothing, id still holds this
            // value, so the code after the labeled block can put its name in the exception.
            id = R.id.clPannel;
            ConstraintLayout clPannel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPannel == null) {
                break missingId;
            }

            return new PageHome2024NationalDayDebugPanelBinding((ConstraintLayout) rootView,
                    clPannel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageHome2024NationalDayDebugPanelBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageHome2024NationalDayDebugPanelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout parameters from parent without
        // attaching the view. Attaching happens below only when asked, and then parent must not be
        // null.
        View root = inflater.inflate(R.layout.page_home_2024_national_day_debug_panel, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
