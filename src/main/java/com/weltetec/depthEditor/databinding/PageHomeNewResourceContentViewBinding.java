/*
 * Binds eight child views of one layout, among them a LoopViewPager and a LinearLayout, to public
 * fields. inflate builds the tree and hands its root to bind. bind finds each child by id beneath
 * that root, casts it and constructs the binding only when all eight are present. If any is
 * missing it throws, naming the first absent id.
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
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.purchase.loopscrollviewpager.LoopViewPager;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageHomeNewResourceContentViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView ivPictureMask;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final AppUIMediumTextView tvBtn;

    @NonNull
    public final AppUISemiBoldTextView tvUpdateTitle;

    @NonNull
    public final AppUIMediumTextView tvUpdateTitleTips;

    /**
     * Typed as the project's LoopViewPager class, so the view with id vp_banner must be that class
     * or a subclass of it, or bind fails at its cast.
     */
    @NonNull
    public final LoopViewPager vpBanner;

    /**
     * Private, so callers get instances only from bind, which has already confirmed that all eight
     * views exist.
     */
    private PageHomeNewResourceContentViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull Guideline guideline2,
            @NonNull ImageView ivPictureMask, @NonNull LinearLayout llIndicator,
            @NonNull AppUIMediumTextView tvBtn, @NonNull AppUISemiBoldTextView tvUpdateTitle,
            @NonNull AppUIMediumTextView tvUpdateTitleTips, @NonNull LoopViewPager vpBanner) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.ivPictureMask = ivPictureMask;
        this.llIndicator = llIndicator;
        this.tvBtn = tvBtn;
        this.tvUpdateTitle = tvUpdateTitle;
        this.tvUpdateTitleTips = tvUpdateTitleTips;
        this.vpBanner = vpBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no LayoutParams from its
     * layout_ attributes until a container is supplied.
     */
    @NonNull
    public static PageHomeNewResourceContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is then called on it.
     */
    @NonNull
    public static PageHomeNewResourceContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root, which is
        // what bind expects to search and cast.
        View root = inflater.inflate(R.layout.page_home_new_resource_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the eight ids in the order below and stops at the first null. For example, with both
     * guidelines found but iv_picture_mask missing, id holds R.id.iv_picture_mask and the five
     * later ids are not looked up.
     */
    @NonNull
    public static PageHomeNewResourceContentViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error below.
        int id;
        // The block ends in a return, so control falls through to the throw only through a break,
        // with id naming the view that was missing.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.iv_picture_mask;
            ImageView ivPictureMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPictureMask == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            AppUIMediumTextView tvBtn = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_update_title;
            AppUISemiBoldTextView tvUpdateTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTitle == null) {
                break missingId;
            }

            id = R.id.tv_update_title_tips;
            AppUIMediumTextView tvUpdateTitleTips = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTitleTips == null) {
                break missingId;
            }

            id = R.id.vp_banner;
            LoopViewPager vpBanner = (LoopViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpBanner == null) {
                break missingId;
            }

            // The root is cast here, so a tree whose top-level view is not a ConstraintLayout
            // fails even after all eight children were found.
            return new PageHomeNewResourceContentViewBinding((ConstraintLayout) rootView, guideline,
                    guideline2, ivPictureMask, llIndicator, tvBtn, tvUpdateTitle, tvUpdateTitleTips,
                    vpBanner);
        }
        // Turns the int id from the failed lookup into its resource name so the message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
