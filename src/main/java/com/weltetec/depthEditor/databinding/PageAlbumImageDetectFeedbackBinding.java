/*
 * Binds the views of the page_album_image_detect_feedback layout to typed fields. Either inflate()
 * builds the view tree and hands it to bind(), or a caller passes an existing tree straight to
 * bind(). bind() resolves the five children in a fixed order and calls the private constructor
 * only when every one is found, so any instance holds non-null references for all fields. When a
 * child is absent, bind() throws instead of returning a partly filled object.
 */
package com.weltetec.depthEditor.databinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageAlbumImageDetectFeedbackBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and exposed only through getRoot(), which narrows the ViewBinding return type
     * to RelativeLayout.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.EditText etFeedback;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivUploadLoading;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llSubmit;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvCancel;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvSubmit;

    private PageAlbumImageDetectFeedbackBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.EditText etFeedback,
            @androidx.annotation.NonNull android.widget.ImageView ivUploadLoading,
            @androidx.annotation.NonNull android.widget.LinearLayout llSubmit,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvCancel,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvSubmit
    ) {
        // Only bind() calls this constructor, after each argument has been null-checked, so the
        // NonNull annotations hold for every instance.
        this.rootView = rootView;
        this.etFeedback = etFeedback;
        this.ivUploadLoading = ivUploadLoading;
        this.llSubmit = llSubmit;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PageAlbumImageDetectFeedbackBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passing a null parent with attachToParent false inflates the root without parent layout
        // params and adds it nowhere; the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PageAlbumImageDetectFeedbackBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attach always false so the returned View is the layout root itself, while
        // a non-null parent still supplies layout params; attaching is done by hand below.
        android.view.View root = inflater.inflate(R.layout.page_album_image_detect_feedback, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; with a null parent, addView
            // is called on null and throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PageAlbumImageDetectFeedbackBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Each step stores the ID in id before the lookup, so a break leaves id naming exactly the
        // view that was not found; if both iv_upload_loading and tv_submit are absent, the break
        // at iv_upload_loading fires first and only that view is reported.
        missingId: {
            id = R.id.et_feedback;
            android.widget.EditText etFeedback = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
            if (etFeedback == null) {
                break missingId;
            }

            id = R.id.iv_upload_loading;
            android.widget.ImageView ivUploadLoading = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUploadLoading == null) {
                break missingId;
            }

            id = R.id.ll_submit;
            android.widget.LinearLayout llSubmit = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSubmit == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            com.prilaren.aecommon.text.AppUIRegularTextView tvCancel = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            com.prilaren.aecommon.text.AppUIRegularTextView tvSubmit = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; binding a tree with another root
            // type throws ClassCastException here even when all children were found.
            return new PageAlbumImageDetectFeedbackBinding((android.widget.RelativeLayout) rootView, etFeedback,
                    ivUploadLoading, llSubmit, tvCancel, tvSubmit);
        }
        // getResourceName yields the full name, of the form package:id/et_feedback, so the error
        // names the missing view rather than giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
