/*
 * Gives typed access to the five children of page_album_multiple_selection_view. bind() is the
 * single place instances are created: it checks iv_delete, rl_top, tv_cancel, tv_select_all and
 * tv_selection_count in that order and calls the private constructor only once all are found.
 * inflate() inflates the layout detached, optionally adds it to the parent, and then runs the same
 * bind() checks.
 */
package com.weltetec.depthEditor.databinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageAlbumMultipleSelectionViewBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivDelete;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlTop;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvCancel;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvSelectAll;

    /**
     * Unlike the other text fields this one is an AppUILightTextView; the cast in bind() must
     * match that class or it throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUILightTextView tvSelectionCount;

    private PageAlbumMultipleSelectionViewBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView ivDelete,
            @androidx.annotation.NonNull android.widget.RelativeLayout rlTop,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvCancel,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvSelectAll,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUILightTextView tvSelectionCount
    ) {
        // The fields are final and set once here, so a binding refers to the same view objects for
        // its whole life.
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.rlTop = rlTop;
        this.tvCancel = tvCancel;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectionCount = tvSelectionCount;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PageAlbumMultipleSelectionViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent layout params; the caller adds the view
        // itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PageAlbumMultipleSelectionViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout root rather than the parent, which is
        // what bind() needs.
        android.view.View root = inflater.inflate(R.layout.page_album_multiple_selection_view, parent, false);
        if (attachToParent) {
            // Callers passing attachToParent true must supply a non-null parent, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PageAlbumMultipleSelectionViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // When several children are missing, only the first in lookup order is reported: with both
        // rl_top and tv_select_all absent, id still holds R.id.rl_top when the break fires.
        missingId: {
            id = R.id.iv_delete;
            android.widget.ImageView ivDelete = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // rl_top is a child container separate from the root, which is also a RelativeLayout;
            // the lookup searches only below the root.
            id = R.id.rl_top;
            android.widget.RelativeLayout rlTop = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            com.prilaren.aecommon.text.AppUIRegularTextView tvCancel = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            com.prilaren.aecommon.text.AppUIRegularTextView tvSelectAll = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_selection_count;
            com.prilaren.aecommon.text.AppUILightTextView tvSelectionCount = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectionCount == null) {
                break missingId;
            }

            // The root cast succeeds only for a RelativeLayout root; any other root class throws
            // ClassCastException.
            return new PageAlbumMultipleSelectionViewBinding((android.widget.RelativeLayout) rootView, ivDelete,
                    rlTop, tvCancel, tvSelectAll, tvSelectionCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName, not the raw integer ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
