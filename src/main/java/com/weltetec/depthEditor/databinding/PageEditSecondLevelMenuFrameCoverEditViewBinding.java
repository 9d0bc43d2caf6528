/*
 * Binds the page_edit_second_level_menu_frame_cover_edit_view layout, holding its ConstraintLayout
 * root, two ImageViews with ids iv_cover and iv_joint, and two AppUIRegularTextView children with
 * ids tv_cover and tv_joint. The inflate overloads create the view tree and pass it to bind, which
 * resolves all four children or throws, so no field is null once an instance exists.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditSecondLevelMenuFrameCoverEditViewBinding implements ViewBinding {
    public final ImageView ivCover;
    public final ImageView ivJoint;
    /**
     * Returned by getRoot; it is the exact view handed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final AppUIRegularTextView tvCover;
    public final AppUIRegularTextView tvJoint;

    private PageEditSecondLevelMenuFrameCoverEditViewBinding(ConstraintLayout rootView, ImageView ivCover, ImageView ivJoint, AppUIRegularTextView tvCover, AppUIRegularTextView tvJoint) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivJoint = ivJoint;
        this.tvCover = tvCover;
        this.tvJoint = tvJoint;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PageEditSecondLevelMenuFrameCoverEditViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameCoverEditViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the method returns the inflated root; the parent, if given, still
        // provides layout params, and attaching happens on the next lines.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_cover_edit_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameCoverEditViewBinding bind(View rootView) {
        // Lookups run in the order iv_cover, iv_joint, tv_cover, tv_joint, and i follows them;
        // with both text views missing, only tv_cover is reported.
        int i = R.id.iv_cover;
        ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_cover);
        if (ivCover != null) {
            i = R.id.iv_joint;
            ImageView ivJoint = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_joint);
            if (ivJoint != null) {
                i = R.id.tv_cover;
                AppUIRegularTextView tvCover = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_cover);
                if (tvCover != null) {
                    i = R.id.tv_joint;
                    AppUIRegularTextView tvJoint = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_joint);
                    if (tvJoint != null) {
                        return new PageEditSecondLevelMenuFrameCoverEditViewBinding((ConstraintLayout) rootView, ivCover, ivJoint, tvCover, tvJoint);
                    }
                }
            }
        }
        // The NullPointerException carries the resource name of i, not the bare numeric id.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
