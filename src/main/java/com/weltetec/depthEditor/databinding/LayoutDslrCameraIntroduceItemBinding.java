/*
 * Binds the introduce item layout. bind looks up ten required children under a ConstraintLayout
 * root: two nested ConstraintLayouts, two CardViews, two ImageViews, a RecyclerView, a regular and
 * a semibold text view, and one plain View. It builds the binding only once every lookup has
 * returned non-null. Inflation always passes through bind, so the same ordered checks guard
 * inflated and supplied views. The first absent child is reported through a NullPointerException
 * naming its resource.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Constructed only inside bind, and the private constructor trusts its arguments, so adding a
 * field means adding a matching lookup and null check in bind.
 */
public final class LayoutDslrCameraIntroduceItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clImageContainer;

    @NonNull
    public final ConstraintLayout clOverlay;

    /**
     * The two CardView fields have distinct ids and bind checks each one separately, so a layout
     * with only one card fails even though the type matches.
     */
    @NonNull
    public final CardView cvUseNow;

    @NonNull
    public final CardView cvVip;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPre;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final AppUIRegularTextView tvTry;

    @NonNull
    public final AppUISemiBoldTextView tvUnlock;

    /**
     * Declared as plain View, so bind accepts any class under this id and needs no cast.
     */
    @NonNull
    public final View vPlaceHolder;

    private LayoutDslrCameraIntroduceItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clImageContainer, @NonNull ConstraintLayout clOverlay,
            @NonNull CardView cvUseNow, @NonNull CardView cvVip, @NonNull ImageView ivNext,
            @NonNull ImageView ivPre, @NonNull RecyclerView rvImage, @NonNull AppUIRegularTextView tvTry,
            @NonNull AppUISemiBoldTextView tvUnlock, @NonNull View vPlaceHolder) {
        this.rootView = rootView;
        this.clImageContainer = clImageContainer;
        this.clOverlay = clOverlay;
        this.cvUseNow = cvUseNow;
        this.cvVip = cvVip;
        this.ivNext = ivNext;
        this.ivPre = ivPre;
        this.rvImage = rvImage;
        this.tvTry = tvTry;
        this.tvUnlock = tvUnlock;
        this.vPlaceHolder = vPlaceHolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrCameraIntroduceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrCameraIntroduceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for LayoutParams but not attached; attachToParent
        // then decides whether addView runs, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_dslr_camera_introduce_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrCameraIntroduceItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        // Lookups follow field order. Example: if both cv_vip and tv_try are missing, the
        // exception names cv_vip, because its lookup runs fourth and breaks before the eighth
        // lookup for tv_try.
        missingId: {
            id = R.id.cl_image_container;
            ConstraintLayout clImageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clImageContainer == null) {
                break missingId;
            }

            id = R.id.cl_overlay;
            ConstraintLayout clOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clOverlay == null) {
                break missingId;
            }

            id = R.id.cv_use_now;
            CardView cvUseNow = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvUseNow == null) {
                break missingId;
            }

            id = R.id.cv_vip;
            CardView cvVip = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvVip == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_pre;
            ImageView ivPre = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPre == null) {
                break missingId;
            }

            id = R.id.rv_image;
            RecyclerView rvImage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvImage == null) {
                break missingId;
            }

            id = R.id.tv_try;
            AppUIRegularTextView tvTry = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTry == null) {
                break missingId;
            }

            id = R.id.tv_unlock;
            AppUISemiBoldTextView tvUnlock = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnlock == null) {
                break missingId;
            }

            id = R.id.v_place_holder;
            View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (vPlaceHolder == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the root must be a ConstraintLayout or
            // this cast throws before any binding exists.
            return new LayoutDslrCameraIntroduceItemBinding((ConstraintLayout) rootView,
                    clImageContainer, clOverlay, cvUseNow, cvVip, ivNext, ivPre, rvImage, tvTry,
                    tvUnlock, vPlaceHolder);
        }
        // Only breaks arrive here; the message reads "Missing required view with ID: " followed by
        // the resource name, for example ending in id/cv_vip when that card is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
