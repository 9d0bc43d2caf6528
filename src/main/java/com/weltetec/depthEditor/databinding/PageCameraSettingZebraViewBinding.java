/*
 * Gives direct references to the views of the layout page_camera_setting_zebra_view, so callers
 * need no id lookups of their own. Either inflate method builds the view tree and passes its root
 * to bind. bind searches the root's descendants for each of twenty-nine ids in field order and
 * stops at the first one that is absent. When every id is found, the private constructor stores
 * the ConstraintLayout root and all twenty-nine children in final fields. Because the fields hold
 * references taken when bind ran, views added or replaced in the tree later are not reflected.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * An instance can only come from bind, because the constructor is private, and it does no lookups
 * after construction.
 */
public final class PageCameraSettingZebraViewBinding implements ViewBinding {
    /**
     * This is the same view that was passed to bind, cast to ConstraintLayout. If the layout's
     * root is another class, bind throws ClassCastException, but only after every child has been
     * found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the first id bind looks up. When several views are missing, the error names this
     * one, because bind reports only the first absent id in field order.
     */
    @NonNull
    public final RelativeLayout bitrateAdmobBannerAd;

    /**
     * clZebra1 and clZebra2 are found through the same descendant search as the others. Views
     * nested inside them, such as ivZebra1Select if placed there, are reached however deep they
     * sit.
     */
    @NonNull
    public final ConstraintLayout clZebra1;

    @NonNull
    public final ConstraintLayout clZebra2;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCorrectDown;

    @NonNull
    public final ImageView ivCorrectUp;

    /**
     * Typed as plain View, like ivLogoOver, ivLogoUnder, ivZebra1Select and ivZebra2Select. bind
     * casts none of these five, so any view class under their ids is accepted and only absence
     * fails.
     */
    @NonNull
    public final View ivLogoCorrect;

    @NonNull
    public final View ivLogoOver;

    @NonNull
    public final View ivLogoUnder;

    @NonNull
    public final ImageView ivOverDown;

    @NonNull
    public final ImageView ivOverUp;

    @NonNull
    public final ImageView ivUnderDown;

    @NonNull
    public final ImageView ivUnderUp;

    @NonNull
    public final View ivZebra1Select;

    @NonNull
    public final View ivZebra2Select;

    @NonNull
    public final RelativeLayout rlAdBanner;

    @NonNull
    public final RelativeLayout rlTopBar;

    /**
     * These two titles are declared as the light text class, while the other text fields use the
     * regular one. bind's casts throw ClassCastException if the layout declares a different class
     * under these ids.
     */
    @NonNull
    public final AppUILightTextView tvCorrectExposureTitle;

    @NonNull
    public final AppUIRegularTextView tvCorrectReset;

    @NonNull
    public final AppUIRegularTextView tvCorrectValue;

    @NonNull
    public final AppUILightTextView tvOverExposureTitle;

    @NonNull
    public final AppUIRegularTextView tvOverReset;

    @NonNull
    public final AppUIRegularTextView tvOverValue;

    @NonNull
    public final AppUIRegularTextView tvUnderReset;

    @NonNull
    public final AppUIRegularTextView tvUnderValue;

    @NonNull
    public final AppUIRegularTextView tvZebra1Desc;

    @NonNull
    public final AppUIRegularTextView tvZebra1Title;

    @NonNull
    public final AppUIRegularTextView tvZebra2Desc;

    @NonNull
    public final AppUIRegularTextView tvZebra2Title;

    private PageCameraSettingZebraViewBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final RelativeLayout bitrateAdmobBannerAd,
            @NonNull final ConstraintLayout clZebra1, @NonNull final ConstraintLayout clZebra2,
            @NonNull final ImageView ivBack, @NonNull final ImageView ivCorrectDown,
            @NonNull final ImageView ivCorrectUp, @NonNull final View ivLogoCorrect,
            @NonNull final View ivLogoOver, @NonNull final View ivLogoUnder,
            @NonNull final ImageView ivOverDown, @NonNull final ImageView ivOverUp,
            @NonNull final ImageView ivUnderDown, @NonNull final ImageView ivUnderUp,
            @NonNull final View ivZebra1Select, @NonNull final View ivZebra2Select,
            @NonNull final RelativeLayout rlAdBanner, @NonNull final RelativeLayout rlTopBar,
            @NonNull final AppUILightTextView tvCorrectExposureTitle,
            @NonNull final AppUIRegularTextView tvCorrectReset,
            @NonNull final AppUIRegularTextView tvCorrectValue,
            @NonNull final AppUILightTextView tvOverExposureTitle,
            @NonNull final AppUIRegularTextView tvOverReset,
            @NonNull final AppUIRegularTextView tvOverValue,
            @NonNull final AppUIRegularTextView tvUnderReset,
            @NonNull final AppUIRegularTextView tvUnderValue,
            @NonNull final AppUIRegularTextView tvZebra1Desc,
            @NonNull final AppUIRegularTextView tvZebra1Title,
            @NonNull final AppUIRegularTextView tvZebra2Desc,
            @NonNull final AppUIRegularTextView tvZebra2Title) {
        // These are plain field stores; no view is changed, so creating a binding leaves the
        // tree's state as it was.
        this.rootView = rootView;
        this.bitrateAdmobBannerAd = bitrateAdmobBannerAd;
        this.clZebra1 = clZebra1;
        this.clZebra2 = clZebra2;
        this.ivBack = ivBack;
        this.ivCorrectDown = ivCorrectDown;
        this.ivCorrectUp = ivCorrectUp;
        this.ivLogoCorrect = ivLogoCorrect;
        this.ivLogoOver = ivLogoOver;
        this.ivLogoUnder = ivLogoUnder;
        this.ivOverDown = ivOverDown;
        this.ivOverUp = ivOverUp;
        this.ivUnderDown = ivUnderDown;
        this.ivUnderUp = ivUnderUp;
        this.ivZebra1Select = ivZebra1Select;
        this.ivZebra2Select = ivZebra2Select;
        this.rlAdBanner = rlAdBanner;
        this.rlTopBar = rlTopBar;
        this.tvCorrectExposureTitle = tvCorrectExposureTitle;
        this.tvCorrectReset = tvCorrectReset;
        this.tvCorrectValue = tvCorrectValue;
        this.tvOverExposureTitle = tvOverExposureTitle;
        this.tvOverReset = tvOverReset;
        this.tvOverValue = tvOverValue;
        this.tvUnderReset = tvUnderReset;
        this.tvUnderValue = tvUnderValue;
        this.tvZebra1Desc = tvZebra1Desc;
        this.tvZebra1Title = tvZebra1Title;
        this.tvZebra2Desc = tvZebra2Desc;
        this.tvZebra2Title = tvZebra2Title;
    }

    /**
     * Returns the same root instance on every call. After the one-argument inflate this root has
     * no parent, so the caller must attach it, for example with an activity's setContentView.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraSettingZebraViewBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // A null parent leaves LayoutInflater nothing to build LayoutParams from, so the root's
        // own layout width and height attributes are dropped until the view is added with new
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraSettingZebraViewBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent is passed only so the root's LayoutParams can be built; attach is always
        // false. As a result inflate returns the layout's own root, which is the view bind must
        // search beneath.
        final View root = inflater.inflate(R.layout.page_camera_setting_zebra_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; with a null parent this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // Attaching happens before binding, so if bind throws, the inflated root stays added to
        // parent.
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout. Only rootView's descendants are
     * searched, never rootView itself. A rootView that is not a ViewGroup finds nothing, so the
     * first id is reported missing.
     */
    @NonNull
    public static PageCameraSettingZebraViewBinding bind(@NonNull final View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every null check breaks out of this labeled block with id still set to the failing
        // lookup. The label shares its name with the local string declared after the block, but
        // the two are unrelated.
        missingId: {
            id = R.id.bitrate_admob_banner_ad;
            // If a child exists under this id but has another class, the cast throws
            // ClassCastException instead of producing the missing-view message.
            final RelativeLayout bitrateAdmobBannerAd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bitrateAdmobBannerAd == null) {
                break missingId;
            }

            id = R.id.cl_zebra1;
            final ConstraintLayout clZebra1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clZebra1 == null) {
                break missingId;
            }

            id = R.id.cl_zebra2;
            final ConstraintLayout clZebra2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clZebra2 == null) {
                break missingId;
            }

            id = R.id.iv_back;
            final ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_correct_down;
            final ImageView ivCorrectDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCorrectDown == null) {
                break missingId;
            }

            id = R.id.iv_correct_up;
            final ImageView ivCorrectUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCorrectUp == null) {
                break missingId;
            }

            id = R.id.iv_logo_correct;
            // There is no cast here, so a view of any class satisfies this id.
            final View ivLogoCorrect = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoCorrect == null) {
                break missingId;
            }

            id = R.id.iv_logo_over;
            final View ivLogoOver = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoOver == null) {
                break missingId;
            }

            id = R.id.iv_logo_under;
            final View ivLogoUnder = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoUnder == null) {
                break missingId;
            }

            id = R.id.iv_over_down;
            final ImageView ivOverDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOverDown == null) {
                break missingId;
            }

            id = R.id.iv_over_up;
            final ImageView ivOverUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOverUp == null) {
                break missingId;
            }

            id = R.id.iv_under_down;
            final ImageView ivUnderDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUnderDown == null) {
                break missingId;
            }

            id = R.id.iv_under_up;
            final ImageView ivUnderUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUnderUp == null) {
                break missingId;
            }

            id = R.id.iv_zebra1_select;
            final View ivZebra1Select = ViewBindings.findChildViewById(rootView, id);
            if (ivZebra1Select == null) {
                break missingId;
            }

            id = R.id.iv_zebra2_select;
            final View ivZebra2Select = ViewBindings.findChildViewById(rootView, id);
            if (ivZebra2Select == null) {
                break missingId;
            }

            id = R.id.rl_ad_banner;
            final RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAdBanner == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            final RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.tv_correct_exposure_title;
            final AppUILightTextView tvCorrectExposureTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCorrectExposureTitle == null) {
                break missingId;
            }

            id = R.id.tv_correct_reset;
            final AppUIRegularTextView tvCorrectReset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCorrectReset == null) {
                break missingId;
            }

            id = R.id.tv_correct_value;
            final AppUIRegularTextView tvCorrectValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCorrectValue == null) {
                break missingId;
            }

            id = R.id.tv_over_exposure_title;
            final AppUILightTextView tvOverExposureTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOverExposureTitle == null) {
                break missingId;
            }

            id = R.id.tv_over_reset;
            final AppUIRegularTextView tvOverReset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOverReset == null) {
                break missingId;
            }

            id = R.id.tv_over_value;
            final AppUIRegularTextView tvOverValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOverValue == null) {
                break missingId;
            }

            id = R.id.tv_under_reset;
            final AppUIRegularTextView tvUnderReset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnderReset == null) {
                break missingId;
            }

            id = R.id.tv_under_value;
            final AppUIRegularTextView tvUnderValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnderValue == null) {
                break missingId;
            }

            id = R.id.tv_zebra1_desc;
            final AppUIRegularTextView tvZebra1Desc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvZebra1Desc == null) {
                break missingId;
            }

            id = R.id.tv_zebra1_title;
            final AppUIRegularTextView tvZebra1Title = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvZebra1Title == null) {
                break missingId;
            }

            id = R.id.tv_zebra2_desc;
            final AppUIRegularTextView tvZebra2Desc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvZebra2Desc == null) {
                break missingId;
            }

            id = R.id.tv_zebra2_title;
            final AppUIRegularTextView tvZebra2Title = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvZebra2Title == null) {
                break missingId;
            }

            // This is reached only when all twenty-nine lookups succeeded. The root cast comes
            // last, so a missing child is reported before a wrong root type.
            return new PageCameraSettingZebraViewBinding((ConstraintLayout) rootView,
                    bitrateAdmobBannerAd, clZebra1, clZebra2, ivBack, ivCorrectDown, ivCorrectUp,
                    ivLogoCorrect, ivLogoOver, ivLogoUnder, ivOverDown, ivOverUp, ivUnderDown,
                    ivUnderUp, ivZebra1Select, ivZebra2Select, rlAdBanner, rlTopBar,
                    tvCorrectExposureTitle, tvCorrectReset, tvCorrectValue, tvOverExposureTitle,
                    tvOverReset, tvOverValue, tvUnderReset, tvUnderValue, tvZebra1Desc,
                    tvZebra1Title, tvZebra2Desc, tvZebra2Title);
        }
        // This is reached only through a break. getResourceName gives the "package:type/entry"
        // form, for example "com.weltetec.depthEditor:id/cl_zebra1". An id unknown to the resources
        // throws Resources.NotFoundException here instead.
        final String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name. For example, if iv_back
        // were the first absent id, the text would end in ":id/iv_back".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
