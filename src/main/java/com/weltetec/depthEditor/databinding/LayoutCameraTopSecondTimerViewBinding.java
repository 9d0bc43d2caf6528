/*
 * Gives typed access to the views of the layout_camera_top_second_timer_view layout: two
 * ConstraintLayouts, six ImageViews and five AppUIRegularTextViews beneath a ConstraintLayout
 * root. The inflate overloads create that root and pass it to bind, which finds each of the 13
 * children by id and constructs the binding only when all of them are present; otherwise it throws
 * an error naming the missing id. The fields are final and set once, and getRoot returns the root
 * that bind received.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * The constructor is private, so instances come only from bind or the inflate overloads, and every
 * public field is non-null once one exists.
 */
public final class LayoutCameraTopSecondTimerViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ConstraintLayout clTopPanelTimerFeature;
    /**
     * The five timer images and the five text views are separate fields, bound from ids whose
     * suffixes match (0s, 3s, 5s, 10s, 15s); ivTimerBack has no text counterpart.
     */
    @NonNull
    public final ImageView ivTimer0s;
    @NonNull
    public final ImageView ivTimer10s;
    @NonNull
    public final ImageView ivTimer15s;
    @NonNull
    public final ImageView ivTimer3s;
    @NonNull
    public final ImageView ivTimer5s;
    @NonNull
    public final ImageView ivTimerBack;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppUIRegularTextView tvTimer0s;
    @NonNull
    public final AppUIRegularTextView tvTimer10s;
    @NonNull
    public final AppUIRegularTextView tvTimer15s;
    @NonNull
    public final AppUIRegularTextView tvTimer3s;
    @NonNull
    public final AppUIRegularTextView tvTimer5s;

    /**
     * Called only from bind after every lookup has succeeded. The 13 children follow the root
     * positionally, so swapping two neighbours of the same type, such as two ImageViews, compiles
     * but binds the wrong view to each field.
     */
    private LayoutCameraTopSecondTimerViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTopPanelTimerFeature, @NonNull ImageView ivTimer0s, @NonNull ImageView ivTimer10s, @NonNull ImageView ivTimer15s, @NonNull ImageView ivTimer3s, @NonNull ImageView ivTimer5s, @NonNull ImageView ivTimerBack, @NonNull AppUIRegularTextView tvTimer0s, @NonNull AppUIRegularTextView tvTimer10s, @NonNull AppUIRegularTextView tvTimer15s, @NonNull AppUIRegularTextView tvTimer3s, @NonNull AppUIRegularTextView tvTimer5s) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clTopPanelTimerFeature = clTopPanelTimerFeature;
        this.ivTimer0s = ivTimer0s;
        this.ivTimer10s = ivTimer10s;
        this.ivTimer15s = ivTimer15s;
        this.ivTimer3s = ivTimer3s;
        this.ivTimer5s = ivTimer5s;
        this.ivTimerBack = ivTimerBack;
        this.tvTimer0s = tvTimer0s;
        this.tvTimer10s = tvTimer10s;
        this.tvTimer15s = tvTimer15s;
        this.tvTimer3s = tvTimer3s;
        this.tvTimer5s = tvTimer5s;
    }

    @NonNull
    public static LayoutCameraTopSecondTimerViewBinding bind(@NonNull View view) {
        // i tracks the id being searched, so the throw at the end can name the id whose lookup
        // failed.
        int i = R.id.cl_container;
        ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_container);
        // The first missing view stops the chain; ids after it are never searched.
        if (clContainer != null) {
            i = R.id.cl_top_panel_timer_feature;
            ConstraintLayout clTopPanelTimerFeature = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_top_panel_timer_feature);
            if (clTopPanelTimerFeature != null) {
                i = R.id.iv_timer_0s;
                ImageView ivTimer0s = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_timer_0s);
                if (ivTimer0s != null) {
                    i = R.id.iv_timer_10s;
                    ImageView ivTimer10s = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_timer_10s);
                    if (ivTimer10s != null) {
                        i = R.id.iv_timer_15s;
                        ImageView ivTimer15s = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_timer_15s);
                        if (ivTimer15s != null) {
                            i = R.id.iv_timer_3s;
                            ImageView ivTimer3s = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_timer_3s);
                            if (ivTimer3s != null) {
                                i = R.id.iv_timer_5s;
                                ImageView ivTimer5s = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_timer_5s);
                                if (ivTimer5s != null) {
                                    i = R.id.iv_timer_back;
                                    ImageView ivTimerBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_timer_back);
                                    if (ivTimerBack != null) {
                                        i = R.id.tv_timer_0s;
                                        AppUIRegularTextView tvTimer0s = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_timer_0s);
                                        if (tvTimer0s != null) {
                                            i = R.id.tv_timer_10s;
                                            AppUIRegularTextView tvTimer10s = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_timer_10s);
                                            if (tvTimer10s != null) {
                                                i = R.id.tv_timer_15s;
                                                AppUIRegularTextView tvTimer15s = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_timer_15s);
                                                if (tvTimer15s != null) {
                                                    i = R.id.tv_timer_3s;
                                                    AppUIRegularTextView tvTimer3s = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_timer_3s);
                                                    if (tvTimer3s != null) {
                                                        i = R.id.tv_timer_5s;
                                                        AppUIRegularTextView tvTimer5s = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_timer_5s);
                                                        if (tvTimer5s != null) {
                                                            // The root is cast only here, after all 13 child
                                                            // checks, so a root that is not a ConstraintLayout
                                                            // fails with ClassCastException, not with the
                                                            // missing-view error.
                                                            return new LayoutCameraTopSecondTimerViewBinding((ConstraintLayout) view, clContainer, clTopPanelTimerFeature, ivTimer0s, ivTimer10s, ivTimer15s, ivTimer3s, ivTimer5s, ivTimerBack, tvTimer0s, tvTimer10s, tvTimer15s, tvTimer3s, tvTimer5s);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv_timer_back is absent, the lookups through iv_timer_5s succeed, i
        // holds the iv_timer_back id, and the message ends in id/iv_timer_back.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutCameraTopSecondTimerViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching, so the root element's layout params from the layout are not
        // applied until a caller adds the root with params of its own.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutCameraTopSecondTimerViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false keeps inflate returning the new root instead of viewGroup; attaching is done by
        // the addView below, which needs a non-null viewGroup whenever attachToParent is true.
        View root = layoutInflater.inflate(R.layout.layout_camera_top_second_timer_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Runs after any addView, so a missing view throws with the root already inside viewGroup.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
