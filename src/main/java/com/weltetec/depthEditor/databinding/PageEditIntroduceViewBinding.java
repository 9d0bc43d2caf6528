/*
 * Binds an introduction layout with a ConstraintLayout root to ten children. These are two inner
 * ConstraintLayouts, two CardViews, three ImageViews for back, next and store, an unlock text, a
 * blank spacer view and a ViewPager2. inflate builds the view tree and hands its root to bind.
 * bind looks up the ten ids in sequence and returns a binding only when all are found. Otherwise
 * it throws with the first missing id, so no public field of a returned binding is null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditIntroduceViewBinding implements ViewBinding {
    /**
     * The outer ConstraintLayout root, distinct from the nested clLensIntroduce and clUse layouts
     * held in their own fields.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clLensIntroduce;

    public final ConstraintLayout clUse;

    public final CardView cvUseNow;

    public final CardView cvVip;

    public final ImageView ivLensBack;

    public final ImageView ivLensNext;

    public final ImageView ivLensStore;

    public final AppUISemiBoldTextView tvUnlock;

    public final View vBlankSpace;

    public final ViewPager2 vpLensIntroduce;

    private PageEditIntroduceViewBinding(ConstraintLayout rootView,
                                         ConstraintLayout clLensIntroduce,
                                         ConstraintLayout clUse, CardView cvUseNow,
                                         CardView cvVip, ImageView ivLensBack,
                                         ImageView ivLensNext, ImageView ivLensStore,
                                         AppUISemiBoldTextView tvUnlock, View vBlankSpace,
                                         ViewPager2 vpLensIntroduce) {
        this.rootView = rootView;
        this.clLensIntroduce = clLensIntroduce;
        this.clUse = clUse;
        this.cvUseNow = cvUseNow;
        this.cvVip = cvVip;
        this.ivLensBack = ivLensBack;
        this.ivLensNext = ivLensNext;
        this.ivLensStore = ivLensStore;
        this.tvUnlock = tvUnlock;
        this.vBlankSpace = vBlankSpace;
        this.vpLensIntroduce = vpLensIntroduce;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditIntroduceViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added with the layout params the inflater derived
     * from parent. A null parent is valid only when it is false.
     */
    public static PageEditIntroduceViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_introduce_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditIntroduceViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Each id is stored before its lookup so the exception path can name it. For example,
            // if cvVip is absent, the first three views are found, and the throw names cvVip.
            id = R.id.clLensIntroduce;
            ConstraintLayout clLensIntroduce = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clLensIntroduce == null) {
                break missingId;
            }

            id = R.id.clUse;
            ConstraintLayout clUse = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clUse == null) {
                break missingId;
            }

            id = R.id.cvUseNow;
            CardView cvUseNow = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvUseNow == null) {
                break missingId;
            }

            id = R.id.cvVip;
            CardView cvVip = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvVip == null) {
                break missingId;
            }

            id = R.id.ivLensBack;
            ImageView ivLensBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLensBack == null) {
                break missingId;
            }

            id = R.id.ivLensNext;
            ImageView ivLensNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLensNext == null) {
                break missingId;
            }

            id = R.id.ivLensStore;
            ImageView ivLensStore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLensStore == null) {
                break missingId;
            }

            id = R.id.tvUnlock;
            AppUISemiBoldTextView tvUnlock = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnlock == null) {
                break missingId;
            }

            id = R.id.vBlankSpace;
            // vBlankSpace is kept as a plain View with no cast, so any widget class under this id
            // satisfies the lookup.
            View vBlankSpace = ViewBindings.findChildViewById(rootView, id);
            if (vBlankSpace == null) {
                break missingId;
            }

            id = R.id.vpLensIntroduce;
            // This is the last check. A missing pager is reported only after all nine earlier
            // views were found.
            ViewPager2 vpLensIntroduce = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vpLensIntroduce == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens here, so a root of another type fails only
            // after every child lookup has succeeded.
            return new PageEditIntroduceViewBinding((ConstraintLayout) rootView, clLensIntroduce,
                    clUse, cvUseNow, cvVip, ivLensBack, ivLensNext, ivLensStore, tvUnlock,
                    vBlankSpace, vpLensIntroduce);
        }
        // Converts the integer id left by the break into its resource name, so the exception text
        // shows a readable id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
