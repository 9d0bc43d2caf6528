/*
 * Gives direct references to the views of the layout page_common_confirm_dialog_view. inflate
 * builds the tree and bind finds its six children by id in field order, breaking out at the first
 * one absent. When all six are found, the private constructor keeps them with the ConstraintLayout
 * root in final fields.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCommonConfirmDialogViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final LinearLayout llConfirm;

    @NonNull
    public final AppUIRegularTextView tvConfirm;

    @NonNull
    public final AppUIRegularTextView tvContent;

    /**
     * tvTips is cast to the platform TextView, so any TextView subclass under tv_tips passes. The
     * other three text fields require the regular text class.
     */
    @NonNull
    public final TextView tvTips;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    private PageCommonConfirmDialogViewBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView ivCancel, @NonNull final LinearLayout llConfirm,
            @NonNull final AppUIRegularTextView tvConfirm,
            @NonNull final AppUIRegularTextView tvContent, @NonNull final TextView tvTips,
            @NonNull final AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.llConfirm = llConfirm;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCommonConfirmDialogViewBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // The root comes back detached, without the layout-file params that a parent would have
        // supplied, and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCommonConfirmDialogViewBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attach is always false here, so inflate returns the layout's own root and not the
        // parent, which is what bind searches beneath.
        final View root = inflater.inflate(R.layout.page_common_confirm_dialog_view, parent, false);
        if (attachToParent) {
            // This branch requires a non-null parent. The root is added before bind, so a bind
            // failure leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCommonConfirmDialogViewBinding bind(@NonNull final View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // This is looked up first, so a rootView that is not a ViewGroup is reported as
            // missing iv_cancel.
            id = R.id.iv_cancel;
            final ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.ll_confirm;
            final LinearLayout llConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llConfirm == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            final AppUIRegularTextView tvConfirm = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            final AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            final TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            final AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All six lookups have succeeded here, and a root of another class than
            // ConstraintLayout throws ClassCastException at this cast.
            return new PageCommonConfirmDialogViewBinding((ConstraintLayout) rootView, ivCancel,
                    llConfirm, tvConfirm, tvContent, tvTips, tvTitle);
        }
        // id still holds the failing lookup, so the message names only the first missing view in
        // field order.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
