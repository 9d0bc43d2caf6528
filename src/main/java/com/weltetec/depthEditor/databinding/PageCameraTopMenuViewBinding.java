/*
 * Binds the views of the page_camera_top_menu_view layout to typed final fields, so callers reach
 * them without their own findViewById calls. Callers either inflate the layout through one of the
 * two inflate methods, which pass the new layout root to bind, or call bind directly on a root
 * they already hold. bind looks up every id in a fixed order and casts each match to its field
 * type. Only after all lookups succeed does it build an instance through the private constructor,
 * so every public field of a returned binding is non-null. The first id that finds no view stops
 * the lookups, and its resource name is reported in a NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.base.view.CommonIndicatorView;
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView;
import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView;
import com.weltetec.depthEditor.app.page.camera.view.camera.ImageToneAssistView;
import com.weltetec.depthEditor.app.page.camera.view.camera.StraightenView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and assigned once in the private constructor. If views are later removed or
 * replaced in the hierarchy, a binding still points at the instances found when bind ran.
 */
public final class PageCameraTopMenuViewBinding implements ViewBinding {
    /**
     * Root of the bound layout, kept private and exposed through getRoot. It is the view passed to
     * bind, cast to ConstraintLayout, and never the parent given to inflate.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field and the next ten are ConstraintLayout fields, each found under its own id in
     * bind. If the layout puts one of those ids on a view of another type, the cast in bind throws
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final ConstraintLayout clBeautyPanel;

    @NonNull
    public final ConstraintLayout clBurst;

    @NonNull
    public final ConstraintLayout clHistogram;

    @NonNull
    public final ConstraintLayout clMorePanel;

    @NonNull
    public final ConstraintLayout clTopBeautyFeature;

    @NonNull
    public final ConstraintLayout clTopPanel;

    @NonNull
    public final ConstraintLayout clTopPanelAuxiliaryLineFeature;

    @NonNull
    public final ConstraintLayout clTopPanelBaseFeature;

    @NonNull
    public final ConstraintLayout clTopPanelResolutionFeature;

    @NonNull
    public final ConstraintLayout clTopPanelSizeFeature;

    @NonNull
    public final ConstraintLayout clTopPanelTimerFeature;

    /**
     * Both Guideline fields are ConstraintLayout helper views that are not displayed. They are
     * bound like any other view, and their ids must still be present, or bind fails.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guidelineBeauty;

    /**
     * HorizontalScrollView accepts only one direct child. The binding holds the scroll views
     * themselves, and their content is reached only through other fields.
     */
    @NonNull
    public final HorizontalScrollView hsvFsp;

    @NonNull
    public final HorizontalScrollView hsvResolution;

    /**
     * The field name mirrors the id iv_auxiliary_gird used in bind. It is a separate field from
     * ivGrid and tvAuxiliaryGrid, which bind finds under their own ids.
     */
    @NonNull
    public final ImageView ivAuxiliaryGird;

    @NonNull
    public final ImageView ivAuxiliaryHistogram;

    @NonNull
    public final ImageView ivAuxiliaryLineBack;

    @NonNull
    public final ImageView ivAuxiliaryStraighten;

    @NonNull
    public final ImageView ivBeauty;

    @NonNull
    public final ImageView ivBeautyCancel;

    @NonNull
    public final ImageView ivBurstTutorial;

    @NonNull
    public final ImageView ivFlash;

    /**
     * ivFps24, ivFps25 and ivFps30 are three independent fields. Nothing in the binding ties them
     * together, so selecting one of them and updating the others is left entirely to the calling
     * code.
     */
    @NonNull
    public final ImageView ivFps24;

    @NonNull
    public final ImageView ivFps25;

    @NonNull
    public final ImageView ivFps30;

    @NonNull
    public final ImageView ivFrontRear;

    @NonNull
    public final ImageView ivGrid;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPortrait;

    @NonNull
    public final ImageView ivQuickStart;

    @NonNull
    public final ImageView ivResolution;

