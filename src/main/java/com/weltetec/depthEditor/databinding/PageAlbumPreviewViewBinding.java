/*
 * Maps the page_album_preview_view layout, rooted in a ConstraintLayout, to ten typed child
 * fields. Either inflate() overload inflates the layout and passes its root to bind(); bind()
 * resolves the children one after another from cl_container to vp_photo and only then builds the
 * object. The first absent child stops the sequence and raises a NullPointerException carrying its
 * resource name, so a binding exists only when the whole tree matches. Instances hold no state
 * beyond the view references fixed at construction.
 */
package com.weltetec.depthEditor.databinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageAlbumPreviewViewBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and returned by getRoot(), which narrows the type to ConstraintLayout so
     * callers need no cast.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * A separate ConstraintLayout found beneath the root, not the root itself, because lookups
     * start below the root.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivBack;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivCameraWatermark;

    /**
     * Like rl_ad_banner this is a RelativeLayout; bind() checks both IDs independently, so the
     * layout must define each of them.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout previewViewAdmobBannerAd;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlAdBanner;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlBottom;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlTop;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIMediumTextView tvEdit;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvTopIndex;

    /**
     * Typed as ViewPager2; if the layout declared vp_photo as another view class, the cast in
     * bind() would throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpPhoto;

    private PageAlbumPreviewViewBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clContainer,
            @androidx.annotation.NonNull android.widget.ImageView ivBack,
            @androidx.annotation.NonNull android.widget.ImageView ivCameraWatermark,
            @androidx.annotation.NonNull android.widget.RelativeLayout previewViewAdmobBannerAd,
            @androidx.annotation.NonNull android.widget.RelativeLayout rlAdBanner,
            @androidx.annotation.NonNull android.widget.RelativeLayout rlBottom,
            @androidx.annotation.NonNull android.widget.RelativeLayout rlTop,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIMediumTextView tvEdit,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvTopIndex,
            @androidx.annotation.NonNull androidx.viewpager2.widget.ViewPager2 vpPhoto
    ) {
        // Only reachable through bind(), which has checked every argument, so none of these fields
        // is ever null.
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivBack = ivBack;
        this.ivCameraWatermark = ivCameraWatermark;
        this.previewViewAdmobBannerAd = previewViewAdmobBannerAd;
        this.rlAdBanner = rlAdBanner;
        this.rlBottom = rlBottom;
        this.rlTop = rlTop;
        this.tvEdit = tvEdit;
        this.tvTopIndex = tvTopIndex;
        this.vpPhoto = vpPhoto;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PageAlbumPreviewViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the root is created without parent layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PageAlbumPreviewViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached; passing parent only lets the inflater build matching
        // layout params for the root.
        android.view.View root = inflater.inflate(R.layout.page_album_preview_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; the root is added to it only
            // after inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PageAlbumPreviewViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // With ten lookups the order matters for the error: if iv_back and tv_edit are both
        // absent, the break at iv_back fires first with id still R.id.iv_back, so only iv_back is
        // reported.
        missingId: {
            id = R.id.cl_container;
            androidx.constraintlayout.widget.ConstraintLayout clContainer = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            android.widget.ImageView ivBack = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_camera_watermark;
            android.widget.ImageView ivCameraWatermark = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCameraWatermark == null) {
                break missingId;
            }

            id = R.id.preview_view_admob_banner_ad;
            android.widget.RelativeLayout previewViewAdmobBannerAd = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (previewViewAdmobBannerAd == null) {
                break missingId;
            }

            id = R.id.rl_ad_banner;
            android.widget.RelativeLayout rlAdBanner = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAdBanner == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            android.widget.RelativeLayout rlBottom = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rl_top;
            android.widget.RelativeLayout rlTop = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            com.prilaren.aecommon.text.AppUIMediumTextView tvEdit = (com.prilaren.aecommon.text.AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_top_index;
            com.prilaren.aecommon.text.AppUIRegularTextView tvTopIndex = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopIndex == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, every child has been found and the
            // constructor call below runs.
            id = R.id.vp_photo;
            androidx.viewpager2.widget.ViewPager2 vpPhoto = (androidx.viewpager2.widget.ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vpPhoto == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even though all
            // children were found.
            return new PageAlbumPreviewViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    clContainer, ivBack, ivCameraWatermark, previewViewAdmobBannerAd, rlAdBanner, rlBottom, rlTop,
                    tvEdit, tvTopIndex, vpPhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message uses getResourceName, so it reads like package:id/vp_photo rather than a
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
