/*
 * Binds the activity_faqactivity layout to typed fields, so callers use them instead of
 * findViewById. The root is a ConstraintLayout holding a back ImageView, a RecyclerView and a
 * title text view. bind looks the three children up in order and constructs the binding only if
 * all exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivityFaqactivityBinding implements ViewBinding {
    /**
     * This binding is rooted at a ConstraintLayout rather than a PageRootViewGroup, and bind's
     * cast of the root enforces that.
     */
    private final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final RecyclerView rv;
    public final AppUIRegularTextView tvTitle;

    private ActivityFaqactivityBinding(ConstraintLayout rootView, ImageView btnBack, RecyclerView rv, AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFaqactivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root itself when attachToParent is true, which requires a
     * non-null parent in that case.
     */
    public static ActivityFaqactivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_faqactivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run btn_back, rv, tv_title. With btn_back found and rv missing, id is R.id.rv at the
     * throw and the message names rv.
     */
    public static ActivityFaqactivityBinding bind(View rootView) {
        int id = R.id.btn_back;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv);
            if (rv != null) {
                id = R.id.tv_title;
                AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tvTitle != null) {
                    return new ActivityFaqactivityBinding((ConstraintLayout) rootView, btnBack, rv, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
