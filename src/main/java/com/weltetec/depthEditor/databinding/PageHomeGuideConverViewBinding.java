/*
 * Inflates the page_home_guide_conver_view layout, or wraps a root that is already inflated, and
 * binds five required descendants of its ConstraintLayout root to public final fields. These are a
 * ClipConstraintLayout, three ImageViews and an AppUIMediumTextView. inflate delegates to bind,
 * the only caller of the private constructor, so any instance holds all five.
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
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.ClipConstraintLayout;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageHomeGuideConverViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ClipConstraintLayout clClip;

    public final ImageView ivBack;

    public final ImageView ivName;

    public final ImageView ivNext;

    public final AppUIMediumTextView tvGuideName;

    private PageHomeGuideConverViewBinding(ConstraintLayout rootView, ClipConstraintLayout clClip, ImageView ivBack, ImageView ivName, ImageView ivNext, AppUIMediumTextView tvGuideName) {
        this.rootView = rootView;
        this.clClip = clClip;
        this.ivBack = ivBack;
        this.ivName = ivName;
        this.ivNext = ivNext;
        this.tvGuideName = tvGuideName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageHomeGuideConverViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageHomeGuideConverViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent informs the layout params while attachment waits for the addView below.
        // attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.page_home_guide_conver_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageHomeGuideConverViewBinding bind(View rootView) {
        int id;
        // The first null lookup ends the search with its id left in id. For example, if cl_clip
        // and iv_back resolve but iv_name does not, the break leaves iv_name's id in id, so
        // iv_next and tv_guide_name are never looked up.
        missingId: {
            id = R.id.cl_clip;
            // This uses the same cl_clip id and ClipConstraintLayout class as the guide content
            // binding. Each binding searches only under the root it was given, so the two never
            // share a view.
            ClipConstraintLayout clClip = (ClipConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clClip == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_name;
            ImageView ivName = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivName == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.tv_guide_name;
            AppUIMediumTextView tvGuideName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGuideName == null) {
                break missingId;
            }

            return new PageHomeGuideConverViewBinding((ConstraintLayout) rootView, clClip, ivBack,
                    ivName, ivNext, tvGuideName);
        }
        // Reached only by a break; the missing view's id is reported by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
