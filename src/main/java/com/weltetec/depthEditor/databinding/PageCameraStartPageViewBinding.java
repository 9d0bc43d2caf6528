/*
 * Gives direct references to the views of the layout page_camera_start_page_view. Either inflate
 * method builds the tree and passes its root to bind, which looks up seven child ids in field
 * order. When all seven are found, the private constructor keeps them, with the ConstraintLayout
 * root, in final fields. A missing child stops bind at the first absent id, and a child or root of
 * a different class than declared throws ClassCastException from the casts.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageCameraStartPageViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSetDialog;

    @NonNull
    public final ConstraintLayout clTips;

    /**
     * cvContinue, cvNotSetDefaultPage and cvSetDefaultPage are androidx CardView instances. The
     * layout must use that class under these ids, or bind's casts fail.
     */
    @NonNull
    public final CardView cvContinue;

    @NonNull
    public final CardView cvNotSetDefaultPage;

    @NonNull
    public final CardView cvSetDefaultPage;

    @NonNull
    public final AppUILightTextView tvSetText;

    @NonNull
    public final AppUILightTextView tvTips;

    private PageCameraStartPageViewBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout clSetDialog, @NonNull final ConstraintLayout clTips,
            @NonNull final CardView cvContinue, @NonNull final CardView cvNotSetDefaultPage,
            @NonNull final CardView cvSetDefaultPage,
            @NonNull final AppUILightTextView tvSetText,
            @NonNull final AppUILightTextView tvTips) {
        this.rootView = rootView;
        this.clSetDialog = clSetDialog;
        this.clTips = clTips;
        this.cvContinue = cvContinue;
        this.cvNotSetDefaultPage = cvNotSetDefaultPage;
        this.cvSetDefaultPage = cvSetDefaultPage;
        this.tvSetText = tvSetText;
        this.tvTips = tvTips;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraStartPageViewBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // With a null parent and no attach, the caller gets a detached root whose layout width and
        // height from the layout file are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraStartPageViewBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.page_camera_start_page_view, parent, false);
        if (attachToParent) {
            // This branch needs a non-null parent. The root is added before bind runs, so a bind
            // failure still leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraStartPageViewBinding bind(@NonNull final View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // This is looked up first, so if it is absent along with other ids, the message names
            // cl_set_dialog.
            id = R.id.cl_set_dialog;
            final ConstraintLayout clSetDialog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSetDialog == null) {
                break missingId;
            }

            id = R.id.cl_tips;
            final ConstraintLayout clTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTips == null) {
                break missingId;
            }

            id = R.id.cv_continue;
            final CardView cvContinue = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvContinue == null) {
                break missingId;
            }

            id = R.id.cv_not_set_default_page;
            final CardView cvNotSetDefaultPage = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvNotSetDefaultPage == null) {
                break missingId;
            }

            id = R.id.cv_set_default_page;
            final CardView cvSetDefaultPage = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvSetDefaultPage == null) {
                break missingId;
            }

            id = R.id.tv_set_text;
            final AppUILightTextView tvSetText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSetText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            final AppUILightTextView tvTips = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Every lookup has succeeded at this point, and the root cast is the last check before
            // construction.
            return new PageCameraStartPageViewBinding((ConstraintLayout) rootView,
                    clSetDialog, clTips, cvContinue, cvNotSetDefaultPage, cvSetDefaultPage,
                    tvSetText, tvTips);
        }
        // id still holds the value from the failing lookup, so exactly one id is named even when
        // several are missing.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