    /**
     * The resolution fields follow sorted id order (1080, 2k, 4k, 720), and bind looks them up in
     * that same order. If iv_resolution_1080 and iv_resolution_720 are both missing, the exception
     * names iv_resolution_1080.
     */
    @NonNull
    public final ImageView ivResolution1080;

    @NonNull
    public final ImageView ivResolution2k;

    @NonNull
    public final ImageView ivResolution4k;

    @NonNull
    public final ImageView ivResolution720;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivSize;

    /**
     * The three ratio ImageViews are looked up right after ivSize. If ivSize and any of them are
     * missing together, the error names iv_size, because that lookup runs first.
     */
    @NonNull
    public final ImageView ivSize1x1;

    @NonNull
    public final ImageView ivSize3x4;

    @NonNull
    public final ImageView ivSize9x16;

    @NonNull
    public final ImageView ivTimer;

    /**
     * The timer ImageViews are bound in the order 0s, 10s, 15s, 3s, 5s, which follows their sorted
     * ids and not the durations in their names. tvTimer0s is a separate text view that bind looks
     * up much later.
     */
    @NonNull
    public final ImageView ivTimer0s;

    @NonNull
    public final ImageView ivTimer10s;

    @NonNull
    public final ImageView ivTimer15s;

    @NonNull
    public final ImageView ivTimer3s;

    @NonNull
    public final ImageView ivTimer5s;

    @NonNull
    public final ImageView ivTimerBack;

    /**
     * bind checks only that each of the four ids exists and casts to LinearLayout. It binds
     * nothing about their children here, and any child that the binding exposes is reached through
     * its own field.
     */
    @NonNull
    public final LinearLayout llBeautyCn;

    @NonNull
    public final LinearLayout llBeautyFj;

    @NonNull
    public final LinearLayout llBeautyNone;

    @NonNull
    public final LinearLayout llBeautySn;

    /**
     * recordDot is an ImageView, while recordTimeView right after it is a ConstraintLayout. They
     * are independent lookups, and the binding records no parent-child link between them.
     */
    @NonNull
    public final ImageView recordDot;

    @NonNull
    public final ConstraintLayout recordTimeView;

    /**
     * This is the only RelativeLayout in the binding. Changing its container type in the layout
     * requires the same change to this field, the constructor parameter and the cast in bind.
     */
    @NonNull
    public final RelativeLayout rlBeautyLevel;

    /**
     * bind only casts to CustomSeekbarView and sets nothing on it, so listeners, ranges and
     * initial values are left to the caller.
     */
    @NonNull
    public final CustomSeekbarView sbBeauty;

    /**
     * The binding holds this TopAssistView as found and configures nothing on it.
     */
    @NonNull
    public final TopAssistView topAssistView;

    /**
     * Text fields use three app classes: AppUIRegularTextView, AppUIMediumTextView and
     * AppUISemiBoldTextView. The view found in the layout must be the declared class or a subclass
     * of it, because bind casts each lookup to exactly this type.
     */
    @NonNull
    public final AppUIRegularTextView tvAuxiliaryGrid;

    @NonNull
    public final AppUIRegularTextView tvAuxiliaryHistogram;

    @NonNull
    public final AppUIRegularTextView tvAuxiliaryStraighten;

    @NonNull
    public final AppUIRegularTextView tvBeautyCn;

    @NonNull
    public final AppUIRegularTextView tvBeautyFj;

    @NonNull
    public final AppUIRegularTextView tvBeautyLevel;

    @NonNull
    public final AppUIRegularTextView tvBeautyName;

    @NonNull
    public final AppUIRegularTextView tvBeautyNumber;

    @NonNull
    public final AppUIRegularTextView tvBeautySn;

    @NonNull
    public final AppUIRegularTextView tvFpsTitle;

    /**
     * tvRecordTime is one of two text fields outside the regular class, the other being tvSize.
     * Changing its class in the layout needs a matching change here and in bind, or the cast can
     * fail.
     */
    @NonNull
    public final AppUIMediumTextView tvRecordTime;

