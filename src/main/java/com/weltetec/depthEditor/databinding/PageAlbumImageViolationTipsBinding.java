/*
 * Wraps the page_album_image_violation_tips layout so its four children are reachable as typed
 * fields. inflate() creates the tree and delegates to bind(), which looks up iv_cancel,
 * tv_change_picture, tv_content and tv_detect_feedback in that order and constructs the binding
 * only if all are present. A missing child aborts with a NullPointerException that names it, so
 * callers never receive a partly filled instance.
 */
package com.weltetec.depthEditor.databinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageAlbumImageViolationTipsBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Private, so callers reach the root through getRoot(), typed as RelativeLayout rather than
     * plain View.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivCancel;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvChangePicture;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvContent;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvDetectFeedback;

    private PageAlbumImageViolationTipsBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView ivCancel,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvChangePicture,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvContent,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvDetectFeedback
    ) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.tvChangePicture = tvChangePicture;
        this.tvContent = tvContent;
        this.tvDetectFeedback = tvDetectFeedback;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PageAlbumImageViolationTipsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent and no attaching; the caller places getRoot() into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PageAlbumImageViolationTipsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; it inflates detached so root is the
        // layout's own root view, and parent only contributes layout params.
        android.view.View root = inflater.inflate(R.layout.page_album_image_violation_tips, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PageAlbumImageViolationTipsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets every failed lookup jump to one shared error path; because id is
        // assigned before each lookup, it still holds the failing ID after the break.
        missingId: {
            id = R.id.iv_cancel;
            // findChildViewById searches below rootView; a null result means no view with this ID
            // exists under the root.
            android.widget.ImageView ivCancel = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.tv_change_picture;
            com.prilaren.aecommon.text.AppUIRegularTextView tvChangePicture = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChangePicture == null) {
                break missingId;
            }

            id = R.id.tv_content;
            com.prilaren.aecommon.text.AppUIRegularTextView tvContent = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_detect_feedback;
            com.prilaren.aecommon.text.AppUIRegularTextView tvDetectFeedback = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetectFeedback == null) {
                break missingId;
            }

            // All four children are non-null at this point; the root cast throws
            // ClassCastException if the tree's root is not a RelativeLayout.
            return new PageAlbumImageViolationTipsBinding((android.widget.RelativeLayout) rootView, ivCancel,
                    tvChangePicture, tvContent, tvDetectFeedback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a break; when tv_content is absent, for example, the message ends
        // with the resource name of tv_content.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
