/*
 * Binds the activity_coupon layout: a ConstraintLayout root and thirteen descendants, namely image
 * views, linear and relative layouts, a RecyclerView, two styled text views, a plain View and a
 * JalneZoFlowDialogContainerView. Both inflate overloads feed bind, which looks the views up in
 * declaration order and constructs the binding only when all thirteen are present. The first
 * absent view ends the lookup and is reported by resource name in a NullPointerException. The
 * fields are public and final, so callers read them directly and cannot reassign them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.JalneZoFlowDialogContainerView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivityCouponBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivNoCoupons;
    public final LinearLayout llPayBtn;
    /**
     * Unlike the other fields, this name does not follow its layout id: bind fills it from
     * R.id.purchase_restore_flow_dialog_container, so a missing-view error names that id rather
     * than the field.
     */
    public final JalneZoFlowDialogContainerView jalneZoFlowDialogContainer;
    public final RelativeLayout rlCoupons;
    /**
     * Declared as LinearLayout to match the cast in bind; if the layout gives this id another view
     * type, bind throws ClassCastException.
     */
    public final LinearLayout rlHowToUse;
    public final RelativeLayout rlNoCoupons;
    public final RelativeLayout rlOriginalPrice;
    public final RelativeLayout rlTopBar;
    public final RecyclerView rvCoupons;
    public final AppUIRegularTextView tvOrigForeverPrice;
    public final AppUIMediumTextView tvPayPrice;
    /**
     * Typed as plain View, so bind casts nothing for it and accepts any view class carrying this
     * id.
     */
    public final View vOriginalObliqueLine;

    /**
     * Private and called only from bind, after every lookup has returned non-null; the argument
     * order must stay aligned with the field assignments below.
     */
    private ActivityCouponBinding(ConstraintLayout rootView,
            ImageView ivBack,
            ImageView ivNoCoupons,
            LinearLayout llPayBtn,
            JalneZoFlowDialogContainerView jalneZoFlowDialogContainer,
            RelativeLayout rlCoupons,
            LinearLayout rlHowToUse,
            RelativeLayout rlNoCoupons,
            RelativeLayout rlOriginalPrice,
            RelativeLayout rlTopBar,
            RecyclerView rvCoupons,
            AppUIRegularTextView tvOrigForeverPrice,
            AppUIMediumTextView tvPayPrice,
            View vOriginalObliqueLine) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivNoCoupons = ivNoCoupons;
        this.llPayBtn = llPayBtn;
        this.jalneZoFlowDialogContainer = jalneZoFlowDialogContainer;
        this.rlCoupons = rlCoupons;
        this.rlHowToUse = rlHowToUse;
        this.rlNoCoupons = rlNoCoupons;
        this.rlOriginalPrice = rlOriginalPrice;
        this.rlTopBar = rlTopBar;
        this.rvCoupons = rvCoupons;
        this.tvOrigForeverPrice = tvOrigForeverPrice;
        this.tvPayPrice = tvPayPrice;
        this.vOriginalObliqueLine = vOriginalObliqueLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calls inflate with attachToRoot false whatever the flag, then adds the root itself, so bind
     * always gets the layout root; a true flag with a null parent fails at addView.
     */
    public static ActivityCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Thirteen lookups run one after another and the first null breaks out, so later views are
     * never searched and only one missing id is reported per call. For example, if ivBack is found
     * but ivNoCoupons is not, the exception names R.id.ivNoCoupons even if llPayBtn is also
     * absent.
     */
    public static ActivityCouponBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivNoCoupons;
            ImageView ivNoCoupons = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNoCoupons == null) {
                break missingId;
            }

            id = R.id.llPayBtn;
            LinearLayout llPayBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPayBtn == null) {
                break missingId;
            }

            // The lookup id is purchase_restore_flow_dialog_container, so renaming that id in the
            // layout requires changing this line, not the field name.
            id = R.id.purchase_restore_flow_dialog_container;
            JalneZoFlowDialogContainerView jalneZoFlowDialogContainer = (JalneZoFlowDialogContainerView) ViewBindings.findChildViewById(rootView, id);
            if (jalneZoFlowDialogContainer == null) {
                break missingId;
            }

            id = R.id.rlCoupons;
            RelativeLayout rlCoupons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCoupons == null) {
                break missingId;
            }

            id = R.id.rlHowToUse;
            LinearLayout rlHowToUse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlHowToUse == null) {
                break missingId;
            }

            id = R.id.rlNoCoupons;
            RelativeLayout rlNoCoupons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlNoCoupons == null) {
                break missingId;
            }

            id = R.id.rlOriginalPrice;
            RelativeLayout rlOriginalPrice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlOriginalPrice == null) {
                break missingId;
            }

            id = R.id.rlTopBar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rvCoupons;
            RecyclerView rvCoupons = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCoupons == null) {
                break missingId;
            }

            id = R.id.tvOrigForeverPrice;
            AppUIRegularTextView tvOrigForeverPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrigForeverPrice == null) {
                break missingId;
            }

            id = R.id.tvPayPrice;
            AppUIMediumTextView tvPayPrice = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayPrice == null) {
                break missingId;
            }

            id = R.id.vOriginalObliqueLine;
            // No cast is needed because the field type is View, so only the null check can fail
            // here.
            View vOriginalObliqueLine = ViewBindings.findChildViewById(rootView, id);
            if (vOriginalObliqueLine == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout at the top of activity_coupon; the argument
            // list must match the private constructor's parameter order exactly, since several
            // parameters share a type.
            return new ActivityCouponBinding((ConstraintLayout) rootView, ivBack, ivNoCoupons, llPayBtn,
                    jalneZoFlowDialogContainer, rlCoupons, rlHowToUse, rlNoCoupons, rlOriginalPrice, rlTopBar,
                    rvCoupons, tvOrigForeverPrice, tvPayPrice, vOriginalObliqueLine);
        }
        // id holds whichever lookup broke out last, and getResourceName gives its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
