/*
 * Binds a layout rooted in a ConstraintLayout to three required children: one RecyclerView and two
 * AppUIMediumTextView text views. inflate turns the layout resource into views and hands the root
 * to bind. bind finds the children by ID in ascending ID order and builds the binding only when
 * all three are present; otherwise it throws NullPointerException with the missing resource's
 * name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureSelfTimerOperationContentViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the view reference is held; nothing here sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvSelfTimerParams;

    @NonNull
    public final AppUIMediumTextView tvDescribe;

    @NonNull
    public final AppUIMediumTextView tvTitle;

    private PageCameraOverlayFeatureSelfTimerOperationContentViewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView rvSelfTimerParams,
        @NonNull AppUIMediumTextView tvDescribe,
        @NonNull AppUIMediumTextView tvTitle
    ) {
        this.rootView = rootView;
        this.rvSelfTimerParams = rvSelfTimerParams;
        this.tvDescribe = tvDescribe;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses the same single-exit pattern as the other bindings. id tracks the lookup in progress,
     * so if tvDescribe is absent the error names tvDescribe even though rvSelfTimerParams was
     * found.
     */
    @NonNull
    public static PageCameraOverlayFeatureSelfTimerOperationContentViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131364362;
            RecyclerView rvSelfTimerParams = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131364362);
            if (rvSelfTimerParams != null) {
                id = 2131364961;
                AppUIMediumTextView tvDescribe = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, 2131364961);
                if (tvDescribe != null) {
                    // The sound-effect settings binding looks up its tvTitle with this same ID
                    // literal but casts it to AppUILightTextView; each binding casts to whatever
                    // its own layout declares.
                    id = 2131365520;
                    AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, 2131365520);
                    if (tvTitle != null) {
                        // rootView must be a ConstraintLayout for this cast to succeed.
                        return new PageCameraOverlayFeatureSelfTimerOperationContentViewBinding((ConstraintLayout) rootView, rvSelfTimerParams, tvDescribe, tvTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageCameraOverlayFeatureSelfTimerOperationContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureSelfTimerOperationContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because addView is called on it next.
        View root = inflater.inflate(2131558835, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
