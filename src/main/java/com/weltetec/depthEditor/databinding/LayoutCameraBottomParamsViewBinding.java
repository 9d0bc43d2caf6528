package com.weltetec.depthEditor.databinding;

import L1.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView.AWBSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.exposureSemicircleView.ExposureSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.focusSemicircleView.FocusSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.isoSemicircleView.ISOSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.ssSemicircleView.SSSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView.ZoomSemicircleView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Holds typed references to the views of layout_camera_bottom_params_view, each looked up once in
 * bind. The constructor is private and is called only from bind, after every lookup has come back
 * non-null. So no public field of an instance is ever null. getRoot overrides a method of a_2.
 */
public final class LayoutCameraBottomParamsViewBinding implements a_2 {
    /**
     * Kept private and reached only through getRoot. It is the same view that bind received, cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * The fields, the constructor parameters and the lookups in bind all follow the same order.
     * Adding a view means adding it in all three places and giving it a matching id in the layout.
     */
    public final AWBSemicircleView awbSemicircleView;

    public final ConstraintLayout clCirclePanel;

    public final ConstraintLayout clExposure;

    public final ConstraintLayout clFocus;

    public final ConstraintLayout clIso;

    public final ConstraintLayout clLensZoom;

    /**
     * This field is typed LinearLayout, unlike the ConstraintLayout fields around it. Its cast in
     * bind must match the element type used in the layout, or bind throws ClassCastException.
     */
    public final LinearLayout clParamsPanel;

    public final ConstraintLayout clShutterSpeed;

    public final ConstraintLayout clWb;

    public final ConstraintLayout clWbContinuous;

    public final ExposureSemicircleView exposureSemicircleView;

    public final FocusSemicircleView focusSemicircleView;

    /**
     * Both guidelines are required like every other view here. Removing either one from the layout
     * makes bind throw.
     */
    public final Guideline guideline;

    public final Guideline guideline1;

    public final ISOSemicircleView isoSemicircleView;

    public final ImageView ivAutoParams;

    public final ImageView ivVelvaNix;

    public final ImageView ivEvAutoLogo;

    public final ImageView ivFocusAutoLogo;

    public final ImageView ivIsoAutoLogo;

    public final ImageView ivSaveRecipe;

    public final ImageView ivSsAutoLogo;

    public final ImageView ivWbAutoLogo;

    public final ImageView ivWbAutoLogoContinuous;

    public final ImageView ivWbMode;

    public final ImageView ivWbModeContinuous;

    public final LinearLayout llContinuousParams;

    public final LinearLayout llEvTitle;

    public final LinearLayout llFocusTitle;

    public final LinearLayout llIsoTitle;

    public final LinearLayout llNumber;

    public final LinearLayout llRecipePanel;

    public final LinearLayout llSpeed;

    public final LinearLayout llSsTitle;

    public final LinearLayout llTimer;

    public final LinearLayout llWbTitle;

    public final LinearLayout llWbTitleContinuous;

    public final RelativeLayout rlVelvaNix;

    public final RelativeLayout rlWbTopTitle;

    public final RelativeLayout rlWbTopTitleContinuous;

    public final RelativeLayout rlZoomQuickPanel;

    public final RecyclerView rvZoomBtn;

    public final SSSemicircleView ssSemicircleView;

    public final AppUIRegularTextView tvVelvaNixTips;

    public final AppUIMediumTextView tvAwbNumber;

    public final AppUIMediumTextView tvAwbNumberContinuous;

    public final AppUIMediumTextView tvCircleName;

    public final AppUIMediumTextView tvCircleValue;

    public final AppUIMediumTextView tvExposure;

    public final AppUIMediumTextView tvExposureNumber;

    public final AppUIMediumTextView tvFocus;

    public final AppUIMediumTextView tvFocusMode;

    public final AppUIMediumTextView tvIso;

    public final AppUIMediumTextView tvIsoNumber;

