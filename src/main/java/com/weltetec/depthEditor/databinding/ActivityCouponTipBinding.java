/*
 * Binds the activity_coupon_tip layout, a ConstraintLayout holding an ImageView, a LinearLayout, a
 * JalneZoFlowDialogContainerView, a RelativeLayout and two styled text views. Both inflate
 * overloads inflate without attaching and hand the root to bind, which looks the six views up in
 * field order. The binding is built only if all six are found; otherwise the first missing id is
 * reported through a NullPointerException.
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

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.JalneZoFlowDialogContainerView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class ActivityCouponTipBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout llPayBtn;
    /**
     * Filled from R.id.purchase_restore_flow_dialog_container, the same id used in the coupon
     * layout binding, so an error for this view reports that id and not the field name.
     */
    public final JalneZoFlowDialogContainerView jalneZoFlowDialogContainer;
    public final RelativeLayout rlTopBar;
    public final AppUILightTextView tvContent;
    public final AppUIMediumTextView tvMonthlyPrice;

    private ActivityCouponTipBinding(ConstraintLayout rootView,
            ImageView ivBack,
            LinearLayout llPayBtn,
            JalneZoFlowDialogContainerView jalneZoFlowDialogContainer,
            RelativeLayout rlTopBar,
            AppUILightTextView tvContent,
            AppUIMediumTextView tvMonthlyPrice) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llPayBtn = llPayBtn;
        this.jalneZoFlowDialogContainer = jalneZoFlowDialogContainer;
        this.rlTopBar = rlTopBar;
        this.tvContent = tvContent;
        this.tvMonthlyPrice = tvMonthlyPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCouponTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and attaches manually when asked, so bind works on the layout root;
     * parent must be non-null when attachToParent is true.
     */
    public static ActivityCouponTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coupon_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sets id before each search so the failing lookup can be named after the break. For example,
     * if ivBack, llPayBtn and the dialog container are found but rlTopBar is not, the fourth break
     * leaves id at R.id.rlTopBar, and tvContent and tvMonthlyPrice are not searched.
     */
    public static ActivityCouponTipBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llPayBtn;
            LinearLayout llPayBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPayBtn == null) {
                break missingId;
            }

            // A view with this id but a different class makes this cast throw ClassCastException
            // instead of taking the missing-view path.
            id = R.id.purchase_restore_flow_dialog_container;
            JalneZoFlowDialogContainerView jalneZoFlowDialogContainer = (JalneZoFlowDialogContainerView) ViewBindings.findChildViewById(rootView, id);
            if (jalneZoFlowDialogContainer == null) {
                break missingId;
            }

            id = R.id.rlTopBar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppUILightTextView tvContent = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvMonthlyPrice;
            AppUIMediumTextView tvMonthlyPrice = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyPrice == null) {
                break missingId;
            }

            // All six lookups returned views here, so each public field is non-null; a root that
            // is not a ConstraintLayout fails at this cast.
            return new ActivityCouponTipBinding((ConstraintLayout) rootView, ivBack, llPayBtn,
                    jalneZoFlowDialogContainer, rlTopBar, tvContent, tvMonthlyPrice);
        }
        // getResourceName turns the numeric id left by the failing step into a readable
        // package:type/entry string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
