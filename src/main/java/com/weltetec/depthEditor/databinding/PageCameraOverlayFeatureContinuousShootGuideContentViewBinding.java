/*
 * Wraps one inflated overlay layout and keeps direct references to its root ConstraintLayout and
 * seven required child views, so callers can reach them without repeated id lookups. Both inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind resolves
 * each child by id in a fixed order and either constructs the binding or throws. Because the
 * constructor is private and only bind calls it, every instance holds all of its references.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureContinuousShootGuideContentViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llBottomBar;

    @NonNull
    public final RecyclerView rvSelfTimerParams;

    @NonNull
    public final AppUIRegularTextView tvBack;

    @NonNull
    public final AppUIMediumTextView tvDescribe;

    @NonNull
    public final AppUIRegularTextView tvNext;

    @NonNull
    public final AppUIRegularTextView tvTip;

    @NonNull
    public final AppUIMediumTextView tvTitle;

    /**
     * Only reached after bind has found every child, which is what lets the NonNull annotations on
     * the fields hold.
     */
    private PageCameraOverlayFeatureContinuousShootGuideContentViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llBottomBar, @NonNull RecyclerView rvSelfTimerParams,
            @NonNull AppUIRegularTextView tvBack, @NonNull AppUIMediumTextView tvDescribe,
            @NonNull AppUIRegularTextView tvNext, @NonNull AppUIRegularTextView tvTip,
            @NonNull AppUIMediumTextView tvTitle) {
        this.rootView = rootView;
        this.llBottomBar = llBottomBar;
        this.rvSelfTimerParams = rvSelfTimerParams;
        this.tvBack = tvBack;
        this.tvDescribe = tvDescribe;
        this.tvNext = tvNext;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureContinuousShootGuideContentViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent, so the caller must
        // supply them when it adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureContinuousShootGuideContentViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false only so the inflater can create layout params that suit
        // that parent. Attaching is done separately below, because inflating with attach set to
        // true would return the parent instead of the layout's own root, and that root is what
        // bind expects.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_continuous_shoot_guide_content_view, parent, false);
        // Whenever attachToParent is true, parent must be non-null, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraOverlayFeatureContinuousShootGuideContentViewBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup jumps out of this labeled block to the error path below. id is set
        // before each lookup, so after a break it holds the first missing id. For example, if
        // tv_back and tv_next are both absent, the break happens at tv_back and the later ids are
        // never checked.
        missingId: {
            id = R.id.ll_bottom_bar;
            LinearLayout llBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBottomBar == null) {
                break missingId;
            }

            id = R.id.rv_self_timer_params;
            RecyclerView rvSelfTimerParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSelfTimerParams == null) {
                break missingId;
            }

            id = R.id.tv_back;
            AppUIRegularTextView tvBack = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            AppUIMediumTextView tvDescribe = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_next;
            AppUIRegularTextView tvNext = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The layout's root element must be a ConstraintLayout, or this cast throws
            // ClassCastException instead of the missing-view error.
            return new PageCameraOverlayFeatureContinuousShootGuideContentViewBinding((ConstraintLayout) rootView,
                    llBottomBar, rvSelfTimerParams, tvBack, tvDescribe, tvNext, tvTip, tvTitle);
        }
        // getResourceName turns the numeric id into its qualified resource name, so the message
        // names the view rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
