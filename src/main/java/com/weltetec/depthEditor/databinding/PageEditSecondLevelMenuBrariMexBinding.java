/*
 * Gives typed access to the views of layout page_edit_second_level_menu_portrait_reshape. The
 * inflate overloads build the view tree from that layout and pass its root to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind looks up fifteen child ids one after
 * another and stops at the first one that is absent; otherwise it hands every found view to the
 * private constructor. Every field is final and assigned once, so an instance stays tied to one
 * view tree.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot(). Instances come only
 * from bind, because the constructor is private.
 */
public final class PageEditSecondLevelMenuBrariMexBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind fills it by casting the view it was given to RelativeLayout, so
     * a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnReShape;

    @NonNull
    public final LinearLayout btnRestore;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final RelativeLayout rlPower;

    @NonNull
    public final RelativeLayout rlSize;

    /**
     * Bound to R.id.rule_power. bind casts the found view to AccurateOKRuleView, so the layout
     * must declare that type, or a subclass of it, under this id.
     */
    @NonNull
    public final AccurateOKRuleView rulePower;

    @NonNull
    public final AccurateOKRuleView ruleSize;

    @NonNull
    public final AppUILightTextView tvPower;

    @NonNull
    public final AppUILightTextView tvPowerValue;

    @NonNull
    public final AppUILightTextView tvReset;

    @NonNull
    public final AppUILightTextView tvSize;

    @NonNull
    public final AppUILightTextView tvSizeValue;

    /**
     * Private, so every instance passes through bind's null checks first. It only stores its
     * arguments and does no lookups of its own.
     */
    private PageEditSecondLevelMenuBrariMexBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btnReShape, @NonNull LinearLayout btnRestore, @NonNull ImageView ivCancel,
            @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon, @NonNull LinearLayout llTop,
            @NonNull RelativeLayout rlPower, @NonNull RelativeLayout rlSize,
            @NonNull AccurateOKRuleView rulePower, @NonNull AccurateOKRuleView ruleSize,
            @NonNull AppUILightTextView tvPower, @NonNull AppUILightTextView tvPowerValue,
            @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvSize,
            @NonNull AppUILightTextView tvSizeValue) {
        this.rootView = rootView;
        this.btnReShape = btnReShape;
        this.btnRestore = btnRestore;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivVipIcon = ivVipIcon;
        this.llTop = llTop;
        this.rlPower = rlPower;
        this.rlSize = rlSize;
        this.rulePower = rulePower;
        this.ruleSize = ruleSize;
        this.tvPower = tvPower;
        this.tvPowerValue = tvPowerValue;
        this.tvReset = tvReset;
        this.tvSize = tvSize;
        this.tvSizeValue = tvSizeValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent, equal to inflate(inflater, null, false). With no parent, the
     * inflater has nothing to build the root's layout params from.
     */
    @NonNull
    public static PageEditSecondLevelMenuBrariMexBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditSecondLevelMenuBrariMexBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false even when attaching. A non-null parent is still
        // used to build fitting layout params, and the view is added by hand below. Inflating with
        // attachToRoot true would return the parent instead of the layout's own root, and bind
        // would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_reshape, parent, false);
        // Passing attachToParent as true requires a non-null parent. With a null parent, addView
        // is invoked on null and throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a RelativeLayout that holds all fifteen ids below. It
     * never inflates anything itself.
     */
    @NonNull
    public static PageEditSecondLevelMenuBrariMexBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        missingId: {
            // Lookups run in a fixed order, so the first absent id is the one reported. For
            // example, if tv_size and tv_size_value were both missing, thirteen lookups would
            // succeed and the error would name tv_size.
            id = R.id.btn_re_shape;
            LinearLayout btnReShape = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnReShape == null) {
                break missingId;
            }

            id = R.id.btn_restore;
            LinearLayout btnRestore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnRestore == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_done;
            ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.rl_power;
            RelativeLayout rlPower = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPower == null) {
                break missingId;
            }

            id = R.id.rl_size;
            RelativeLayout rlSize = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSize == null) {
                break missingId;
            }

            id = R.id.rule_power;
            AccurateOKRuleView rulePower = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (rulePower == null) {
                break missingId;
            }

            id = R.id.rule_size;
            AccurateOKRuleView ruleSize = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleSize == null) {
                break missingId;
            }

            id = R.id.tv_power;
            AppUILightTextView tvPower = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPower == null) {
                break missingId;
            }

            id = R.id.tv_power_value;
            AppUILightTextView tvPowerValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPowerValue == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_size;
            AppUILightTextView tvSize = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_size_value;
            AppUILightTextView tvSizeValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSizeValue == null) {
                break missingId;
            }

            // Every local is non-null here. The root is cast only after all children are found, so
            // a missing child is reported before a wrong root type would be.
            return new PageEditSecondLevelMenuBrariMexBinding((RelativeLayout) rootView,
                    btnReShape, btnRestore, ivCancel, ivDone, ivVipIcon, llTop, rlPower, rlSize,
                    rulePower, ruleSize, tvPower, tvPowerValue, tvReset, tvSize, tvSizeValue);
        }
        // Converts the numeric id kept from the failed lookup into its resource name, so the
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding ends with an exception rather than returning a half-filled object, so no field
        // of a returned binding is ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