    public final AppUIMediumTextView tvLensZoom;

    public final AppUIMediumTextView tvLensZoomNumber;

    public final AppUIMediumTextView tvNumberValue;

    public final AppUIRegularTextView tvSaveRecipeTips;

    public final AppUIMediumTextView tvShutterSpeed;

    public final AppUIMediumTextView tvShutterSpeedNumber;

    public final AppUIMediumTextView tvSpeedValue;

    public final AppUIMediumTextView tvTimerValue;

    public final AppUIMediumTextView tvWhiteBalance;

    public final AppUIMediumTextView tvWhiteBalanceContinuous;

    public final ZoomSemicircleView zoomSemicircleView;

    /**
     * Only bind can call this constructor, so every argument has already passed its null check.
     * The arguments are stored as given, with no further check.
     */
    private LayoutCameraBottomParamsViewBinding(ConstraintLayout rootView,
                                                AWBSemicircleView awbSemicircleView, ConstraintLayout clCirclePanel,
                                                ConstraintLayout clExposure, ConstraintLayout clFocus,
                                                ConstraintLayout clIso, ConstraintLayout clLensZoom,
                                                LinearLayout clParamsPanel, ConstraintLayout clShutterSpeed,
                                                ConstraintLayout clWb, ConstraintLayout clWbContinuous,
                                                ExposureSemicircleView exposureSemicircleView,
                                                FocusSemicircleView focusSemicircleView, Guideline guideline,
                                                Guideline guideline1, ISOSemicircleView isoSemicircleView,
                                                ImageView ivAutoParams, ImageView ivVelvaNix,
                                                ImageView ivEvAutoLogo, ImageView ivFocusAutoLogo,
                                                ImageView ivIsoAutoLogo, ImageView ivSaveRecipe,
                                                ImageView ivSsAutoLogo, ImageView ivWbAutoLogo,
                                                ImageView ivWbAutoLogoContinuous, ImageView ivWbMode,
                                                ImageView ivWbModeContinuous, LinearLayout llContinuousParams,
                                                LinearLayout llEvTitle, LinearLayout llFocusTitle,
                                                LinearLayout llIsoTitle, LinearLayout llNumber,
                                                LinearLayout llRecipePanel, LinearLayout llSpeed,
                                                LinearLayout llSsTitle, LinearLayout llTimer,
                                                LinearLayout llWbTitle, LinearLayout llWbTitleContinuous,
                                                RelativeLayout rlVelvaNix, RelativeLayout rlWbTopTitle,
                                                RelativeLayout rlWbTopTitleContinuous, RelativeLayout rlZoomQuickPanel,
                                                RecyclerView rvZoomBtn, SSSemicircleView ssSemicircleView,
                                                AppUIRegularTextView tvVelvaNixTips,
                                                AppUIMediumTextView tvAwbNumber,
                                                AppUIMediumTextView tvAwbNumberContinuous,
                                                AppUIMediumTextView tvCircleName,
                                                AppUIMediumTextView tvCircleValue, AppUIMediumTextView tvExposure,
                                                AppUIMediumTextView tvExposureNumber, AppUIMediumTextView tvFocus,
                                                AppUIMediumTextView tvFocusMode, AppUIMediumTextView tvIso,
                                                AppUIMediumTextView tvIsoNumber, AppUIMediumTextView tvLensZoom,
                                                AppUIMediumTextView tvLensZoomNumber,
                                                AppUIMediumTextView tvNumberValue,
                                                AppUIRegularTextView tvSaveRecipeTips,
                                                AppUIMediumTextView tvShutterSpeed,
                                                AppUIMediumTextView tvShutterSpeedNumber,
                                                AppUIMediumTextView tvSpeedValue, AppUIMediumTextView tvTimerValue,
                                                AppUIMediumTextView tvWhiteBalance,
                                                AppUIMediumTextView tvWhiteBalanceContinuous,
                                                ZoomSemicircleView zoomSemicircleView) {
        this.rootView = rootView;
        this.awbSemicircleView = awbSemicircleView;
        this.clCirclePanel = clCirclePanel;
        this.clExposure = clExposure;
        this.clFocus = clFocus;
        this.clIso = clIso;
        this.clLensZoom = clLensZoom;
        this.clParamsPanel = clParamsPanel;
        this.clShutterSpeed = clShutterSpeed;
        this.clWb = clWb;
        this.clWbContinuous = clWbContinuous;
        this.exposureSemicircleView = exposureSemicircleView;
        this.focusSemicircleView = focusSemicircleView;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.isoSemicircleView = isoSemicircleView;
        this.ivAutoParams = ivAutoParams;
        this.ivVelvaNix = ivVelvaNix;
        this.ivEvAutoLogo = ivEvAutoLogo;
        this.ivFocusAutoLogo = ivFocusAutoLogo;
        this.ivIsoAutoLogo = ivIsoAutoLogo;
        this.ivSaveRecipe = ivSaveRecipe;
        this.ivSsAutoLogo = ivSsAutoLogo;
        this.ivWbAutoLogo = ivWbAutoLogo;
        this.ivWbAutoLogoContinuous = ivWbAutoLogoContinuous;
        this.ivWbMode = ivWbMode;
        this.ivWbModeContinuous = ivWbModeContinuous;
        this.llContinuousParams = llContinuousParams;
        this.llEvTitle = llEvTitle;
        this.llFocusTitle = llFocusTitle;
        this.llIsoTitle = llIsoTitle;
        this.llNumber = llNumber;
        this.llRecipePanel = llRecipePanel;
        this.llSpeed = llSpeed;
        this.llSsTitle = llSsTitle;
        this.llTimer = llTimer;
        this.llWbTitle = llWbTitle;
        this.llWbTitleContinuous = llWbTitleContinuous;
        this.rlVelvaNix = rlVelvaNix;
        this.rlWbTopTitle = rlWbTopTitle;
        this.rlWbTopTitleContinuous = rlWbTopTitleContinuous;
        this.rlZoomQuickPanel = rlZoomQuickPanel;
        this.rvZoomBtn = rvZoomBtn;
        this.ssSemicircleView = ssSemicircleView;
        this.tvVelvaNixTips = tvVelvaNixTips;
        this.tvAwbNumber = tvAwbNumber;
        this.tvAwbNumberContinuous = tvAwbNumberContinuous;
        this.tvCircleName = tvCircleName;
        this.tvCircleValue = tvCircleValue;
        this.tvExposure = tvExposure;
        this.tvExposureNumber = tvExposureNumber;
        this.tvFocus = tvFocus;
        this.tvFocusMode = tvFocusMode;
        this.tvIso = tvIso;
        this.tvIsoNumber = tvIsoNumber;
        this.tvLensZoom = tvLensZoom;
        this.tvLensZoomNumber = tvLensZoomNumber;
        this.tvNumberValue = tvNumberValue;
        this.tvSaveRecipeTips = tvSaveRecipeTips;
        this.tvShutterSpeed = tvShutterSpeed;
        this.tvShutterSpeedNumber = tvShutterSpeedNumber;
        this.tvSpeedValue = tvSpeedValue;
        this.tvTimerValue = tvTimerValue;
        this.tvWhiteBalance = tvWhiteBalance;
        this.tvWhiteBalanceContinuous = tvWhiteBalanceContinuous;
        this.zoomSemicircleView = zoomSemicircleView;
    }

