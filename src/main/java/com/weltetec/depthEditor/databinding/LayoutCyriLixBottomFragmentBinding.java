/*
 * Binds the views of the layout_camera_edit_bottom_fragment layout to typed final fields, so
 * callers reach each child without their own lookups. Either inflate overload inflates that layout
 * and hands its root to bind. bind looks up 50 required descendants in a fixed order, casts each
 * to its declared class and passes them all to the private constructor. An instance is built only
 * when every lookup succeeded, so no public view field is null, and a missing view ends in an
 * exception rather than a partial binding. Instances hold no state beyond these view references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.cyriLix.view.AdjustColorBar;
import com.weltetec.depthEditor.app.page.cyriLix.view.WBPanel;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutCyriLixBottomFragmentBinding implements ViewBinding {
    /**
     * The root view given to bind, cast to ConstraintLayout there; getRoot returns this same
     * object.
     */
    private final ConstraintLayout rootView;

    /**
     * Like every public view field here, this is set once by the constructor and is non-null,
     * because bind calls the constructor only after all 50 lookups returned a view.
     */
    public final AdjustColorBar barContrast;

    public final AdjustColorBar barExposure;

    public final ConstraintLayout clBacklight;

    public final ConstraintLayout clBeauty;

    public final ConstraintLayout clBeautyOp;

    public final ConstraintLayout clBrightColor;

    public final ConstraintLayout clColor;

    public final ConstraintLayout clColorAdjustBar;

    public final ConstraintLayout clColorOp;

    public final ConstraintLayout clFirstPanel;

    public final ConstraintLayout clMagicBrightColor;

    /**
     * Filled from the view with id cl_magic_enhance; only bind links this field to that id.
     */
    public final ConstraintLayout clElvoLia;

    public final ConstraintLayout clMagicSoften;

    public final ConstraintLayout clMakeup;

    public final ConstraintLayout clSecondPanel;

    public final ConstraintLayout clShape;

    public final ConstraintLayout clSkin;

    /**
     * Filled from the view with id cl_smart_retouch.
     */
    public final ConstraintLayout clSolvoVex;

    public final ConstraintLayout clSoften;

    public final ConstraintLayout clTune;

    public final ConstraintLayout clWbText;

    public final FrameLayout flBeauty;

    public final FrameLayout flColor;

    public final Guideline guideLine;

    /**
     * Filled from the view with id guide_line_1.
     */
    public final Guideline guideLine1;

    public final ImageView ivNone;

    public final LinearLayout llAiOptimized;

    public final LinearLayout llCategoryBar;

    public final LinearLayout llTab;

    /**
     * Filled from the view with id ll_tab_1.
     */
    public final LinearLayout llTab1;

    public final RelativeLayout rlBacklight;

    public final RelativeLayout rlBright;

    public final RelativeLayout rlMagicBright;

    public final RelativeLayout rlMagicSoften;

    public final RelativeLayout rlSoften;

    public final RecyclerView rvBeauty;

    public final RecyclerView rvCategoryTab;

    public final RecyclerView rvTab;

    public final ScrollOperateView svBeauty;

    /**
     * Filled from the view with id sv_magic_enhance.
     */
    public final ScrollOperateView svElvoLia;

    /**
     * Filled from the view with id sv_smart_retouch.
     */
    public final ScrollOperateView svSolvoVex;

    public final AppUIRegularTextView tvBeautyValue;

    /**
     * Filled from the view with id tv_contract.
     */
    public final AppUILightTextView tvContract;

    public final AppUILightTextView tvExposure;

    /**
     * Filled from the view with id tv_magic_enhance.
     */
    public final AppUIRegularTextView tvElvoLia;

    /**
     * Filled from the view with id tv_smart_retouch_value.
     */
    public final AppUIRegularTextView tvSolvoVexValue;

    public final AppUILightTextView tvTemp;

    public final AppUILightTextView tvTint;

    public final AppUIRegularTextView tvWbReset;

    public final WBPanel wbPanel;

    /**
     * Private, so bind is the only way to build an instance. All 51 parameters are positional and
     * many share a type (20 ConstraintLayouts counting the root), so reordering them here or in
     * bind's call still compiles but puts views in the wrong fields; both lists must stay in the
     * same order.
     */
    private LayoutCyriLixBottomFragmentBinding(ConstraintLayout rootView,
            AdjustColorBar barContrast, AdjustColorBar barExposure,
            ConstraintLayout clBacklight, ConstraintLayout clBeauty,
            ConstraintLayout clBeautyOp, ConstraintLayout clBrightColor,
            ConstraintLayout clColor, ConstraintLayout clColorAdjustBar,
            ConstraintLayout clColorOp, ConstraintLayout clFirstPanel,
            ConstraintLayout clMagicBrightColor, ConstraintLayout clElvoLia,
            ConstraintLayout clMagicSoften, ConstraintLayout clMakeup,
            ConstraintLayout clSecondPanel, ConstraintLayout clShape,
            ConstraintLayout clSkin, ConstraintLayout clSolvoVex,
            ConstraintLayout clSoften, ConstraintLayout clTune,
            ConstraintLayout clWbText, FrameLayout flBeauty,
            FrameLayout flColor, Guideline guideLine,
            Guideline guideLine1, ImageView ivNone,
            LinearLayout llAiOptimized, LinearLayout llCategoryBar,
            LinearLayout llTab, LinearLayout llTab1,
            RelativeLayout rlBacklight, RelativeLayout rlBright,
            RelativeLayout rlMagicBright, RelativeLayout rlMagicSoften,
            RelativeLayout rlSoften, RecyclerView rvBeauty,
            RecyclerView rvCategoryTab, RecyclerView rvTab,
            ScrollOperateView svBeauty, ScrollOperateView svElvoLia,
            ScrollOperateView svSolvoVex, AppUIRegularTextView tvBeautyValue,
            AppUILightTextView tvContract, AppUILightTextView tvExposure,
            AppUIRegularTextView tvElvoLia,
            AppUIRegularTextView tvSolvoVexValue, AppUILightTextView tvTemp,
            AppUILightTextView tvTint, AppUIRegularTextView tvWbReset,
            WBPanel wbPanel) {
        // These are plain stores with no checks: non-null values rely entirely on bind having
        // verified each lookup first.
        this.rootView = rootView;
        this.barContrast = barContrast;
        this.barExposure = barExposure;
        this.clBacklight = clBacklight;
        this.clBeauty = clBeauty;
        this.clBeautyOp = clBeautyOp;
        this.clBrightColor = clBrightColor;
        this.clColor = clColor;
        this.clColorAdjustBar = clColorAdjustBar;
        this.clColorOp = clColorOp;
        this.clFirstPanel = clFirstPanel;
        this.clMagicBrightColor = clMagicBrightColor;
        this.clElvoLia = clElvoLia;
        this.clMagicSoften = clMagicSoften;
        this.clMakeup = clMakeup;
        this.clSecondPanel = clSecondPanel;
        this.clShape = clShape;
        this.clSkin = clSkin;
        this.clSolvoVex = clSolvoVex;
        this.clSoften = clSoften;
        this.clTune = clTune;
        this.clWbText = clWbText;
        this.flBeauty = flBeauty;
        this.flColor = flColor;
        this.guideLine = guideLine;
        this.guideLine1 = guideLine1;
        this.ivNone = ivNone;
        this.llAiOptimized = llAiOptimized;
        this.llCategoryBar = llCategoryBar;
        this.llTab = llTab;
        this.llTab1 = llTab1;
        this.rlBacklight = rlBacklight;
        this.rlBright = rlBright;
        this.rlMagicBright = rlMagicBright;
        this.rlMagicSoften = rlMagicSoften;
        this.rlSoften = rlSoften;
        this.rvBeauty = rvBeauty;
        this.rvCategoryTab = rvCategoryTab;
        this.rvTab = rvTab;
        this.svBeauty = svBeauty;
        this.svElvoLia = svElvoLia;
        this.svSolvoVex = svSolvoVex;
        this.tvBeautyValue = tvBeautyValue;
        this.tvContract = tvContract;
        this.tvExposure = tvExposure;
        this.tvElvoLia = tvElvoLia;
        this.tvSolvoVexValue = tvSolvoVexValue;
        this.tvTemp = tvTemp;
        this.tvTint = tvTint;
        this.tvWbReset = tvWbReset;
        this.wbPanel = wbPanel;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, which holds because
     * bind casts the root before constructing.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * and nothing is attached; the three-argument form is needed when the target container is
     * known.
     */
    public static LayoutCyriLixBottomFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls addView on it.
     */
    public static LayoutCyriLixBottomFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root rather than the parent;
        // a given parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.layout_camera_edit_bottom_fragment, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the returned root and the view passed to bind the
            // same object.
            parent.addView(root);
        }
        // bind gets the root whether or not it was attached, so missing children are reported the
        // same way in both cases.
        return bind(root);
    }

    /**
     * rootView must be the layout's ConstraintLayout root: the cast in the final constructor call
     * throws ClassCastException otherwise. A view with a matching id but a different class fails
     * its own cast the same way instead of being reported as missing.
     */
    public static LayoutCyriLixBottomFragmentBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // id is declared outside this labeled block so the throw after it can read it. Each break
        // leaves the block early, skips the return and lands on the throw with id still holding
        // the lookup that failed.
        missingId: {
            // Every step follows the same pattern: set id, look it up, stop on null. Example: if
            // bar_contrast exists but bar_exposure does not, id is R.id.bar_exposure when the
            // break runs, and no later lookup is tried.
            id = R.id.bar_contrast;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, so an id placed on the root would not match here.
            AdjustColorBar barContrast = (AdjustColorBar) ViewBindings.findChildViewById(rootView, id);
            if (barContrast == null) {
                break missingId;
            }

            id = R.id.bar_exposure;
            AdjustColorBar barExposure = (AdjustColorBar) ViewBindings.findChildViewById(rootView, id);
            if (barExposure == null) {
                break missingId;
            }

            id = R.id.cl_backlight;
            ConstraintLayout clBacklight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBacklight == null) {
                break missingId;
            }

            id = R.id.cl_beauty;
            ConstraintLayout clBeauty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBeauty == null) {
                break missingId;
            }

            id = R.id.cl_beauty_op;
            ConstraintLayout clBeautyOp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBeautyOp == null) {
                break missingId;
            }

            id = R.id.cl_bright_color;
            ConstraintLayout clBrightColor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBrightColor == null) {
                break missingId;
            }

            id = R.id.cl_color;
            ConstraintLayout clColor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clColor == null) {
                break missingId;
            }

            id = R.id.cl_color_adjust_bar;
            ConstraintLayout clColorAdjustBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clColorAdjustBar == null) {
                break missingId;
            }

            id = R.id.cl_color_op;
            ConstraintLayout clColorOp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clColorOp == null) {
                break missingId;
            }

            id = R.id.cl_first_panel;
            ConstraintLayout clFirstPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFirstPanel == null) {
                break missingId;
            }

            id = R.id.cl_magic_bright_color;
            ConstraintLayout clMagicBrightColor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMagicBrightColor == null) {
                break missingId;
            }

            // Here and in the sv_ and tv_ lookups below, ids and local names differ (magic_enhance
            // and smart_retouch ids feed the ElvoLia and SolvoVex views); renaming a field or
            // local changes nothing about which id is read.
            id = R.id.cl_magic_enhance;
            ConstraintLayout clElvoLia = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clElvoLia == null) {
                break missingId;
            }

            id = R.id.cl_magic_soften;
            ConstraintLayout clMagicSoften = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMagicSoften == null) {
                break missingId;
            }

            id = R.id.cl_makeup;
            ConstraintLayout clMakeup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMakeup == null) {
                break missingId;
            }

            id = R.id.cl_second_panel;
            ConstraintLayout clSecondPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSecondPanel == null) {
                break missingId;
            }

            id = R.id.cl_shape;
            ConstraintLayout clShape = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clShape == null) {
                break missingId;
            }

            id = R.id.cl_skin;
            ConstraintLayout clSkin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSkin == null) {
                break missingId;
            }

            id = R.id.cl_smart_retouch;
            ConstraintLayout clSolvoVex = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSolvoVex == null) {
                break missingId;
            }

            id = R.id.cl_soften;
            ConstraintLayout clSoften = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSoften == null) {
                break missingId;
            }

            id = R.id.cl_tune;
            ConstraintLayout clTune = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTune == null) {
                break missingId;
            }

            id = R.id.cl_wb_text;
            ConstraintLayout clWbText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clWbText == null) {
                break missingId;
            }

            id = R.id.fl_beauty;
            FrameLayout flBeauty = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBeauty == null) {
                break missingId;
            }

            id = R.id.fl_color;
            FrameLayout flColor = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flColor == null) {
                break missingId;
            }

            // Guidelines are ConstraintLayout helper views, but they are still required: a layout
            // without guide_line or guide_line_1 fails binding like any other missing view.
            id = R.id.guide_line;
            Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.guide_line_1;
            Guideline guideLine1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine1 == null) {
                break missingId;
            }

            id = R.id.iv_none;
            ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.ll_ai_optimized;
            LinearLayout llAiOptimized = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAiOptimized == null) {
                break missingId;
            }

            id = R.id.ll_category_bar;
            LinearLayout llCategoryBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCategoryBar == null) {
                break missingId;
            }

            id = R.id.ll_tab;
            LinearLayout llTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTab == null) {
                break missingId;
            }

            id = R.id.ll_tab_1;
            LinearLayout llTab1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTab1 == null) {
                break missingId;
            }

            id = R.id.rl_backlight;
            RelativeLayout rlBacklight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBacklight == null) {
                break missingId;
            }

            id = R.id.rl_bright;
            RelativeLayout rlBright = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBright == null) {
                break missingId;
            }

            id = R.id.rl_magic_bright;
            RelativeLayout rlMagicBright = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMagicBright == null) {
                break missingId;
            }

            id = R.id.rl_magic_soften;
            RelativeLayout rlMagicSoften = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMagicSoften == null) {
                break missingId;
            }

            id = R.id.rl_soften;
            RelativeLayout rlSoften = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSoften == null) {
                break missingId;
            }

            // This class sets no adapter or layout manager on the RecyclerViews; it only finds
            // them.
            id = R.id.rv_beauty;
            RecyclerView rvBeauty = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvBeauty == null) {
                break missingId;
            }

            id = R.id.rv_category_tab;
            RecyclerView rvCategoryTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCategoryTab == null) {
                break missingId;
            }

            id = R.id.rv_tab;
            RecyclerView rvTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTab == null) {
                break missingId;
            }

            // ScrollOperateView comes from the elvoLia edit page's bottomMenuFragment package;
            // bind only casts it and calls nothing on it.
            id = R.id.sv_beauty;
            ScrollOperateView svBeauty = (ScrollOperateView) ViewBindings.findChildViewById(rootView, id);
            if (svBeauty == null) {
                break missingId;
            }

            id = R.id.sv_magic_enhance;
            ScrollOperateView svElvoLia = (ScrollOperateView) ViewBindings.findChildViewById(rootView, id);
            if (svElvoLia == null) {
                break missingId;
            }

            id = R.id.sv_smart_retouch;
            ScrollOperateView svSolvoVex = (ScrollOperateView) ViewBindings.findChildViewById(rootView, id);
            if (svSolvoVex == null) {
                break missingId;
            }

            // Each cast names the exact class the field declares; a view of an unrelated class
            // with this id throws ClassCastException here rather than reaching the throw below.
            id = R.id.tv_beauty_value;
            AppUIRegularTextView tvBeautyValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeautyValue == null) {
                break missingId;
            }

            id = R.id.tv_contract;
            AppUILightTextView tvContract = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContract == null) {
                break missingId;
            }

            id = R.id.tv_exposure;
            AppUILightTextView tvExposure = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExposure == null) {
                break missingId;
            }

            id = R.id.tv_magic_enhance;
            AppUIRegularTextView tvElvoLia = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvElvoLia == null) {
                break missingId;
            }

            id = R.id.tv_smart_retouch_value;
            AppUIRegularTextView tvSolvoVexValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSolvoVexValue == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            AppUILightTextView tvTemp = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tv_tint;
            AppUILightTextView tvTint = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTint == null) {
                break missingId;
            }

            id = R.id.tv_wb_reset;
            AppUIRegularTextView tvWbReset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWbReset == null) {
                break missingId;
            }

            // Last lookup; if it succeeds, all 50 child views have been found.
            id = R.id.wb_panel;
            WBPanel wbPanel = (WBPanel) ViewBindings.findChildViewById(rootView, id);
            if (wbPanel == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The argument order must match the
            // constructor's parameter order exactly, and this root cast is where a
            // non-ConstraintLayout root fails.
            return new LayoutCyriLixBottomFragmentBinding((ConstraintLayout) rootView,
                    barContrast, barExposure, clBacklight, clBeauty, clBeautyOp, clBrightColor,
                    clColor, clColorAdjustBar, clColorOp, clFirstPanel, clMagicBrightColor,
                    clElvoLia, clMagicSoften, clMakeup, clSecondPanel, clShape, clSkin,
                    clSolvoVex, clSoften, clTune, clWbText, flBeauty, flColor, guideLine,
                    guideLine1, ivNone, llAiOptimized, llCategoryBar, llTab, llTab1, rlBacklight,
                    rlBright, rlMagicBright, rlMagicSoften, rlSoften, rvBeauty, rvCategoryTab,
                    rvTab, svBeauty, svElvoLia, svSolvoVex, tvBeautyValue, tvContract,
                    tvExposure, tvElvoLia, tvSolvoVexValue, tvTemp, tvTint, tvWbReset,
                    wbPanel);
        }
        // getResourceName returns a name of the form package:id/entry. Example: a layout lacking
        // wb_panel passes 49 lookups, and the message ends in id/wb_panel.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with gaps and
        // need no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
