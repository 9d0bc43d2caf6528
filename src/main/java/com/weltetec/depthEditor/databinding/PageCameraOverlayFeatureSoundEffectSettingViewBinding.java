/*
 * Binds a ConstraintLayout-rooted layout to ten required children. These are a nested
 * ConstraintLayout, three image views, two RelativeLayout containers, a RecyclerView and three
 * text views of two text-view classes. inflate inflates the layout resource and passes its root to
 * bind. bind checks the ten IDs one after another in ascending order and builds the binding only
 * when none is missing. A missing view ends binding with a NullPointerException whose message
 * carries the resource name, so dropping any of these IDs from the layout fails at bind time.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureSoundEffectSettingViewBinding implements ViewBinding {

    /**
     * A ConstraintLayout nested inside the root ConstraintLayout and found by its own ID; it is a
     * different view from rootView, which is never looked up by ID.
     */
    @NonNull
    public final ConstraintLayout clVipBanner;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final ImageView ivVipBannerIcon;

    @NonNull
    public final RelativeLayout rlAdBanner;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvShutterSound;

    /**
     * Held as a RelativeLayout like rlAdBanner. The two have separate IDs, and bind requires both
     * to exist.
     */
    @NonNull
    public final RelativeLayout soundSettingAdmobBannerAd;

    /**
     * tvGetPro is an AppUIMediumTextView, while tvShutterSound and tvTitle are AppUILightTextView,
     * so each must match its own class in the layout or its cast in bind fails.
     */
    @NonNull
    public final AppUIMediumTextView tvGetPro;

    @NonNull
    public final AppUILightTextView tvShutterSound;

    @NonNull
    public final AppUILightTextView tvTitle;

    /**
     * The parameter order must match the call in bind. rlAdBanner and soundSettingAdmobBannerAd
     * share a type, as do tvShutterSound and tvTitle, so swapping either pair would still compile
     * but bind the wrong views.
     */
    private PageCameraOverlayFeatureSoundEffectSettingViewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clVipBanner,
        @NonNull ImageView ivBack,
        @NonNull ImageView ivVip,
        @NonNull ImageView ivVipBannerIcon,
        @NonNull RelativeLayout rlAdBanner,
        @NonNull RecyclerView rvShutterSound,
        @NonNull RelativeLayout soundSettingAdmobBannerAd,
        @NonNull AppUIMediumTextView tvGetPro,
        @NonNull AppUILightTextView tvShutterSound,
        @NonNull AppUILightTextView tvTitle
    ) {
        this.rootView = rootView;
        this.clVipBanner = clVipBanner;
        this.ivBack = ivBack;
        this.ivVip = ivVip;
        this.ivVipBannerIcon = ivVipBannerIcon;
        this.rlAdBanner = rlAdBanner;
        this.rvShutterSound = rvShutterSound;
        this.soundSettingAdmobBannerAd = soundSettingAdmobBannerAd;
        this.tvGetPro = tvGetPro;
        this.tvShutterSound = tvShutterSound;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureSoundEffectSettingViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block ends early on the first null. For example, if clVipBanner and ivBack
        // are found but ivVip is missing, id holds ivVip's ID when the block exits, and the
        // message names ivVip.
        missingId: {
            id = 2131362423;
            ConstraintLayout clVipBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362423);
            if (clVipBanner != null) {
                // The save-setting binding uses the same ID literal for its ivBack, so both
                // layouts share that ID resource.
                id = 2131362936;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, 2131362936);
                if (ivBack != null) {
                    id = 2131363430;
                    ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, 2131363430);
                    if (ivVip != null) {
                        id = 2131363432;
                        ImageView ivVipBannerIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363432);
                        if (ivVipBannerIcon != null) {
                            id = 2131363958;
                            RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363958);
                            if (rlAdBanner != null) {
                                id = 2131364366;
                                RecyclerView rvShutterSound = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131364366);
                                if (rvShutterSound != null) {
                                    id = 2131364521;
                                    RelativeLayout soundSettingAdmobBannerAd = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364521);
                                    if (soundSettingAdmobBannerAd != null) {
                                        id = 2131365073;
                                        AppUIMediumTextView tvGetPro = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, 2131365073);
                                        if (tvGetPro != null) {
                                            id = 2131365429;
                                            AppUILightTextView tvShutterSound = (AppUILightTextView) ViewBindings.findChildViewById(rootView, 2131365429);
                                            if (tvShutterSound != null) {
                                                // The self-timer content binding uses the same ID
                                                // literal for its tvTitle, but here the view is cast
                                                // to AppUILightTextView rather than
                                                // AppUIMediumTextView.
                                                id = 2131365520;
                                                AppUILightTextView tvTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, 2131365520);
                                                if (tvTitle != null) {
                                                    // Reached only when all ten lookups succeeded;
                                                    // rootView must be a ConstraintLayout for the cast
                                                    // here.
                                                    return new PageCameraOverlayFeatureSoundEffectSettingViewBinding((ConstraintLayout) rootView, clVipBanner, ivBack, ivVip, ivVipBannerIcon, rlAdBanner, rvShutterSound, soundSettingAdmobBannerAd, tvGetPro, tvShutterSound, tvTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when the block exits without returning, so id names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageCameraOverlayFeatureSoundEffectSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureSoundEffectSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, the addView call below throws
        // NullPointerException.
        View root = inflater.inflate(2131558837, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