    /**
     * Never null for an instance built by bind. It is the view bind was given, and that view must
     * be a ConstraintLayout or bind fails.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. With a null parent, LayoutInflater ignores the
     * layout_ attributes on the layout's root element. The caller must therefore supply layout
     * params when it adds the view somewhere.
     */
    public static LayoutCameraBottomParamsViewBinding inflate(
            LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or the addView call below throws
     * NullPointerException. If attachToParent is false, parent may be null, which gives the same
     * result as the one-argument overload.
     */
    public static LayoutCameraBottomParamsViewBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is always told not to attach, even when attachToParent is true. With attach
        // set, LayoutInflater returns the parent instead of the inflated root, and bind would then
        // search and cast the wrong view. Passing parent here still lets the root get layout
        // params built from the parent's type.
        View root = inflater.inflate(R.layout.layout_camera_bottom_params_view, parent, false);
        // Attaching by hand after inflation keeps root pointing at the inflated layout. The view
        // is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If bind throws, the inflated view has already been added to
        // parent and stays there.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout. It must be a ConstraintLayout and must contain
     * every id listed below. Each lookup goes through Kh.a_2.i, and a null result counts as
     * missing. A missing view ends in NullPointerException. A view whose type differs from its
     * field's type ends in ClassCastException at that view's cast.
     */
    public static LayoutCameraBottomParamsViewBinding bind(View rootView) {
        // Every child view is required; the first missing one ends up in the exception below.
        int id;
        // Each null check breaks out of this labeled block with id still holding the id that
        // failed. The block ends in a return, so the code after it runs only when a break was
        // taken.
        missingId: {
            // The order of lookups decides which id is reported when several are missing. It has
            // no effect on a binding that succeeds.
            id = R.id.awbSemicircleView;
            AWBSemicircleView awbSemicircleView = (AWBSemicircleView) Kh.a_2.i(id, rootView);
            if (awbSemicircleView == null) {
                break missingId;
            }

            id = R.id.cl_circle_panel;
            ConstraintLayout clCirclePanel = (ConstraintLayout) Kh.a_2.i(id, rootView);
            if (clCirclePanel == null) {
                break missingId;
            }

            id = R.id.cl_exposure;
            ConstraintLayout clExposure = (ConstraintLayout) Kh.a_2.i(id, rootView);
            if (clExposure == null) {
                break missingId;
            }

            id = R.id.cl_focus;
            ConstraintLayout clFocus = (ConstraintLayout) Kh.a_2.i(id, rootView);
            if (clFocus == null) {
                break missingId;
            }

            id = R.id.cl_iso;
            ConstraintLayout clIso = (ConstraintLayout) Kh.a_2.i(id, rootView);
            if (clIso == null) {
                break missingId;
            }

            id = R.id.cl_lens_zoom;
            ConstraintLayout clLensZoom = (ConstraintLayout) Kh.a_2.i(id, rootView);
            if (clLensZoom == null) {
                break missingId;
            }

            id = R.id.cl_params_panel;
            // Cast to LinearLayout, matching the field's type. Changing the element type in the
            // layout without changing this cast makes bind throw ClassCastException.
            LinearLayout clParamsPanel = (LinearLayout) Kh.a_2.i(id, rootView);
            if (clParamsPanel == null) {
                break missingId;
            }

            id = R.id.cl_shutter_speed;
            ConstraintLayout clShutterSpeed = (ConstraintLayout) Kh.a_2.i(id, rootView);
            if (clShutterSpeed == null) {
                break missingId;
            }

            id = R.id.cl_wb;
            ConstraintLayout clWb = (ConstraintLayout) Kh.a_2.i(id, rootView);
            if (clWb == null) {
                break missingId;
            }

            id = R.id.cl_wb_continuous;
            ConstraintLayout clWbContinuous = (ConstraintLayout) Kh.a_2.i(id, rootView);
            if (clWbContinuous == null) {
                break missingId;
            }

            id = R.id.exposureSemicircleView;
            ExposureSemicircleView exposureSemicircleView = (ExposureSemicircleView) Kh.a_2.i(id, rootView);
            if (exposureSemicircleView == null) {
                break missingId;
            }

            id = R.id.focusSemicircleView;
            FocusSemicircleView focusSemicircleView = (FocusSemicircleView) Kh.a_2.i(id, rootView);
            if (focusSemicircleView == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) Kh.a_2.i(id, rootView);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = (Guideline) Kh.a_2.i(id, rootView);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.isoSemicircleView;
            ISOSemicircleView isoSemicircleView = (ISOSemicircleView) Kh.a_2.i(id, rootView);
            if (isoSemicircleView == null) {
                break missingId;
            }

            id = R.id.ivAutoParams;
            ImageView ivAutoParams = (ImageView) Kh.a_2.i(id, rootView);
            if (ivAutoParams == null) {
                break missingId;
            }

            id = R.id.ivVelvaNix;
            ImageView ivVelvaNix = (ImageView) Kh.a_2.i(id, rootView);
            if (ivVelvaNix == null) {
                break missingId;
            }

            id = R.id.ivEvAutoLogo;
            ImageView ivEvAutoLogo = (ImageView) Kh.a_2.i(id, rootView);
            if (ivEvAutoLogo == null) {
                break missingId;
            }

            id = R.id.ivFocusAutoLogo;
            ImageView ivFocusAutoLogo = (ImageView) Kh.a_2.i(id, rootView);
            if (ivFocusAutoLogo == null) {
                break missingId;
            }

            id = R.id.ivIsoAutoLogo;
            ImageView ivIsoAutoLogo = (ImageView) Kh.a_2.i(id, rootView);
            if (ivIsoAutoLogo == null) {
                break missingId;
            }

            id = R.id.ivSaveRecipe;
            ImageView ivSaveRecipe = (ImageView) Kh.a_2.i(id, rootView);
            if (ivSaveRecipe == null) {
                break missingId;
            }

            id = R.id.ivSsAutoLogo;
            ImageView ivSsAutoLogo = (ImageView) Kh.a_2.i(id, rootView);
            if (ivSsAutoLogo == null) {
                break missingId;
            }

            id = R.id.iv_wb_auto_logo;
            ImageView ivWbAutoLogo = (ImageView) Kh.a_2.i(id, rootView);
            if (ivWbAutoLogo == null) {
                break missingId;
            }

            id = R.id.iv_wb_auto_logo_continuous;
            ImageView ivWbAutoLogoContinuous = (ImageView) Kh.a_2.i(id, rootView);
            if (ivWbAutoLogoContinuous == null) {
                break missingId;
            }

            id = R.id.iv_wb_mode;
            ImageView ivWbMode = (ImageView) Kh.a_2.i(id, rootView);
            if (ivWbMode == null) {
                break missingId;
            }

            id = R.id.iv_wb_mode_continuous;
            ImageView ivWbModeContinuous = (ImageView) Kh.a_2.i(id, rootView);
            if (ivWbModeContinuous == null) {
                break missingId;
            }

            id = R.id.ll_continuous_params;
            LinearLayout llContinuousParams = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llContinuousParams == null) {
                break missingId;
            }

            id = R.id.ll_ev_title;
            LinearLayout llEvTitle = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llEvTitle == null) {
                break missingId;
            }

            id = R.id.ll_focus_title;
            LinearLayout llFocusTitle = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llFocusTitle == null) {
                break missingId;
            }

