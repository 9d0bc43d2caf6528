/*
 * Gives typed access to the page_camera_edit_vip_feature_view layout: under a ConstraintLayout
 * root sit a nested ConstraintLayout, an ImageView, a RecyclerView and three text views. inflate
 * builds the tree and hands the root to bind, which looks up the six children in a fixed order.
 * The binding is built only when all six are found; otherwise a NullPointerException names the
 * first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageCyriLixMibeTroViewBinding implements ViewBinding {
    /**
     * getRoot's return value; bind casts the passed view to ConstraintLayout, so that must be the
     * layout's root type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final RecyclerView rvItem;

    @NonNull
    public final AppUIRegularTextView tvRemove;

    @NonNull
    public final AppUISemiBoldTextView tvTitle;

    @NonNull
    public final AppUISemiBoldTextView tvUpgrade;

    /**
     * Reachable only through bind, so all six looked-up children are non-null when it runs.
     */
    private PageCyriLixMibeTroViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ImageView ivCancel,
            @NonNull RecyclerView rvItem, @NonNull AppUIRegularTextView tvRemove,
            @NonNull AppUISemiBoldTextView tvTitle, @NonNull AppUISemiBoldTextView tvUpgrade) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivCancel = ivCancel;
        this.rvItem = rvItem;
        this.tvRemove = tvRemove;
        this.tvTitle = tvTitle;
        this.tvUpgrade = tvUpgrade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCyriLixMibeTroViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCyriLixMibeTroViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root for bind. With attachToParent
        // true the root is added to parent afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.page_camera_edit_vip_feature_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCyriLixMibeTroViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.ivCancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.rvItem;
            RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
            if (rvItem == null) {
                break missingId;
            }

            id = R.id.tvRemove;
            AppUIRegularTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // tvTitle and tvUpgrade share the AppUISemiBoldTextView type but have separate ids,
            // and each is checked for presence on its own.
            AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUpgrade;
            AppUISemiBoldTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgrade == null) {
                break missingId;
            }

            return new PageCyriLixMibeTroViewBinding((ConstraintLayout) rootView, clContent,
                    ivCancel, rvItem, tvRemove, tvTitle, tvUpgrade);
        }
        // With clContent, ivCancel and rvItem found but tvRemove missing, id is R.id.tvRemove, and
        // tvTitle and tvUpgrade are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
