/*
 * Gives typed references to the views of the page_edit_second_level_menu_tune_beauty layout, so
 * callers can reach them without their own lookups. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up each of forty children by resource id in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. Only when every child is
 * present does it build the binding through the private constructor. All references sit in final
 * fields, so the set is fixed for the binding's lifetime, and getRoot returns the same view that
 * bind received.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolix.pro.camera.cn.R;
import androidx.viewbinding.ViewBindings;
import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Implementing ViewBinding lets generic code ask for the root through getRoot without knowing this
 * class. The binding holds nothing but view references and never changes a view's state, so all
 * listeners, texts and visibility are left to the code that uses it.
 */
public final class PageEditSecondLevelMenuTuneBeautyBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. It is the exact view passed to bind, cast to
     * ConstraintLayout, so a layout whose top element has another class passes every child lookup
     * and then fails at that cast with a ClassCastException.
     */
    private final ConstraintLayout rootView;
    /**
     * First two lookups in bind, cl_custom then cl_mode. Because id2 starts at cl_custom's id, a
     * layout lacking that view is reported by its name even though no earlier step ran.
     */
    public final ConstraintLayout clCustom;
    public final ConstraintLayout clMode;
    /**
     * The three plain image buttons are found right after the two containers. Like every field
     * here they are never null once a binding exists, because bind returns only after each lookup
     * succeeded.
     */
    public final ImageView ivCancel;
    public final ImageView ivCustom;
    public final ImageView ivDone;
    /**
     * The suffixes Clear, Cream, Natural and Ruddy each recur in five fields: ivIcon,
     * ivIconDownload, ivIconDownloading, ll and tv. That gives twenty references in all. Nothing
     * in this class ties one suffix's views together, so code that shows or hides them per suffix
     * has to keep the five in step itself.
     */
    public final ImageView ivIconClear;
    public final ImageView ivIconCream;
    public final ImageView ivIconDownloadClear;
    public final ImageView ivIconDownloadCream;
    public final ImageView ivIconDownloadNatural;
    public final ImageView ivIconDownloadRuddy;
    public final ImageView ivIconDownloadingClear;
    public final ImageView ivIconDownloadingCream;
    public final ImageView ivIconDownloadingNatural;
    public final ImageView ivIconDownloadingRuddy;
    public final ImageView ivIconNatural;
    public final ImageView ivIconRuddy;
    /**
     * ivMode and ivVipIcon are looked up after the twelve suffixed icons and before the ll
     * containers, following the field order. Renaming their ids in the layout requires the
     * matching R.id constants in bind to change too.
     */
    public final ImageView ivMode;
    public final ImageView ivVipIcon;
    /**
     * Despite the ll prefix these four are RelativeLayout, while llNone is a LinearLayout. bind
     * casts to exactly these classes, so changing an element's class in the layout without
     * changing the field type and the cast gives a ClassCastException at bind time rather than the
     * missing-view message.
     */
    public final RelativeLayout llClear;
    public final RelativeLayout llCream;
    public final RelativeLayout llNatural;
    public final LinearLayout llNone;
    public final RelativeLayout llRuddy;
    /**
     * The two RelativeLayout containers are found after the ll group. rlMultiFaceChooseMask is
     * stored like any other child; the binding attaches no touch handling, so any masking
     * behaviour comes from its caller.
     */
    public final RelativeLayout rlBeautyLevel;
    public final RelativeLayout rlMultiFaceChooseMask;
    /**
     * These three views come from project and AndroidX classes. The binding only stores them and
     * sets no adapter, listener, range or value, so rvParams, sbBeauty and ruleTuneParams must be
     * configured by the caller before they show or report anything useful.
     */
    public final AccurateOKRuleView ruleTuneParams;
    public final RecyclerView rvParams;
    public final CustomSeekbarView sbBeauty;
    /**
     * The tab containers come after sbBeauty in lookup order. If either is missing from the
     * layout, id2 holds tab_custom or tab_mode at that moment and the exception names it.
     */
    public final ConstraintLayout tabCustom;
    public final ConstraintLayout tabMode;
    /**
     * Every text field is an AppUIRegularTextView except tvReset, which is an AppUILightTextView.
     * The casts in bind follow these declared classes, so the layout element for each id must be
     * that class or a subclass of it.
     */
    public final AppUIRegularTextView tvBeautyLevel;
    public final AppUIRegularTextView tvBeautyNumber;
    public final AppUIRegularTextView tvClear;
    public final AppUIRegularTextView tvCream;
    public final AppUIRegularTextView tvCustom;
    public final AppUIRegularTextView tvMode;
    public final AppUIRegularTextView tvNatural;
    public final AppUILightTextView tvReset;
    public final AppUIRegularTextView tvRuddy;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked non-null there. The constructor just copies each reference into its field without
     * further checks, and the parameter order is the contract that the call in bind must follow.
     */
    private PageEditSecondLevelMenuTuneBeautyBinding(ConstraintLayout rootView, ConstraintLayout clCustom,
            ConstraintLayout clMode, ImageView ivCancel, ImageView ivCustom, ImageView ivDone,
            ImageView ivIconClear, ImageView ivIconCream, ImageView ivIconDownloadClear,
            ImageView ivIconDownloadCream, ImageView ivIconDownloadNatural, ImageView ivIconDownloadRuddy,
            ImageView ivIconDownloadingClear, ImageView ivIconDownloadingCream, ImageView ivIconDownloadingNatural,
            ImageView ivIconDownloadingRuddy, ImageView ivIconNatural, ImageView ivIconRuddy, ImageView ivMode,
            ImageView ivVipIcon, RelativeLayout llClear, RelativeLayout llCream, RelativeLayout llNatural,
            LinearLayout llNone, RelativeLayout llRuddy, RelativeLayout rlBeautyLevel,
            RelativeLayout rlMultiFaceChooseMask, AccurateOKRuleView ruleTuneParams, RecyclerView rvParams,
            CustomSeekbarView sbBeauty, ConstraintLayout tabCustom, ConstraintLayout tabMode,
            AppUIRegularTextView tvBeautyLevel, AppUIRegularTextView tvBeautyNumber, AppUIRegularTextView tvClear,
            AppUIRegularTextView tvCream, AppUIRegularTextView tvCustom, AppUIRegularTextView tvMode,
            AppUIRegularTextView tvNatural, AppUILightTextView tvReset, AppUIRegularTextView tvRuddy) {
        // The root is stored apart from the forty children because it is not found by id. It is
        // the view handed to bind, so no child lookup can return it.
        this.rootView = rootView;
        this.clCustom = clCustom;
        this.clMode = clMode;
        this.ivCancel = ivCancel;
        this.ivCustom = ivCustom;
        this.ivDone = ivDone;
        this.ivIconClear = ivIconClear;
        this.ivIconCream = ivIconCream;
        this.ivIconDownloadClear = ivIconDownloadClear;
        this.ivIconDownloadCream = ivIconDownloadCream;
        this.ivIconDownloadNatural = ivIconDownloadNatural;
        this.ivIconDownloadRuddy = ivIconDownloadRuddy;
        this.ivIconDownloadingClear = ivIconDownloadingClear;
        this.ivIconDownloadingCream = ivIconDownloadingCream;
        this.ivIconDownloadingNatural = ivIconDownloadingNatural;
        this.ivIconDownloadingRuddy = ivIconDownloadingRuddy;
        this.ivIconNatural = ivIconNatural;
        this.ivIconRuddy = ivIconRuddy;
        this.ivMode = ivMode;
        this.ivVipIcon = ivVipIcon;
        this.llClear = llClear;
        this.llCream = llCream;
        this.llNatural = llNatural;
        this.llNone = llNone;
        this.llRuddy = llRuddy;
        this.rlBeautyLevel = rlBeautyLevel;
        this.rlMultiFaceChooseMask = rlMultiFaceChooseMask;
        this.ruleTuneParams = ruleTuneParams;
        this.rvParams = rvParams;
        this.sbBeauty = sbBeauty;
        this.tabCustom = tabCustom;
        this.tabMode = tabMode;
        this.tvBeautyLevel = tvBeautyLevel;
        this.tvBeautyNumber = tvBeautyNumber;
        this.tvClear = tvClear;
        this.tvCream = tvCream;
        this.tvCustom = tvCustom;
        this.tvMode = tvMode;
        this.tvNatural = tvNatural;
        this.tvReset = tvReset;
        this.tvRuddy = tvRuddy;
    }

    /**
     * The return type narrows View to ConstraintLayout, which the interface allows, so callers get
     * the concrete root class without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false. With no parent the inflater cannot build layout params for
     * the root, so the root element's layout_width and layout_height attributes are not applied,
     * and the caller supplies params when adding the view somewhere.
     */
    public static PageEditSecondLevelMenuTuneBeautyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, the addView call below throws a NullPointerException.
     */
    public static PageEditSecondLevelMenuTuneBeautyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachment is wanted. With true,
        // LayoutInflater returns the parent instead of the inflated root, and bind would then be
        // handed the parent. Passing parent still lets the inflater build the root's layout params
        // from the parent's type.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_beauty, parent, false);
        if (attachToParent) {
            // addView appends the root after the parent's existing children. It runs before bind,
            // so if bind then throws because a view is missing, the inflated view stays in parent.
            parent.addView(root);
        }
        // bind receives the inflated root itself, which is the top element of this layout, so its
        // cast to ConstraintLayout matches what the layout file declares.
        return bind(root);
    }

    /**
     * Expects the root view of this layout. findChildViewById searches only below the given view:
     * a view that is not a ViewGroup makes every lookup return null, so the exception would name
     * cl_custom. When two descendants share an id, the first match in child order is taken.
     */
    public static PageEditSecondLevelMenuTuneBeautyBinding bind(View view) {
        // id2 always holds the id about to be looked up. It starts at cl_custom because that is
        // the first lookup, and each later step overwrites it just before its own lookup, so at
        // the throw it names exactly the view that was not found.
        int id2 = R.id.cl_custom;
        // The cast is applied to the lookup result. A null result casts without error and is
        // caught by the check below, while a found view of the wrong class throws
        // ClassCastException here instead of reaching the missing-view message.
        ConstraintLayout clCustom = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_custom);
        // Each later lookup runs only inside the success branch of the one before. The first null
        // therefore skips every inner block, and control falls out of all the nesting to the code
        // after the last closing brace.
        if (clCustom != null) {
            // For example, when cl_custom is found but cl_mode is not, id2 becomes R.id.cl_mode,
            // the lookup returns null and this if fails. Every enclosing block then ends, and the
            // final statements turn id2 into a name ending in id/cl_mode for the exception
            // message.
            id2 = R.id.cl_mode;
            ConstraintLayout clMode = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_mode);
            if (clMode != null) {
                id2 = R.id.iv_cancel;
                ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cancel);
                if (ivCancel != null) {
                    id2 = R.id.iv_custom;
                    ImageView ivCustom = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_custom);
                    if (ivCustom != null) {
                        // Setting id2 before the lookup rather than after it matters. If the order
                        // were swapped, a missing iv_done would be reported under the previous id,
                        // iv_custom.
                        id2 = R.id.iv_done;
                        ImageView ivDone = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_done);
                        if (ivDone != null) {
                            id2 = R.id.iv_icon_clear;
                            ImageView ivIconClear = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon_clear);
                            if (ivIconClear != null) {
                                id2 = R.id.iv_icon_cream;
                                ImageView ivIconCream = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon_cream);
                                if (ivIconCream != null) {
                                    id2 = R.id.iv_icon_download_clear;
                                    // The download icons, then the downloading icons, are looked
                                    // up in the same Clear, Cream, Natural, Ruddy order used by
                                    // the field list, so the lookup order and the constructor
                                    // order line up group by group.
                                    ImageView ivIconDownloadClear = (ImageView) ViewBindings.findChildViewById(view,
                                            R.id.iv_icon_download_clear);
                                    if (ivIconDownloadClear != null) {
                                        id2 = R.id.iv_icon_download_cream;
                                        ImageView ivIconDownloadCream = (ImageView) ViewBindings.findChildViewById(view,
                                                R.id.iv_icon_download_cream);
                                        if (ivIconDownloadCream != null) {
                                            id2 = R.id.iv_icon_download_natural;
                                            ImageView ivIconDownloadNatural = (ImageView) ViewBindings.findChildViewById(view,
                                                    R.id.iv_icon_download_natural);
                                            if (ivIconDownloadNatural != null) {
                                                id2 = R.id.iv_icon_download_ruddy;
                                                ImageView ivIconDownloadRuddy = (ImageView) ViewBindings.findChildViewById(view,
                                                        R.id.iv_icon_download_ruddy);
                                                if (ivIconDownloadRuddy != null) {
                                                    id2 = R.id.iv_icon_downloading_clear;
                                                    ImageView ivIconDownloadingClear = (ImageView) ViewBindings.findChildViewById(view,
                                                            R.id.iv_icon_downloading_clear);
                                                    if (ivIconDownloadingClear != null) {
                                                        id2 = R.id.iv_icon_downloading_cream;
                                                        ImageView ivIconDownloadingCream = (ImageView) ViewBindings.findChildViewById(view,
                                                                R.id.iv_icon_downloading_cream);
                                                        if (ivIconDownloadingCream != null) {
                                                            id2 = R.id.iv_icon_downloading_natural;
                                                            ImageView ivIconDownloadingNatural = (ImageView) ViewBindings.findChildViewById(view,
                                                                    R.id.iv_icon_downloading_natural);
                                                            if (ivIconDownloadingNatural != null) {
                                                                id2 = R.id.iv_icon_downloading_ruddy;
                                                                ImageView ivIconDownloadingRuddy = (ImageView) ViewBindings.findChildViewById(view,
                                                                        R.id.iv_icon_downloading_ruddy);
                                                                if (ivIconDownloadingRuddy != null) {
                                                                    id2 = R.id.iv_icon_natural;
                                                                    ImageView ivIconNatural = (ImageView) ViewBindings.findChildViewById(view,
                                                                            R.id.iv_icon_natural);
                                                                    if (ivIconNatural != null) {
                                                                        id2 = R.id.iv_icon_ruddy;
                                                                        ImageView ivIconRuddy = (ImageView) ViewBindings.findChildViewById(view,
                                                                                R.id.iv_icon_ruddy);
                                                                        if (ivIconRuddy != null) {
                                                                            id2 = R.id.iv_mode;
                                                                            ImageView ivMode = (ImageView) ViewBindings.findChildViewById(view,
                                                                                    R.id.iv_mode);
                                                                            if (ivMode != null) {
                                                                                id2 = R.id.iv_vip_icon;
                                                                                ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(view,
                                                                                        R.id.iv_vip_icon);
                                                                                if (ivVipIcon != null) {
                                                                                    // From here the casts switch to RelativeLayout for
                                                                                    // the ll containers. The one exception is ll_none a
                                                                                    // few steps below, which is cast to LinearLayout.
                                                                                    id2 = R.id.ll_clear;
                                                                                    RelativeLayout llClear = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                            R.id.ll_clear);
                                                                                    if (llClear != null) {
                                                                                        id2 = R.id.ll_cream;
                                                                                        RelativeLayout llCream = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                                R.id.ll_cream);
                                                                                        if (llCream != null) {
                                                                                            id2 = R.id.ll_natural;
                                                                                            RelativeLayout llNatural = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                                    R.id.ll_natural);
                                                                                            if (llNatural != null) {
                                                                                                // ll_none is the only ll view cast to LinearLayout.
                                                                                                // A layout that makes it a RelativeLayout like its
                                                                                                // neighbours fails at this cast.
                                                                                                id2 = R.id.ll_none;
                                                                                                LinearLayout llNone = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                                                        R.id.ll_none);
                                                                                                if (llNone != null) {
                                                                                                    id2 = R.id.ll_ruddy;
                                                                                                    RelativeLayout llRuddy = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                                            R.id.ll_ruddy);
                                                                                                    if (llRuddy != null) {
                                                                                                        id2 = R.id.rl_beauty_level;
                                                                                                        RelativeLayout rlBeautyLevel = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                                                R.id.rl_beauty_level);
                                                                                                        if (rlBeautyLevel != null) {
                                                                                                            id2 = R.id.rl_multi_face_choose_mask;
                                                                                                            RelativeLayout rlMultiFaceChooseMask = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                                                    R.id.rl_multi_face_choose_mask);
                                                                                                            if (rlMultiFaceChooseMask != null) {
                                                                                                                // AccurateOKRuleView is a project class imported
                                                                                                                // from the edit views package. The lookup only needs
                                                                                                                // the found view to be an instance of it or a
                                                                                                                // subclass.
                                                                                                                id2 = R.id.rule_tune_params;
                                                                                                                AccurateOKRuleView ruleTuneParams = (AccurateOKRuleView) ViewBindings.findChildViewById(view,
                                                                                                                        R.id.rule_tune_params);
                                                                                                                if (ruleTuneParams != null) {
                                                                                                                    id2 = R.id.rv_params;
                                                                                                                    RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                                                                            R.id.rv_params);
                                                                                                                    if (rvParams != null) {
                                                                                                                        // sb_beauty is cast to CustomSeekbarView from the
                                                                                                                        // camera view package, not to a framework SeekBar
                                                                                                                        // class, so the layout element must be that class or
                                                                                                                        // a subclass.
                                                                                                                        id2 = R.id.sb_beauty;
                                                                                                                        CustomSeekbarView sbBeauty = (CustomSeekbarView) ViewBindings.findChildViewById(view,
                                                                                                                                R.id.sb_beauty);
                                                                                                                        if (sbBeauty != null) {
                                                                                                                            id2 = R.id.tab_custom;
                                                                                                                            ConstraintLayout tabCustom = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                                                                                    R.id.tab_custom);
                                                                                                                            if (tabCustom != null) {
                                                                                                                                id2 = R.id.tab_mode;
                                                                                                                                ConstraintLayout tabMode = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                                                                                        R.id.tab_mode);
                                                                                                                                if (tabMode != null) {
                                                                                                                                    id2 = R.id.tv_beauty_level;
                                                                                                                                    AppUIRegularTextView tvBeautyLevel = (AppUIRegularTextView) ViewBindings.findChildViewById(view,
                                                                                                                                            R.id.tv_beauty_level);
                                                                                                                                    if (tvBeautyLevel != null) {
                                                                                                                                        id2 = R.id.tv_beauty_number;
                                                                                                                                        AppUIRegularTextView tvBeautyNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(view,
                                                                                                                                                R.id.tv_beauty_number);
                                                                                                                                        if (tvBeautyNumber != null) {
                                                                                                                                            id2 = R.id.tv_clear;
                                                                                                                                            AppUIRegularTextView tvClear = (AppUIRegularTextView) ViewBindings.findChildViewById(view,
                                                                                                                                                    R.id.tv_clear);
                                                                                                                                            if (tvClear != null) {
                                                                                                                                                id2 = R.id.tv_cream;
                                                                                                                                                AppUIRegularTextView tvCream = (AppUIRegularTextView) ViewBindings.findChildViewById(view,
                                                                                                                                                        R.id.tv_cream);
                                                                                                                                                if (tvCream != null) {
                                                                                                                                                    id2 = R.id.tv_custom;
                                                                                                                                                    AppUIRegularTextView tvCustom = (AppUIRegularTextView) ViewBindings.findChildViewById(view,
                                                                                                                                                            R.id.tv_custom);
                                                                                                                                                    if (tvCustom != null) {
                                                                                                                                                        id2 = R.id.tv_mode;
                                                                                                                                                        AppUIRegularTextView tvMode = (AppUIRegularTextView) ViewBindings.findChildViewById(view,
                                                                                                                                                                R.id.tv_mode);
                                                                                                                                                        if (tvMode != null) {
                                                                                                                                                            id2 = R.id.tv_natural;
                                                                                                                                                            AppUIRegularTextView tvNatural = (AppUIRegularTextView) ViewBindings.findChildViewById(view,
                                                                                                                                                                    R.id.tv_natural);
                                                                                                                                                            if (tvNatural != null) {
                                                                                                                                                                id2 = R.id.tv_reset;
                                                                                                                                                                // tv_reset is the single child cast to
                                                                                                                                                                // AppUILightTextView; every other text child uses
                                                                                                                                                                // AppUIRegularTextView.
                                                                                                                                                                AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(view,
                                                                                                                                                                        R.id.tv_reset);
                                                                                                                                                                if (tvReset != null) {
                                                                                                                                                                    id2 = R.id.tv_ruddy;
                                                                                                                                                                    AppUIRegularTextView tvRuddy = (AppUIRegularTextView) ViewBindings.findChildViewById(view,
                                                                                                                                                                            R.id.tv_ruddy);
                                                                                                                                                                    // This innermost check is reached only after all
                                                                                                                                                                    // thirty-nine earlier lookups succeeded, so passing
                                                                                                                                                                    // it means every required child exists with the
                                                                                                                                                                    // expected class.
                                                                                                                                                                    if (tvRuddy != null) {
                                                                                                                                                                        // The root is cast to ConstraintLayout only at this
                                                                                                                                                                        // point, after all children were found. Arguments
                                                                                                                                                                        // must follow the constructor's parameter order
                                                                                                                                                                        // exactly. Many neighbours share the type ImageView
                                                                                                                                                                        // or AppUIRegularTextView, so swapping two would
                                                                                                                                                                        // still compile and would bind fields to the wrong
                                                                                                                                                                        // views.
                                                                                                                                                                        return new PageEditSecondLevelMenuTuneBeautyBinding((ConstraintLayout) view,
                                                                                                                                                                                clCustom, clMode, ivCancel, ivCustom, ivDone, ivIconClear, ivIconCream,
                                                                                                                                                                                ivIconDownloadClear, ivIconDownloadCream,
                                                                                                                                                                                ivIconDownloadNatural, ivIconDownloadRuddy,
                                                                                                                                                                                ivIconDownloadingClear, ivIconDownloadingCream,
                                                                                                                                                                                ivIconDownloadingNatural,
                                                                                                                                                                                ivIconDownloadingRuddy, ivIconNatural, ivIconRuddy, ivMode,
                                                                                                                                                                                ivVipIcon, llClear, llCream, llNatural, llNone, llRuddy,
                                                                                                                                                                                rlBeautyLevel,
                                                                                                                                                                                rlMultiFaceChooseMask, ruleTuneParams, rvParams, sbBeauty,
                                                                                                                                                                                tabCustom, tabMode, tvBeautyLevel, tvBeautyNumber, tvClear,
                                                                                                                                                                                tvCream, tvCustom, tvMode, tvNatural, tvReset, tvRuddy);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the success path returns from inside
        // the nesting. getResourceName gives the full name in package:type/entry form, so a
        // missing iv_done yields a string ending in id/iv_done.
        String missingId = view.getResources().getResourceName(id2);
        // The missing-view case is reported as a NullPointerException whose message is the fixed
        // prefix joined by concat to the resource name. Callers that want to recover must catch
        // that type; a wrongly typed view surfaces as a ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
