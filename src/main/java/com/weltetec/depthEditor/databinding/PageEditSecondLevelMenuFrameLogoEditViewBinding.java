/*
 * Binds a ConstraintLayout-rooted layout to its single required RecyclerView child, exposed as the
 * field rv. The inflate overloads build the tree and pass the root to bind, which returns a
 * binding only if that child is found and otherwise throws a NullPointerException naming its ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;

public final class PageEditSecondLevelMenuFrameLogoEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView rv;

    private PageEditSecondLevelMenuFrameLogoEditViewBinding(ConstraintLayout rootView, RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuFrameLogoEditViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameLogoEditViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // When given, parent only supplies layout params here. The view is added to it below only
        // when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(2131558992, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameLogoEditViewBinding bind(View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.rv;
            // The cast assumes the view with this ID is a RecyclerView.
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            return new PageEditSecondLevelMenuFrameLogoEditViewBinding((ConstraintLayout) rootView, rv);
        }
        // With a single lookup, id can only be R.id.rv here, so the message always ends with
        // id/rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