    @NonNull
    public final AppUIRegularTextView tvResolutionTitle;

    @NonNull
    public final AppUISemiBoldTextView tvSize;

    /**
     * This is distinct from ivTimer0s, since each is found under its own id. Updates to one do not
     * reach the other.
     */
    @NonNull
    public final AppUIRegularTextView tvTimer0s;

    @NonNull
    public final AppUIRegularTextView tvTimerTitle;

    /**
     * vHistogram, vHistogramIndicator and vStraighten are app view types that bind only casts and
     * never configures.
     */
    @NonNull
    public final ImageToneAssistView vHistogram;

    @NonNull
    public final CommonIndicatorView vHistogramIndicator;

    /**
     * This is the last field and also the last lookup in bind. A missing v_straighten is reported
     * only when every other view was found.
     */
    @NonNull
    public final StraightenView vStraighten;

    /**
     * The constructor is private, so bind is its only caller. Many parameters share a type, for
     * example the many ImageView parameters. Swapping two arguments in the call from bind still
     * compiles, but it silently binds the wrong views.
     */
    private PageCameraTopMenuViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBeautyPanel,
            @NonNull ConstraintLayout clBurst,
            @NonNull ConstraintLayout clHistogram,
            @NonNull ConstraintLayout clMorePanel,
            @NonNull ConstraintLayout clTopBeautyFeature,
            @NonNull ConstraintLayout clTopPanel,
            @NonNull ConstraintLayout clTopPanelAuxiliaryLineFeature,
            @NonNull ConstraintLayout clTopPanelBaseFeature,
            @NonNull ConstraintLayout clTopPanelResolutionFeature,
            @NonNull ConstraintLayout clTopPanelSizeFeature,
            @NonNull ConstraintLayout clTopPanelTimerFeature,
            @NonNull Guideline guideline,
            @NonNull Guideline guidelineBeauty,
            @NonNull HorizontalScrollView hsvFsp,
            @NonNull HorizontalScrollView hsvResolution,
            @NonNull ImageView ivAuxiliaryGird,
            @NonNull ImageView ivAuxiliaryHistogram,
            @NonNull ImageView ivAuxiliaryLineBack,
            @NonNull ImageView ivAuxiliaryStraighten,
            @NonNull ImageView ivBeauty,
            @NonNull ImageView ivBeautyCancel,
            @NonNull ImageView ivBurstTutorial,
            @NonNull ImageView ivFlash,
            @NonNull ImageView ivFps24,
            @NonNull ImageView ivFps25,
            @NonNull ImageView ivFps30,
            @NonNull ImageView ivFrontRear,
            @NonNull ImageView ivGrid,
            @NonNull ImageView ivMore,
            @NonNull ImageView ivPortrait,
            @NonNull ImageView ivQuickStart,
            @NonNull ImageView ivResolution,
            @NonNull ImageView ivResolution1080,
            @NonNull ImageView ivResolution2k,
            @NonNull ImageView ivResolution4k,
            @NonNull ImageView ivResolution720,
            @NonNull ImageView ivSetting,
            @NonNull ImageView ivSize,
            @NonNull ImageView ivSize1x1,
            @NonNull ImageView ivSize3x4,
            @NonNull ImageView ivSize9x16,
            @NonNull ImageView ivTimer,
            @NonNull ImageView ivTimer0s,
            @NonNull ImageView ivTimer10s,
            @NonNull ImageView ivTimer15s,
            @NonNull ImageView ivTimer3s,
            @NonNull ImageView ivTimer5s,
            @NonNull ImageView ivTimerBack,
            @NonNull LinearLayout llBeautyCn,
            @NonNull LinearLayout llBeautyFj,
            @NonNull LinearLayout llBeautyNone,
            @NonNull LinearLayout llBeautySn,
            @NonNull ImageView recordDot,
            @NonNull ConstraintLayout recordTimeView,
            @NonNull RelativeLayout rlBeautyLevel,
            @NonNull CustomSeekbarView sbBeauty,
            @NonNull TopAssistView topAssistView,
            @NonNull AppUIRegularTextView tvAuxiliaryGrid,
            @NonNull AppUIRegularTextView tvAuxiliaryHistogram,
            @NonNull AppUIRegularTextView tvAuxiliaryStraighten,
            @NonNull AppUIRegularTextView tvBeautyCn,
            @NonNull AppUIRegularTextView tvBeautyFj,
            @NonNull AppUIRegularTextView tvBeautyLevel,
            @NonNull AppUIRegularTextView tvBeautyName,
            @NonNull AppUIRegularTextView tvBeautyNumber,
            @NonNull AppUIRegularTextView tvBeautySn,
            @NonNull AppUIRegularTextView tvFpsTitle,
            @NonNull AppUIMediumTextView tvRecordTime,
            @NonNull AppUIRegularTextView tvResolutionTitle,
            @NonNull AppUISemiBoldTextView tvSize,
            @NonNull AppUIRegularTextView tvTimer0s,
            @NonNull AppUIRegularTextView tvTimerTitle,
            @NonNull ImageToneAssistView vHistogram,
            @NonNull CommonIndicatorView vHistogramIndicator,
            @NonNull StraightenView vStraighten) {
        // There are no null checks here. The guarantee that every field is non-null comes only
        // from bind, which reaches this constructor after every lookup has passed its null check.
        this.rootView = rootView;
        this.clBeautyPanel = clBeautyPanel;
        this.clBurst = clBurst;
        this.clHistogram = clHistogram;
        this.clMorePanel = clMorePanel;
        this.clTopBeautyFeature = clTopBeautyFeature;
        this.clTopPanel = clTopPanel;
        this.clTopPanelAuxiliaryLineFeature = clTopPanelAuxiliaryLineFeature;
        this.clTopPanelBaseFeature = clTopPanelBaseFeature;
        this.clTopPanelResolutionFeature = clTopPanelResolutionFeature;
        this.clTopPanelSizeFeature = clTopPanelSizeFeature;
        this.clTopPanelTimerFeature = clTopPanelTimerFeature;
        this.guideline = guideline;
        this.guidelineBeauty = guidelineBeauty;
        this.hsvFsp = hsvFsp;
        this.hsvResolution = hsvResolution;
        this.ivAuxiliaryGird = ivAuxiliaryGird;
        this.ivAuxiliaryHistogram = ivAuxiliaryHistogram;
        this.ivAuxiliaryLineBack = ivAuxiliaryLineBack;
        this.ivAuxiliaryStraighten = ivAuxiliaryStraighten;
        this.ivBeauty = ivBeauty;
        this.ivBeautyCancel = ivBeautyCancel;
        this.ivBurstTutorial = ivBurstTutorial;
        this.ivFlash = ivFlash;
        this.ivFps24 = ivFps24;
        this.ivFps25 = ivFps25;
        this.ivFps30 = ivFps30;
        this.ivFrontRear = ivFrontRear;
        this.ivGrid = ivGrid;
        this.ivMore = ivMore;
        this.ivPortrait = ivPortrait;
        this.ivQuickStart = ivQuickStart;
        this.ivResolution = ivResolution;
        this.ivResolution1080 = ivResolution1080;
        this.ivResolution2k = ivResolution2k;
        this.ivResolution4k = ivResolution4k;
        this.ivResolution720 = ivResolution720;
        this.ivSetting = ivSetting;
        this.ivSize = ivSize;
        this.ivSize1x1 = ivSize1x1;
        this.ivSize3x4 = ivSize3x4;
        this.ivSize9x16 = ivSize9x16;
        this.ivTimer = ivTimer;
        this.ivTimer0s = ivTimer0s;
        this.ivTimer10s = ivTimer10s;
        this.ivTimer15s = ivTimer15s;
        this.ivTimer3s = ivTimer3s;
        this.ivTimer5s = ivTimer5s;
        this.ivTimerBack = ivTimerBack;
        this.llBeautyCn = llBeautyCn;
        this.llBeautyFj = llBeautyFj;
        this.llBeautyNone = llBeautyNone;
        this.llBeautySn = llBeautySn;
        this.recordDot = recordDot;
        this.recordTimeView = recordTimeView;
        this.rlBeautyLevel = rlBeautyLevel;
        this.sbBeauty = sbBeauty;
        this.topAssistView = topAssistView;
        this.tvAuxiliaryGrid = tvAuxiliaryGrid;
        this.tvAuxiliaryHistogram = tvAuxiliaryHistogram;
        this.tvAuxiliaryStraighten = tvAuxiliaryStraighten;
        this.tvBeautyCn = tvBeautyCn;
        this.tvBeautyFj = tvBeautyFj;
        this.tvBeautyLevel = tvBeautyLevel;
        this.tvBeautyName = tvBeautyName;
        this.tvBeautyNumber = tvBeautyNumber;
        this.tvBeautySn = tvBeautySn;
        this.tvFpsTitle = tvFpsTitle;
        this.tvRecordTime = tvRecordTime;
        this.tvResolutionTitle = tvResolutionTitle;
        this.tvSize = tvSize;
        this.tvTimer0s = tvTimer0s;
        this.tvTimerTitle = tvTimerTitle;
        this.vHistogram = vHistogram;
        this.vHistogramIndicator = vHistogramIndicator;
        this.vStraighten = vStraighten;
    }

    /**
     * Satisfies ViewBinding by returning the same root instance that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload inflates with no parent and does not attach the view. The caller must add
     * getRoot to a hierarchy itself if the view is to be shown.
     */
    @NonNull
    public static PageCameraTopMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent from which to build LayoutParams, so
        // the layout_* attributes on the layout root are not applied until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraTopMenuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value equal to the inflated layout root. With true,
        // LayoutInflater would return the parent, and bind would search the wrong view. Passing
        // parent still lets the root receive LayoutParams generated by that parent.
        View root = inflater.inflate(R.layout.page_camera_top_menu_view, parent, false);
        // When attachToParent is true, parent must be non-null. Otherwise addView is called on
        // null and throws NullPointerException before any binding is built.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound only after it has been attached, so a failed lookup in bind throws
        // while the inflated view is already part of the parent.
        return bind(root);
    }

    /**
     * Works for any view whose subtree contains every required id and whose own type is
     * ConstraintLayout. It returns a new binding on each call, and it never returns null.
     */
    @NonNull
    public static PageCameraTopMenuViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // This labelled block is the only way to reach the error path. Each null check breaks out
        // of it, and its normal end is a return. The label shares its name with the String
        // declared below, which Java allows because labels live in a separate namespace.
        missingId: {
            // Lookups run in a fixed order, and only the first missing id is reported, since later
            // lookups never run after a break.
            id = R.id.cl_beauty_panel;
            // findChildViewById returns null when no view with the id is found, and that null
            // feeds the check below. A view that exists with the wrong class is not reported this
            // way, because the cast throws ClassCastException first.
            ConstraintLayout clBeautyPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBeautyPanel == null) {
                // break leaves the labelled block at once and skips every later lookup and the
                // return. Control then lands after the block with id still holding this lookup's
                // id.
                break missingId;
            }

            id = R.id.cl_burst;
            ConstraintLayout clBurst = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBurst == null) {
                break missingId;
            }

            id = R.id.cl_histogram;
            ConstraintLayout clHistogram = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHistogram == null) {
                break missingId;
            }

            id = R.id.cl_more_panel;
            ConstraintLayout clMorePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMorePanel == null) {
                break missingId;
            }

            id = R.id.cl_top_beauty_feature;
            ConstraintLayout clTopBeautyFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopBeautyFeature == null) {
                break missingId;
            }

            id = R.id.cl_top_panel;
            ConstraintLayout clTopPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopPanel == null) {
                break missingId;
            }

            id = R.id.cl_top_panel_auxiliary_line_feature;
            ConstraintLayout clTopPanelAuxiliaryLineFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelAuxiliaryLineFeature == null) {
                break missingId;
            }

            id = R.id.cl_top_panel_base_feature;
            ConstraintLayout clTopPanelBaseFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelBaseFeature == null) {
                break missingId;
            }

            id = R.id.cl_top_panel_resolution_feature;
            ConstraintLayout clTopPanelResolutionFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelResolutionFeature == null) {
                break missingId;
            }

            id = R.id.cl_top_panel_size_feature;
            ConstraintLayout clTopPanelSizeFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelSizeFeature == null) {
                break missingId;
            }

            id = R.id.cl_top_panel_timer_feature;
            ConstraintLayout clTopPanelTimerFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelTimerFeature == null) {
                break missingId;
            }

            // A Guideline is a View, so this lookup works like the others. It also means a layout
            // that drops the guideline makes bind fail, even though the guideline is never
            // displayed.
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline_beauty;
            Guideline guidelineBeauty = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineBeauty == null) {
                break missingId;
            }

            id = R.id.hsv_fsp;
            HorizontalScrollView hsvFsp = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (hsvFsp == null) {
                break missingId;
            }

            id = R.id.hsv_resolution;
            HorizontalScrollView hsvResolution = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (hsvResolution == null) {
                break missingId;
            }

            // The id spelling here, iv_auxiliary_gird, must match the layout exactly. iv_grid and
            // tv_auxiliary_grid are different ids and cannot satisfy this lookup.
            id = R.id.iv_auxiliary_gird;
            ImageView ivAuxiliaryGird = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryGird == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_histogram;
            ImageView ivAuxiliaryHistogram = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryHistogram == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_line_back;
            ImageView ivAuxiliaryLineBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryLineBack == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_straighten;
            ImageView ivAuxiliaryStraighten = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryStraighten == null) {
                break missingId;
            }

            id = R.id.iv_beauty;
            ImageView ivBeauty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBeauty == null) {
                break missingId;
            }

            id = R.id.iv_beauty_cancel;
            ImageView ivBeautyCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBeautyCancel == null) {
                break missingId;
            }

            id = R.id.iv_burst_tutorial;
            ImageView ivBurstTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBurstTutorial == null) {
                break missingId;
            }

            id = R.id.iv_flash;
            ImageView ivFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.iv_fps_24;
            ImageView ivFps24 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFps24 == null) {
                break missingId;
            }

            id = R.id.iv_fps_25;
            ImageView ivFps25 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFps25 == null) {
                break missingId;
            }

            id = R.id.iv_fps_30;
            ImageView ivFps30 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFps30 == null) {
                break missingId;
            }

            id = R.id.iv_front_rear;
            ImageView ivFrontRear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFrontRear == null) {
                break missingId;
            }

            id = R.id.iv_grid;
            ImageView ivGrid = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGrid == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_portrait;
            ImageView ivPortrait = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) {
                break missingId;
            }

            id = R.id.iv_quick_start;
            ImageView ivQuickStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQuickStart == null) {
                break missingId;
            }

            id = R.id.iv_resolution;
            ImageView ivResolution = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivResolution == null) {
                break missingId;
            }

            id = R.id.iv_resolution_1080;
            ImageView ivResolution1080 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivResolution1080 == null) {
                break missingId;
            }

            id = R.id.iv_resolution_2k;
            ImageView ivResolution2k = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivResolution2k == null) {
                break missingId;
            }

            id = R.id.iv_resolution_4k;
            ImageView ivResolution4k = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivResolution4k == null) {
                break missingId;
            }

            id = R.id.iv_resolution_720;
            ImageView ivResolution720 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivResolution720 == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_size;
            ImageView ivSize = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize == null) {
                break missingId;
            }

            id = R.id.iv_size_1x1;
            ImageView ivSize1x1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize1x1 == null) {
                break missingId;
            }

            id = R.id.iv_size_3x4;
            ImageView ivSize3x4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize3x4 == null) {
                break missingId;
            }

            id = R.id.iv_size_9x16;
            ImageView ivSize9x16 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize9x16 == null) {
                break missingId;
            }

            id = R.id.iv_timer;
            ImageView ivTimer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTimer == null) {
                break missingId;
            }

            id = R.id.iv_timer_0s;
            ImageView ivTimer0s = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTimer0s == null) {
                break missingId;
            }

            id = R.id.iv_timer_10s;
            ImageView ivTimer10s = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTimer10s == null) {
                break missingId;
            }

            id = R.id.iv_timer_15s;
            ImageView ivTimer15s = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTimer15s == null) {
                break missingId;
            }

            id = R.id.iv_timer_3s;
            ImageView ivTimer3s = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTimer3s == null) {
                break missingId;
            }

            id = R.id.iv_timer_5s;
            ImageView ivTimer5s = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTimer5s == null) {
                break missingId;
            }

            id = R.id.iv_timer_back;
            ImageView ivTimerBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTimerBack == null) {
                break missingId;
            }

            id = R.id.ll_beauty_cn;
            LinearLayout llBeautyCn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBeautyCn == null) {
                break missingId;
            }

            id = R.id.ll_beauty_fj;
            LinearLayout llBeautyFj = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBeautyFj == null) {
                break missingId;
            }

            id = R.id.ll_beauty_none;
            LinearLayout llBeautyNone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBeautyNone == null) {
                break missingId;
            }

            id = R.id.ll_beauty_sn;
            LinearLayout llBeautySn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBeautySn == null) {
                break missingId;
            }

            // The lookup order follows sorted ids, not the position of views on screen. record_dot
            // is checked before record_time_view regardless of how the two are nested in the
            // layout.
            id = R.id.record_dot;
            ImageView recordDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordDot == null) {
                break missingId;
            }

            id = R.id.record_time_view;
            ConstraintLayout recordTimeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (recordTimeView == null) {
                break missingId;
            }

            id = R.id.rl_beauty_level;
            RelativeLayout rlBeautyLevel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBeautyLevel == null) {
                break missingId;
            }

            id = R.id.sb_beauty;
            CustomSeekbarView sbBeauty = (CustomSeekbarView) ViewBindings.findChildViewById(rootView, id);
            if (sbBeauty == null) {
                break missingId;
            }

            // The cast to TopAssistView succeeds only if the inflated view is that class or a
            // subclass. A plain View carrying this id throws ClassCastException here.
            id = R.id.top_assist_view;
            TopAssistView topAssistView = (TopAssistView) ViewBindings.findChildViewById(rootView, id);
            if (topAssistView == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_grid;
            AppUIRegularTextView tvAuxiliaryGrid = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliaryGrid == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_histogram;
            AppUIRegularTextView tvAuxiliaryHistogram = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliaryHistogram == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_straighten;
            AppUIRegularTextView tvAuxiliaryStraighten = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliaryStraighten == null) {
                break missingId;
            }

            id = R.id.tv_beauty_cn;
            AppUIRegularTextView tvBeautyCn = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeautyCn == null) {
                break missingId;
            }

            id = R.id.tv_beauty_fj;
            AppUIRegularTextView tvBeautyFj = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeautyFj == null) {
                break missingId;
            }

            id = R.id.tv_beauty_level;
            AppUIRegularTextView tvBeautyLevel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeautyLevel == null) {
                break missingId;
            }

            id = R.id.tv_beauty_name;
            AppUIRegularTextView tvBeautyName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeautyName == null) {
                break missingId;
            }

            id = R.id.tv_beauty_number;
            AppUIRegularTextView tvBeautyNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeautyNumber == null) {
                break missingId;
            }

            id = R.id.tv_beauty_sn;
            AppUIRegularTextView tvBeautySn = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeautySn == null) {
                break missingId;
            }

            id = R.id.tv_fps_title;
            AppUIRegularTextView tvFpsTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFpsTitle == null) {
                break missingId;
            }

            // Like every other text field, tvRecordTime is cast to one exact class. A layout that
            // uses AppUIRegularTextView for tv_record_time fails here, unless that class is a
            // subclass of AppUIMediumTextView.
            id = R.id.tv_record_time;
            AppUIMediumTextView tvRecordTime = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.tv_resolution_title;
            AppUIRegularTextView tvResolutionTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResolutionTitle == null) {
                break missingId;
            }

            id = R.id.tv_size;
            AppUISemiBoldTextView tvSize = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_timer_0s;
            AppUIRegularTextView tvTimer0s = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimer0s == null) {
                break missingId;
            }

            id = R.id.tv_timer_title;
            AppUIRegularTextView tvTimerTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimerTitle == null) {
                break missingId;
            }

            id = R.id.v_histogram;
            ImageToneAssistView vHistogram = (ImageToneAssistView) ViewBindings.findChildViewById(rootView, id);
            if (vHistogram == null) {
                break missingId;
            }

            id = R.id.v_histogram_indicator;
            CommonIndicatorView vHistogramIndicator = (CommonIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (vHistogramIndicator == null) {
                break missingId;
            }

            // When this check passes, all the other lookups have already passed, so the
            // constructor call below receives only non-null views.
            id = R.id.v_straighten;
            StraightenView vStraighten = (StraightenView) ViewBindings.findChildViewById(rootView, id);
            if (vStraighten == null) {
                break missingId;
            }

            // The cast of rootView happens only after all lookups succeed. A root that is not a
            // ConstraintLayout therefore throws ClassCastException here, but only when no id is
            // missing, because a missing id is reported first.
            return new PageCameraTopMenuViewBinding((ConstraintLayout) rootView, clBeautyPanel,
                    clBurst, clHistogram, clMorePanel, clTopBeautyFeature, clTopPanel,
                    clTopPanelAuxiliaryLineFeature, clTopPanelBaseFeature,
                    clTopPanelResolutionFeature, clTopPanelSizeFeature, clTopPanelTimerFeature,
                    guideline, guidelineBeauty, hsvFsp, hsvResolution, ivAuxiliaryGird,
                    ivAuxiliaryHistogram, ivAuxiliaryLineBack, ivAuxiliaryStraighten, ivBeauty,
                    ivBeautyCancel, ivBurstTutorial, ivFlash, ivFps24, ivFps25, ivFps30,
                    ivFrontRear, ivGrid, ivMore, ivPortrait, ivQuickStart, ivResolution,
                    ivResolution1080, ivResolution2k, ivResolution4k, ivResolution720, ivSetting,
                    ivSize, ivSize1x1, ivSize3x4, ivSize9x16, ivTimer, ivTimer0s, ivTimer10s,
                    ivTimer15s, ivTimer3s, ivTimer5s, ivTimerBack, llBeautyCn, llBeautyFj,
                    llBeautyNone, llBeautySn, recordDot, recordTimeView, rlBeautyLevel, sbBeauty,
                    topAssistView, tvAuxiliaryGrid, tvAuxiliaryHistogram, tvAuxiliaryStraighten,
                    tvBeautyCn, tvBeautyFj, tvBeautyLevel, tvBeautyName, tvBeautyNumber,
                    tvBeautySn, tvFpsTitle, tvRecordTime, tvResolutionTitle, tvSize, tvTimer0s,
                    tvTimerTitle, vHistogram, vHistogramIndicator, vStraighten);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null. For
        // example, if every view through iv_burst_tutorial is found but iv_flash is not, id equals
        // R.id.iv_flash. getResourceName then returns a name of the form package:id/iv_flash.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so its @NonNull return contract holds. The
        // resulting message reads "Missing required view with ID: " followed by that
        // package-qualified name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
