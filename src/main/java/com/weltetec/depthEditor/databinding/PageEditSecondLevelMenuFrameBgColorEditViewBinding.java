/*
 * Binds the page_edit_second_level_menu_frame_bg_color_edit_view layout: its ConstraintLayout root
 * plus the children with ids v_black and v_white. Both inflate overloads end in bind, which either
 * builds the object or throws, so a returned binding never holds a null view.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class PageEditSecondLevelMenuFrameBgColorEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View vBlack;
    public final View vWhite;

    private PageEditSecondLevelMenuFrameBgColorEditViewBinding(ConstraintLayout rootView, View vBlack, View vWhite) {
        this.rootView = rootView;
        this.vBlack = vBlack;
        this.vWhite = vWhite;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PageEditSecondLevelMenuFrameBgColorEditViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameBgColorEditViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root the parent's layout params
        // while still returning the root itself; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_bg_color_edit_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameBgColorEditViewBinding bind(View rootView) {
        // i tracks the id being looked up, so a failed lookup leaves it naming that view; if only
        // v_white is absent, the message names v_white.
        int i = R.id.v_black;
        View vBlack = ViewBindings.findChildViewById(rootView, R.id.v_black);
        if (vBlack != null) {
            i = R.id.v_white;
            View vWhite = ViewBindings.findChildViewById(rootView, R.id.v_white);
            if (vWhite != null) {
                return new PageEditSecondLevelMenuFrameBgColorEditViewBinding((ConstraintLayout) rootView, vBlack, vWhite);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
