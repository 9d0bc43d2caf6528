/*
 * Gives typed access to the item_page_edit_filter_introduce_image layout, a ConstraintLayout root
 * holding a ShapeableImageView picture and an AppUIMediumTextView name. Callers inflate it through
 * either overload, which ends in bind, or pass an existing view to bind. bind checks both children
 * and throws with the missing resource name if either is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class ItemPageEditFilterIntroduceImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivPic;

    @NonNull
    public final AppUIMediumTextView tvName;

    private ItemPageEditFilterIntroduceImageBinding(@NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView ivPic, @NonNull AppUIMediumTextView tvName) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPageEditFilterIntroduceImageBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Passing no parent means no container layout params are applied and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPageEditFilterIntroduceImageBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the call returns the ConstraintLayout root for bind.
        // attachToParent true must come with a non-null parent, since addView is invoked on it.
        View root = inflater.inflate(R.layout.item_page_edit_filter_introduce_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPageEditFilterIntroduceImageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_pic;
            // iv_pic is looked up first and reported first when it is missing.
            ShapeableImageView ivPic = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIMediumTextView tvName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemPageEditFilterIntroduceImageBinding((ConstraintLayout) rootView, ivPic,
                tvName);
        }
        // Only a break leads here. id is iv_pic or tv_name, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
