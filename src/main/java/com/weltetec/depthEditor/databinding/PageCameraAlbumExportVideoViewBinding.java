/*
 * Binds page_camera_album_export_video_view, a RelativeLayout-rooted layout holding three text
 * views and an ExportVideoLoadingView. inflate() builds the tree and hands it to bind(); bind()
 * checks tv_cancel, tv_estimate_time, tv_title and v_export_video in that order and constructs the
 * binding only if all four are found. Otherwise it throws, naming the first missing view.
 */
package com.weltetec.depthEditor.databinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageCameraAlbumExportVideoViewBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvCancel;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvEstimateTime;

    /**
     * tv_title is typed as AppUIMediumTextView, unlike tv_cancel and tv_estimate_time, so the cast
     * in bind() differs per field and must match the layout.
     */
    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIMediumTextView tvTitle;

    /**
     * A view class from the app's own package; the layout must declare v_export_video with this
     * class or a subclass for the cast in bind() to succeed.
     */
    @androidx.annotation.NonNull
    public final com.weltetec.depthEditor.app.page.cameraAlbum.view.ExportVideoLoadingView vExportVideo;

    private PageCameraAlbumExportVideoViewBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvCancel,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvEstimateTime,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIMediumTextView tvTitle,
            @androidx.annotation.NonNull com.weltetec.depthEditor.app.page.cameraAlbum.view.ExportVideoLoadingView vExportVideo
    ) {
        // Set once from bind(); the fields are final and never reassigned.
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvEstimateTime = tvEstimateTime;
        this.tvTitle = tvTitle;
        this.vExportVideo = vExportVideo;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PageCameraAlbumExportVideoViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PageCameraAlbumExportVideoViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps root as the layout's own root, which is what bind() expects.
        android.view.View root = inflater.inflate(R.layout.page_camera_album_export_video_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PageCameraAlbumExportVideoViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // As with each lookup, id is updated first; if tv_estimate_time is missing, tv_title and
        // v_export_video are never searched and the error names tv_estimate_time.
        missingId: {
            id = R.id.tv_cancel;
            com.prilaren.aecommon.text.AppUIRegularTextView tvCancel = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_estimate_time;
            com.prilaren.aecommon.text.AppUIRegularTextView tvEstimateTime = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEstimateTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            com.prilaren.aecommon.text.AppUIMediumTextView tvTitle = (com.prilaren.aecommon.text.AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_export_video;
            com.weltetec.depthEditor.app.page.cameraAlbum.view.ExportVideoLoadingView vExportVideo = (com.weltetec.depthEditor.app.page.cameraAlbum.view.ExportVideoLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (vExportVideo == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new PageCameraAlbumExportVideoViewBinding((android.widget.RelativeLayout) rootView, tvCancel,
                    tvEstimateTime, tvTitle, vExportVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so id is always one of the four IDs checked above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
