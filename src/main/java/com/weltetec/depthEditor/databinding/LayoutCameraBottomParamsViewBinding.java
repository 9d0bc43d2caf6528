/*
 * Wraps one layout resource, layout_camera_bottom_params_view, and keeps a typed, final reference
 * to each listed child view, so callers need no id lookups or casts of their own. Control runs
 * from either inflate overload, which inflates the resource and may attach its root to a parent,
 * into bind. bind fetches each child by id in a fixed sequence, casts it and stops at the first
 * null. Only when that sequence completes does bind call the private constructor, which copies the
 * references into fields. A caller therefore gets either a fully populated instance or an
 * exception, and no field is reassigned afterwards.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
 * non-null. So no public field of an instance is ever null. getRoot overrides a method of ViewBinding.
 */
public final class LayoutCameraBottomParamsViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout: the same View object bind received, cast to ConstraintLayout in
     * bind's final step. It is private and reached through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * The six semicircle fields (this one plus exposure, focus, iso, ss and zoom) hold the app's
     * own view classes. The layout must declare each of these ids with that exact class or a
     * subclass, or bind fails with ClassCastException at that view's cast.
     */
    public final AWBSemicircleView awbSemicircleView;

    public final ConstraintLayout clCirclePanel;

    public final ConstraintLayout clExposure;

    public final ConstraintLayout clFocus;

    public final ConstraintLayout clIso;

    public final ConstraintLayout clLensZoom;

    /**
     * Typed LinearLayout although its prefix matches the ConstraintLayout fields, because bind
     * casts the view with id cl_params_panel to LinearLayout. Changing that view's class in the
     * layout means changing this type, the constructor parameter and the cast together.
     */
    public final LinearLayout clParamsPanel;

    public final ConstraintLayout clShutterSpeed;

    public final ConstraintLayout clWb;

    /**
     * Fields ending in Continuous pair with a field of the same base name, such as clWb here. Each
     * id of a pair is looked up on its own, so both must be present in the layout for bind to
     * succeed.
     */
    public final ConstraintLayout clWbContinuous;

    public final ExposureSemicircleView exposureSemicircleView;

    public final FocusSemicircleView focusSemicircleView;

    /**
     * Guideline is a View subclass, so it is found by id and null-checked like any other child.
     * guideline1 below is a second, separate id that must also exist.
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

    /**
     * Only the RecyclerView instance is bound. Nothing in this class sets an adapter or layout
     * manager on it, so that setup falls to whoever holds the binding.
     */
    public final RecyclerView rvZoomBtn;

    public final SSSemicircleView ssSemicircleView;

    /**
     * This field and tvSaveRecipeTips are the two text fields typed AppUIRegularTextView, and
     * every other text field is AppUIMediumTextView. Each bind cast uses the field's exact type,
     * so a view cannot be moved between the two classes in the layout without changing the code
     * here.
     */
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
     * Stores the arguments as given and checks none of them; bind, the only caller, guarantees
     * they are non-null. Many parameters share a type (ConstraintLayout, ImageView, LinearLayout,
     * AppUIMediumTextView), so an argument put in the wrong position still compiles and silently
     * wires the wrong view to a field. Keep bind's argument list in exactly this parameter order.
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
        // These are plain reference copies. The fields point at the live views inside the inflated
        // tree, so any change made through a field is made on that view itself.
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
        // Every field is final and assigned only in this constructor, so an instance's references
        // cannot later be pointed at other views. Binding a different root means calling bind
        // again for a new instance.
        this.zoomSemicircleView = zoomSemicircleView;
    }

    /**
     * Satisfies ViewBinding.getRoot with the covariant return type ConstraintLayout, so callers
     * get the concrete layout class without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the object bind received. When inflate ran with attachToParent true, this view
        // is already a child of that parent and must be removed from it before it is added to
        // another view group.
        return rootView;
    }

    /**
     * Inflates without a parent. LayoutInflater, given a null root, returns the layout's own root
     * with no layout params generated from a container, so the caller must add the returned root
     * to a view group itself.
     */
    public static LayoutCameraBottomParamsViewBinding inflate(
            LayoutInflater inflater
    ) {
        // Passing false keeps the three-argument overload from calling addView on the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch calls
     * parent.addView on it directly.
     */
    public static LayoutCameraBottomParamsViewBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false here even when the caller asks to attach. With a non-null parent,
        // LayoutInflater then uses parent only to generate the root's layout params and returns
        // the layout root itself. Passing true would instead return parent, which bind would then
        // treat as this layout's root.
        View root = inflater.inflate(R.layout.layout_camera_bottom_params_view, parent, false);
        // Attachment is a separate addView step that runs after the root already has its layout
        // params. The end state matches inflating with attach, but the value passed on is still
        // the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so with attachToParent true a missing-view exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout. It must be a ConstraintLayout and must contain
     * every id listed below. Each lookup goes through ViewBindings.findChildViewById, and a null result counts as
     * missing. A missing view ends in NullPointerException. A view whose type differs from its
     * field's type ends in ClassCastException at that view's cast.
     */
    public static LayoutCameraBottomParamsViewBinding bind(View rootView) {
        // Every child view is required; the first missing one ends up in the exception below.
        int id;
        // The labeled block serves as a single exit. A failed lookup runs break missingId, which
        // skips the rest of the block, including the return, and continues at the code after it
        // with id still holding the failing resource id.
        missingId: {
            // id is assigned before each lookup, not after. That way, when the lookup returns
            // null, the value left in id names the view that was missing rather than the one
            // checked before it.
            id = R.id.awbSemicircleView;
            // The cast runs before the null test, and a null result passes any reference cast. So
            // only a view that is found but has the wrong class fails here, with
            // ClassCastException rather than the missing-view exception.
            AWBSemicircleView awbSemicircleView = (AWBSemicircleView) ViewBindings.findChildViewById(rootView, id);
            if (awbSemicircleView == null) {
                // Leaves the labeled block at once; no later lookup runs and the constructor is
                // never reached.
                break missingId;
            }

            id = R.id.cl_circle_panel;
            ConstraintLayout clCirclePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCirclePanel == null) {
                break missingId;
            }

            id = R.id.cl_exposure;
            ConstraintLayout clExposure = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            // Worked case: if the layout had no cl_exposure, the awbSemicircleView and
            // cl_circle_panel lookups succeed and id is set to R.id.cl_exposure. This lookup then
            // returns null, and the break carries that id to the throw.
            if (clExposure == null) {
                break missingId;
            }

            id = R.id.cl_focus;
            ConstraintLayout clFocus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFocus == null) {
                break missingId;
            }

            id = R.id.cl_iso;
            ConstraintLayout clIso = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clIso == null) {
                break missingId;
            }

            id = R.id.cl_lens_zoom;
            ConstraintLayout clLensZoom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clLensZoom == null) {
                break missingId;
            }

            // Cast to LinearLayout to match the clParamsPanel field. Of the nine ids starting with
            // cl_, this is the one whose view is not cast to ConstraintLayout.
            id = R.id.cl_params_panel;
            LinearLayout clParamsPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clParamsPanel == null) {
                break missingId;
            }

            id = R.id.cl_shutter_speed;
            ConstraintLayout clShutterSpeed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clShutterSpeed == null) {
                break missingId;
            }

            id = R.id.cl_wb;
            ConstraintLayout clWb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clWb == null) {
                break missingId;
            }

            id = R.id.cl_wb_continuous;
            ConstraintLayout clWbContinuous = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clWbContinuous == null) {
                break missingId;
            }

            id = R.id.exposureSemicircleView;
            ExposureSemicircleView exposureSemicircleView = (ExposureSemicircleView) ViewBindings.findChildViewById(rootView, id);
            if (exposureSemicircleView == null) {
                break missingId;
            }

            id = R.id.focusSemicircleView;
            FocusSemicircleView focusSemicircleView = (FocusSemicircleView) ViewBindings.findChildViewById(rootView, id);
            if (focusSemicircleView == null) {
                break missingId;
            }

            // A Guideline with this id is required as well; if it is absent, bind fails the same
            // way as for any other missing child.
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.isoSemicircleView;
            ISOSemicircleView isoSemicircleView = (ISOSemicircleView) ViewBindings.findChildViewById(rootView, id);
            if (isoSemicircleView == null) {
                break missingId;
            }

            id = R.id.ivAutoParams;
            ImageView ivAutoParams = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAutoParams == null) {
                break missingId;
            }

            id = R.id.ivVelvaNix;
            ImageView ivVelvaNix = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVelvaNix == null) {
                break missingId;
            }

            id = R.id.ivEvAutoLogo;
            ImageView ivEvAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEvAutoLogo == null) {
                break missingId;
            }

            id = R.id.ivFocusAutoLogo;
            ImageView ivFocusAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFocusAutoLogo == null) {
                break missingId;
            }

            id = R.id.ivIsoAutoLogo;
            ImageView ivIsoAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIsoAutoLogo == null) {
                break missingId;
            }

            id = R.id.ivSaveRecipe;
            ImageView ivSaveRecipe = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSaveRecipe == null) {
                break missingId;
            }

            id = R.id.ivSsAutoLogo;
            ImageView ivSsAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSsAutoLogo == null) {
                break missingId;
            }

            // From here the ids switch to snake_case, while the field names stay camelCase, so
            // iv_wb_auto_logo is bound to ivWbAutoLogo. When renaming a view in the layout, match
            // the R.id name used in these lookups, not the field name.
            id = R.id.iv_wb_auto_logo;
            ImageView ivWbAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWbAutoLogo == null) {
                break missingId;
            }

            id = R.id.iv_wb_auto_logo_continuous;
            ImageView ivWbAutoLogoContinuous = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWbAutoLogoContinuous == null) {
                break missingId;
            }

            id = R.id.iv_wb_mode;
            ImageView ivWbMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWbMode == null) {
                break missingId;
            }

            id = R.id.iv_wb_mode_continuous;
            ImageView ivWbModeContinuous = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWbModeContinuous == null) {
                break missingId;
            }

            id = R.id.ll_continuous_params;
            LinearLayout llContinuousParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContinuousParams == null) {
                break missingId;
            }

            id = R.id.ll_ev_title;
            LinearLayout llEvTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEvTitle == null) {
                break missingId;
            }

            id = R.id.ll_focus_title;
            LinearLayout llFocusTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFocusTitle == null) {
                break missingId;
            }

            id = R.id.ll_iso_title;
            LinearLayout llIsoTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llIsoTitle == null) {
                break missingId;
            }

            id = R.id.ll_number;
            LinearLayout llNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llNumber == null) {
                break missingId;
            }

            id = R.id.ll_recipe_panel;
            LinearLayout llRecipePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRecipePanel == null) {
                break missingId;
            }

            id = R.id.ll_speed;
            LinearLayout llSpeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSpeed == null) {
                break missingId;
            }

            id = R.id.ll_ss_title;
            LinearLayout llSsTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSsTitle == null) {
                break missingId;
            }

            id = R.id.ll_timer;
            LinearLayout llTimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTimer == null) {
                break missingId;
            }

            id = R.id.ll_wb_title;
            LinearLayout llWbTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llWbTitle == null) {
                break missingId;
            }

            id = R.id.ll_wb_title_continuous;
            LinearLayout llWbTitleContinuous = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llWbTitleContinuous == null) {
                break missingId;
            }

            id = R.id.rlVelvaNix;
            RelativeLayout rlVelvaNix = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlVelvaNix == null) {
                break missingId;
            }

            id = R.id.rl_wb_top_title;
            RelativeLayout rlWbTopTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlWbTopTitle == null) {
                break missingId;
            }

            id = R.id.rl_wb_top_title_continuous;
            RelativeLayout rlWbTopTitleContinuous = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlWbTopTitleContinuous == null) {
                break missingId;
            }

            id = R.id.rl_zoom_quick_panel;
            RelativeLayout rlZoomQuickPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlZoomQuickPanel == null) {
                break missingId;
            }

            // Only the RecyclerView's presence and class are checked here; its item views are not
            // part of this lookup.
            id = R.id.rvZoomBtn;
            RecyclerView rvZoomBtn = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvZoomBtn == null) {
                break missingId;
            }

            id = R.id.ssSemicircleView;
            SSSemicircleView ssSemicircleView = (SSSemicircleView) ViewBindings.findChildViewById(rootView, id);
            if (ssSemicircleView == null) {
                break missingId;
            }

            // Cast to AppUIRegularTextView, matching the field. A view declared as
            // AppUIMediumTextView would fail this cast unless that class extends
            // AppUIRegularTextView.
            id = R.id.tvVelvaNixTips;
            AppUIRegularTextView tvVelvaNixTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVelvaNixTips == null) {
                break missingId;
            }

            id = R.id.tvAwbNumber;
            AppUIMediumTextView tvAwbNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAwbNumber == null) {
                break missingId;
            }

            id = R.id.tvAwbNumberContinuous;
            AppUIMediumTextView tvAwbNumberContinuous = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAwbNumberContinuous == null) {
                break missingId;
            }

            id = R.id.tv_circle_name;
            AppUIMediumTextView tvCircleName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCircleName == null) {
                break missingId;
            }

            id = R.id.tv_circle_value;
            AppUIMediumTextView tvCircleValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCircleValue == null) {
                break missingId;
            }

            id = R.id.tvExposure;
            AppUIMediumTextView tvExposure = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExposure == null) {
                break missingId;
            }

            id = R.id.tvExposureNumber;
            AppUIMediumTextView tvExposureNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExposureNumber == null) {
                break missingId;
            }

            id = R.id.tvFocus;
            AppUIMediumTextView tvFocus = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFocus == null) {
                break missingId;
            }

            id = R.id.tvFocusMode;
            AppUIMediumTextView tvFocusMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFocusMode == null) {
                break missingId;
            }

            id = R.id.tvIso;
            AppUIMediumTextView tvIso = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIso == null) {
                break missingId;
            }

            id = R.id.tvIsoNumber;
            AppUIMediumTextView tvIsoNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIsoNumber == null) {
                break missingId;
            }

            id = R.id.tvLensZoom;
            AppUIMediumTextView tvLensZoom = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLensZoom == null) {
                break missingId;
            }

            id = R.id.tvLensZoomNumber;
            AppUIMediumTextView tvLensZoomNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLensZoomNumber == null) {
                break missingId;
            }

            id = R.id.tv_number_value;
            AppUIMediumTextView tvNumberValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumberValue == null) {
                break missingId;
            }

            id = R.id.tvSaveRecipeTips;
            AppUIRegularTextView tvSaveRecipeTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSaveRecipeTips == null) {
                break missingId;
            }

            id = R.id.tvShutterSpeed;
            AppUIMediumTextView tvShutterSpeed = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShutterSpeed == null) {
                break missingId;
            }

            id = R.id.tvShutterSpeedNumber;
            AppUIMediumTextView tvShutterSpeedNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShutterSpeedNumber == null) {
                break missingId;
            }

            id = R.id.tv_speed_value;
            AppUIMediumTextView tvSpeedValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedValue == null) {
                break missingId;
            }

            id = R.id.tv_timer_value;
            AppUIMediumTextView tvTimerValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimerValue == null) {
                break missingId;
            }

            id = R.id.tvWhiteBalance;
            AppUIMediumTextView tvWhiteBalance = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWhiteBalance == null) {
                break missingId;
            }

            id = R.id.tvWhiteBalanceContinuous;
            AppUIMediumTextView tvWhiteBalanceContinuous = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWhiteBalanceContinuous == null) {
                break missingId;
            }

            // This is the last lookup. Once it passes, every local holds a non-null view and
            // control falls through to the constructor call.
            id = R.id.zoomSemicircleView;
            ZoomSemicircleView zoomSemicircleView = (ZoomSemicircleView) ViewBindings.findChildViewById(rootView, id);
            if (zoomSemicircleView == null) {
                break missingId;
            }

            // The root is cast only here, after all child lookups. A root that is not a
            // ConstraintLayout therefore surfaces as ClassCastException only once all children
            // have been found. The arguments must appear in the constructor's parameter order.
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
        // Reached only through a break, since the block ends with a return. getResourceName turns
        // the numeric id into the full resource name, of the form package:id/entry, so the
        // cl_exposure case gives a name ending in id/cl_exposure.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying that name, so the stack trace identifies the id
        // the layout lacks. No binding instance is created for this root.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
