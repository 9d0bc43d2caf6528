/*
 * Inflates the page_home_festival_entrance_view layout, or wraps a root that is already inflated,
 * and binds five required descendants of its ConstraintLayout root to public final fields. inflate
 * delegates to bind, the only caller of the private constructor, so any instance holds all five
 * views.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageHomeFestivalEntranceViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clContainer;

    public final ImageView ivEntrance;

    public final ConstraintLayout rlValidTime;

    public final AppUIMediumTextView tvCountdown;

    public final View vLine;

    private PageHomeFestivalEntranceViewBinding(ConstraintLayout rootView, ConstraintLayout clContainer, ImageView ivEntrance, ConstraintLayout rlValidTime, AppUIMediumTextView tvCountdown, View vLine) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivEntrance = ivEntrance;
        this.rlValidTime = rlValidTime;
        this.tvCountdown = tvCountdown;
        this.vLine = vLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageHomeFestivalEntranceViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageHomeFestivalEntranceViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params that fit parent.
        // The addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.page_home_festival_entrance_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageHomeFestivalEntranceViewBinding bind(View rootView) {
        int id;
        // Each lookup records its id first and breaks to the error path on null. If cl_container
        // is absent, id keeps its id and none of the other four views are searched.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_entrance;
            ImageView ivEntrance = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEntrance == null) {
                break missingId;
            }

            id = R.id.rl_valid_time;
            ConstraintLayout rlValidTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlValidTime == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            AppUIMediumTextView tvCountdown = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.v_line;
            // vLine is kept as a plain View, so this step applies no cast. It can fail only
            // because v_line is absent, never by ClassCastException.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root cast still requires the view passed to bind to be a ConstraintLayout.
            return new PageHomeFestivalEntranceViewBinding((ConstraintLayout) rootView, clContainer,
                    ivEntrance, rlValidTime, tvCountdown, vLine);
        }
        // Only a break reaches here. The id of the first absent view becomes its resource name in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