            id = R.id.ll_iso_title;
            LinearLayout llIsoTitle = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llIsoTitle == null) {
                break missingId;
            }

            id = R.id.ll_number;
            LinearLayout llNumber = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llNumber == null) {
                break missingId;
            }

            id = R.id.ll_recipe_panel;
            LinearLayout llRecipePanel = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llRecipePanel == null) {
                break missingId;
            }

            id = R.id.ll_speed;
            LinearLayout llSpeed = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llSpeed == null) {
                break missingId;
            }

            id = R.id.ll_ss_title;
            LinearLayout llSsTitle = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llSsTitle == null) {
                break missingId;
            }

            id = R.id.ll_timer;
            LinearLayout llTimer = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llTimer == null) {
                break missingId;
            }

            id = R.id.ll_wb_title;
            LinearLayout llWbTitle = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llWbTitle == null) {
                break missingId;
            }

            id = R.id.ll_wb_title_continuous;
            LinearLayout llWbTitleContinuous = (LinearLayout) Kh.a_2.i(id, rootView);
            if (llWbTitleContinuous == null) {
                break missingId;
            }

            id = R.id.rlVelvaNix;
            RelativeLayout rlVelvaNix = (RelativeLayout) Kh.a_2.i(id, rootView);
            if (rlVelvaNix == null) {
                break missingId;
            }

            id = R.id.rl_wb_top_title;
            RelativeLayout rlWbTopTitle = (RelativeLayout) Kh.a_2.i(id, rootView);
            if (rlWbTopTitle == null) {
                break missingId;
            }

            id = R.id.rl_wb_top_title_continuous;
            RelativeLayout rlWbTopTitleContinuous = (RelativeLayout) Kh.a_2.i(id, rootView);
            if (rlWbTopTitleContinuous == null) {
                break missingId;
            }

            id = R.id.rl_zoom_quick_panel;
            RelativeLayout rlZoomQuickPanel = (RelativeLayout) Kh.a_2.i(id, rootView);
            if (rlZoomQuickPanel == null) {
                break missingId;
            }

            id = R.id.rvZoomBtn;
            // The RecyclerView is only found and stored here. Its adapter and layout manager are
            // not set anywhere in this class.
            RecyclerView rvZoomBtn = (RecyclerView) Kh.a_2.i(id, rootView);
            if (rvZoomBtn == null) {
                break missingId;
            }

            id = R.id.ssSemicircleView;
            SSSemicircleView ssSemicircleView = (SSSemicircleView) Kh.a_2.i(id, rootView);
            if (ssSemicircleView == null) {
                break missingId;
            }

            id = R.id.tvVelvaNixTips;
            AppUIRegularTextView tvVelvaNixTips = (AppUIRegularTextView) Kh.a_2.i(id, rootView);
            if (tvVelvaNixTips == null) {
                break missingId;
            }

            id = R.id.tvAwbNumber;
            AppUIMediumTextView tvAwbNumber = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvAwbNumber == null) {
                break missingId;
            }

            id = R.id.tvAwbNumberContinuous;
            AppUIMediumTextView tvAwbNumberContinuous = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvAwbNumberContinuous == null) {
                break missingId;
            }

            id = R.id.tv_circle_name;
            AppUIMediumTextView tvCircleName = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvCircleName == null) {
                break missingId;
            }

            id = R.id.tv_circle_value;
            AppUIMediumTextView tvCircleValue = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvCircleValue == null) {
                break missingId;
            }

            id = R.id.tvExposure;
            AppUIMediumTextView tvExposure = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvExposure == null) {
                break missingId;
            }

            id = R.id.tvExposureNumber;
            AppUIMediumTextView tvExposureNumber = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvExposureNumber == null) {
                break missingId;
            }

            id = R.id.tvFocus;
            AppUIMediumTextView tvFocus = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvFocus == null) {
                break missingId;
            }

            id = R.id.tvFocusMode;
            AppUIMediumTextView tvFocusMode = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvFocusMode == null) {
                break missingId;
            }

            id = R.id.tvIso;
            AppUIMediumTextView tvIso = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvIso == null) {
                break missingId;
            }

            id = R.id.tvIsoNumber;
            AppUIMediumTextView tvIsoNumber = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvIsoNumber == null) {
                break missingId;
            }

            id = R.id.tvLensZoom;
            AppUIMediumTextView tvLensZoom = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvLensZoom == null) {
                break missingId;
            }

            id = R.id.tvLensZoomNumber;
            AppUIMediumTextView tvLensZoomNumber = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvLensZoomNumber == null) {
                break missingId;
            }

            id = R.id.tv_number_value;
            AppUIMediumTextView tvNumberValue = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvNumberValue == null) {
                break missingId;
            }

            id = R.id.tvSaveRecipeTips;
            AppUIRegularTextView tvSaveRecipeTips = (AppUIRegularTextView) Kh.a_2.i(id, rootView);
            if (tvSaveRecipeTips == null) {
                break missingId;
            }

            id = R.id.tvShutterSpeed;
            AppUIMediumTextView tvShutterSpeed = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvShutterSpeed == null) {
                break missingId;
            }

            id = R.id.tvShutterSpeedNumber;
            AppUIMediumTextView tvShutterSpeedNumber = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvShutterSpeedNumber == null) {
                break missingId;
            }

            id = R.id.tv_speed_value;
            AppUIMediumTextView tvSpeedValue = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvSpeedValue == null) {
                break missingId;
            }

            id = R.id.tv_timer_value;
            AppUIMediumTextView tvTimerValue = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvTimerValue == null) {
                break missingId;
            }

            id = R.id.tvWhiteBalance;
            AppUIMediumTextView tvWhiteBalance = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvWhiteBalance == null) {
                break missingId;
            }

            id = R.id.tvWhiteBalanceContinuous;
            AppUIMediumTextView tvWhiteBalanceContinuous = (AppUIMediumTextView) Kh.a_2.i(id, rootView);
            if (tvWhiteBalanceContinuous == null) {
                break missingId;
            }

            id = R.id.zoomSemicircleView;
            ZoomSemicircleView zoomSemicircleView = (ZoomSemicircleView) Kh.a_2.i(id, rootView);
            if (zoomSemicircleView == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null. The cast of rootView is the last
            // check, so a root that is not a ConstraintLayout fails here with ClassCastException,
            // after every child was found. Arguments must be in the constructor's parameter order.
            // Many share a type, so a swapped pair still compiles but puts views into the wrong
            // fields.
            return new LayoutCameraBottomParamsViewBinding((ConstraintLayout) rootView,
                    awbSemicircleView, clCirclePanel, clExposure, clFocus, clIso, clLensZoom,
                    clParamsPanel, clShutterSpeed, clWb, clWbContinuous, exposureSemicircleView,
                    focusSemicircleView, guideline, guideline1, isoSemicircleView, ivAutoParams,
                    ivVelvaNix, ivEvAutoLogo, ivFocusAutoLogo, ivIsoAutoLogo, ivSaveRecipe,
                    ivSsAutoLogo, ivWbAutoLogo, ivWbAutoLogoContinuous, ivWbMode, ivWbModeContinuous,
                    llContinuousParams, llEvTitle, llFocusTitle, llIsoTitle, llNumber,
                    llRecipePanel, llSpeed, llSsTitle, llTimer, llWbTitle, llWbTitleContinuous,
                    rlVelvaNix, rlWbTopTitle, rlWbTopTitleContinuous, rlZoomQuickPanel, rvZoomBtn,
                    ssSemicircleView, tvVelvaNixTips, tvAwbNumber, tvAwbNumberContinuous,
                    tvCircleName, tvCircleValue, tvExposure, tvExposureNumber, tvFocus,
                    tvFocusMode, tvIso, tvIsoNumber, tvLensZoom, tvLensZoomNumber, tvNumberValue,
                    tvSaveRecipeTips, tvShutterSpeed, tvShutterSpeedNumber, tvSpeedValue,
                    tvTimerValue, tvWhiteBalance, tvWhiteBalanceContinuous, zoomSemicircleView);
        }
        // id holds the first id that came back null. getResourceName returns the full
        // package:type/entry name. For example, a missing cl_wb gives a message ending in
        // ":id/cl_wb".
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so neither bind nor the inflate overloads declare it.
        // Callers must catch it themselves if a missing view should not crash.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
