/*
 * Inflates the page_home_guide_contentl_view layout, or wraps a root that is already inflated, and
 * binds six required descendants of its ConstraintLayout root to public final fields. These
 * include a ClipConstraintLayout and a Guideline. inflate delegates to bind, the only caller of
 * the private constructor, so an instance exists only when all six were found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.ClipConstraintLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageHomeGuideContentlViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ClipConstraintLayout clClip;

    /**
     * Even this Guideline is required: bind throws if the layout has no view with id guideline
     * beneath the root.
     */
    public final Guideline guideline;

    public final ImageView ivPreview;

    public final AppUIRegularTextView tvIntroduce;

    public final AppUISemiBoldTextView tvPageNumber;

    public final AppUISemiBoldTextView tvTitle;

    private PageHomeGuideContentlViewBinding(ConstraintLayout rootView, ClipConstraintLayout clClip, Guideline guideline, ImageView ivPreview, AppUIRegularTextView tvIntroduce, AppUISemiBoldTextView tvPageNumber, AppUISemiBoldTextView tvTitle) {
        this.rootView = rootView;
        this.clClip = clClip;
        this.guideline = guideline;
        this.ivPreview = ivPreview;
        this.tvIntroduce = tvIntroduce;
        this.tvPageNumber = tvPageNumber;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment, so the root's own layout attributes produce no layout params at
     * inflation.
     */
    public static PageHomeGuideContentlViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageHomeGuideContentlViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but not attaching gives the root parent-suited layout params.
        // The explicit addView then attaches it only when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.page_home_guide_contentl_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageHomeGuideContentlViewBinding bind(View rootView) {
        int id;
        // Each step records its id, then breaks to the error path if the view is absent. For
        // example, if cl_clip, guideline and iv_preview are found but tv_introduce is not, id
        // keeps tv_introduce's id and the tv_page_number and tv_title lookups never run.
        missingId: {
            id = R.id.cl_clip;
            ClipConstraintLayout clClip = (ClipConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clClip == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.tv_introduce;
            AppUIRegularTextView tvIntroduce = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduce == null) {
                break missingId;
            }

            id = R.id.tv_page_number;
            AppUISemiBoldTextView tvPageNumber = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPageNumber == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The final cast requires the root passed to bind to be a ConstraintLayout, even when
            // all six lookups succeeded.
            return new PageHomeGuideContentlViewBinding((ConstraintLayout) rootView, clClip, guideline,
                    ivPreview, tvIntroduce, tvPageNumber, tvTitle);
        }
        // Only a break reaches here. The stored id becomes a resource name in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
