/*
 * Holds typed references to the six required children of a layout whose root is a
 * ConstraintLayout. inflate builds the tree from R.layout.page_home_update_info_view and hands the
 * root to bind. bind finds each child by id in field order, returning an instance or throwing with
 * the first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageHomeUpdateInfoViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * Bound from R.id.scrollView, the only camelCase id among these lookups. Renaming it in the
     * layout needs this lookup changed to match.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppUIMediumTextView tvRate;

    private PageHomeUpdateInfoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ImageView ivTitle,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llTitle,
            @NonNull NestedScrollView scrollView, @NonNull AppUIMediumTextView tvRate) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivTitle = ivTitle;
        this.llContainer = llContainer;
        this.llTitle = llTitle;
        this.scrollView = scrollView;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater gets parent with attachToRoot false, so parent only sets the root's layout
     * parameters. attachToParent set to true requires a non-null parent for the addView call.
     */
    @NonNull
    public static PageHomeUpdateInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_home_update_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageHomeUpdateInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root must be a ConstraintLayout. That cast runs only after all six lookups pass, and it
     * fails with ClassCastException, not the missing-view error.
     */
    @NonNull
    public static PageHomeUpdateInfoViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            AppUIMediumTextView tvRate = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            return new PageHomeUpdateInfoViewBinding((ConstraintLayout) rootView, clContainer,
                    ivTitle, llContainer, llTitle, scrollView, tvRate);
        }
        // Reached only via a break, so id is the earliest missing id. With ll_title and tv_rate
        // both absent, the scan stops at ll_title, the fourth lookup, and that name alone is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
