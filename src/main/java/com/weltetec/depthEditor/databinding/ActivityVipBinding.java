/*
 * Gives typed access to the VIP screen's views: a ConstraintLayout root and twenty-seven required
 * children held in public final fields. Both inflate overloads build the tree from
 * R.layout.activity_vip and hand its root to bind, which can also be used on a tree that already
 * exists. bind looks up the ids in the order the fields are declared and calls the private
 * constructor only when every one is found, so no field of a binding is ever null. The first
 * missing id stops the lookups and is reported by resource name in a NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.JalneZoFlowDialogContainerView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class ActivityVipBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; every child field below refers to a view found
     * inside this tree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * These three ConstraintLayout fields are children looked up by id. They are distinct from the
     * root even though they share its type.
     */
    @NonNull
    public final ConstraintLayout clVipBottomBtn;

    @NonNull
    public final ConstraintLayout clVipTopBanner;

    @NonNull
    public final ConstraintLayout clVipTopBannerPurchase;

    /**
     * Each of the eight ivResource ImageViews is filled from the id of the same name. Nothing in
     * this class sets what they show.
     */
    @NonNull
    public final ImageView ivResource11;

    @NonNull
    public final ImageView ivResource12;

    @NonNull
    public final ImageView ivResource13;

    @NonNull
    public final ImageView ivResource14;

    @NonNull
    public final ImageView ivResource21;

    @NonNull
    public final ImageView ivResource22;

    @NonNull
    public final ImageView ivResource23;

    @NonNull
    public final ImageView ivResource24;

    @NonNull
    public final ImageView ivTopCancel;

    @NonNull
    public final ImageView ivVipTopBannerBg;

    @NonNull
    public final ImageView ivVipTopBannerDiamond;

    @NonNull
    public final ImageView ivVipTopBannerUserIcon;

    /**
     * llBanner, rvBanner and tvBannerTitle come from the ids ll_banner, rv_banner and
     * tv_banner_title, so their field names do not match the ids one to one. Search the layout by
     * the underscore form.
     */
    @NonNull
    public final LinearLayout llBanner;

    @NonNull
    public final LinearLayout llClassificationTitle;

    /**
     * The custom container view is bound like any other child. bind only checks that it exists and
     * does no setup on it.
     */
    @NonNull
    public final JalneZoFlowDialogContainerView jalneZoFlowDialogContainer;

    @NonNull
    public final RecyclerView rvBanner;

    @NonNull
    public final ScrollView sv;

    @NonNull
    public final AppUIMediumTextView tvBannerTitle;

    @NonNull
    public final AppUISemiBoldTextView tvInitTitle;

    @NonNull
    public final AppUIRegularTextView tvOtherPlan;

    @NonNull
    public final AppUIMediumTextView tvVipTopBannerBtnInitPrice;

    @NonNull
    public final AppUIMediumTextView tvVipTopBannerPrice;

    @NonNull
    public final AppUIMediumTextView tvVipType;

    @NonNull
    public final AppUISemiBoldTextView tvYearlyVipBtn;

    /**
     * Takes the root, then the twenty-seven children in field order. Twelve parameters are
     * ImageView and four are AppUIMediumTextView, so two swapped arguments of the same type would
     * compile and silently bind the wrong views. The call in bind must keep this order.
     */
    private ActivityVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clVipBottomBtn, @NonNull ConstraintLayout clVipTopBanner,
            @NonNull ConstraintLayout clVipTopBannerPurchase, @NonNull ImageView ivResource11,
            @NonNull ImageView ivResource12, @NonNull ImageView ivResource13,
            @NonNull ImageView ivResource14, @NonNull ImageView ivResource21,
            @NonNull ImageView ivResource22, @NonNull ImageView ivResource23,
            @NonNull ImageView ivResource24, @NonNull ImageView ivTopCancel,
            @NonNull ImageView ivVipTopBannerBg, @NonNull ImageView ivVipTopBannerDiamond,
            @NonNull ImageView ivVipTopBannerUserIcon, @NonNull LinearLayout llBanner,
            @NonNull LinearLayout llClassificationTitle,
            @NonNull JalneZoFlowDialogContainerView jalneZoFlowDialogContainer,
            @NonNull RecyclerView rvBanner, @NonNull ScrollView sv,
            @NonNull AppUIMediumTextView tvBannerTitle, @NonNull AppUISemiBoldTextView tvInitTitle,
            @NonNull AppUIRegularTextView tvOtherPlan,
            @NonNull AppUIMediumTextView tvVipTopBannerBtnInitPrice,
            @NonNull AppUIMediumTextView tvVipTopBannerPrice,
            @NonNull AppUIMediumTextView tvVipType,
            @NonNull AppUISemiBoldTextView tvYearlyVipBtn) {
        this.rootView = rootView;
        this.clVipBottomBtn = clVipBottomBtn;
        this.clVipTopBanner = clVipTopBanner;
        this.clVipTopBannerPurchase = clVipTopBannerPurchase;
        this.ivResource11 = ivResource11;
        this.ivResource12 = ivResource12;
        this.ivResource13 = ivResource13;
        this.ivResource14 = ivResource14;
        this.ivResource21 = ivResource21;
        this.ivResource22 = ivResource22;
        this.ivResource23 = ivResource23;
        this.ivResource24 = ivResource24;
        this.ivTopCancel = ivTopCancel;
        this.ivVipTopBannerBg = ivVipTopBannerBg;
        this.ivVipTopBannerDiamond = ivVipTopBannerDiamond;
        this.ivVipTopBannerUserIcon = ivVipTopBannerUserIcon;
        this.llBanner = llBanner;
        this.llClassificationTitle = llClassificationTitle;
        this.jalneZoFlowDialogContainer = jalneZoFlowDialogContainer;
        this.rvBanner = rvBanner;
        this.sv = sv;
        this.tvBannerTitle = tvBannerTitle;
        this.tvInitTitle = tvInitTitle;
        this.tvOtherPlan = tvOtherPlan;
        this.tvVipTopBannerBtnInitPrice = tvVipTopBannerBtnInitPrice;
        this.tvVipTopBannerPrice = tvVipTopBannerPrice;
        this.tvVipType = tvVipType;
        this.tvYearlyVipBtn = tvYearlyVipBtn;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root as
     * one without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without a container's layout params and is
        // left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the root layout params that
        // suit the parent. It also keeps root equal to the layout's own root, so bind searches the
        // right tree.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        // When this is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block, past the return, to the error code after it.
        // Example: if ivResource21 is absent, the seven views found before it are dropped, id is
        // left as R.id.ivResource21, and the message names it. The nineteen ids after it are not
        // checked, so a second absent id shows up only on a later call, once this one exists.
        missingId: {
            id = R.id.clVipBottomBtn;
            // The generic lookup result is assigned to a typed local. A view of a different class
            // under this id therefore throws ClassCastException at this line instead of reaching
            // the missing-id path.
            ConstraintLayout clVipBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (clVipBottomBtn == null) {
                break missingId;
            }

            id = R.id.clVipTopBanner;
            ConstraintLayout clVipTopBanner = ViewBindings.findChildViewById(rootView, id);
            if (clVipTopBanner == null) {
                break missingId;
            }

            id = R.id.clVipTopBannerPurchase;
            ConstraintLayout clVipTopBannerPurchase = ViewBindings.findChildViewById(rootView, id);
            if (clVipTopBannerPurchase == null) {
                break missingId;
            }

            id = R.id.ivResource11;
            ImageView ivResource11 = ViewBindings.findChildViewById(rootView, id);
            if (ivResource11 == null) {
                break missingId;
            }

            id = R.id.ivResource12;
            ImageView ivResource12 = ViewBindings.findChildViewById(rootView, id);
            if (ivResource12 == null) {
                break missingId;
            }

            id = R.id.ivResource13;
            ImageView ivResource13 = ViewBindings.findChildViewById(rootView, id);
            if (ivResource13 == null) {
                break missingId;
            }

            id = R.id.ivResource14;
            ImageView ivResource14 = ViewBindings.findChildViewById(rootView, id);
            if (ivResource14 == null) {
                break missingId;
            }

            id = R.id.ivResource21;
            ImageView ivResource21 = ViewBindings.findChildViewById(rootView, id);
            if (ivResource21 == null) {
                break missingId;
            }

            id = R.id.ivResource22;
            ImageView ivResource22 = ViewBindings.findChildViewById(rootView, id);
            if (ivResource22 == null) {
                break missingId;
            }

            id = R.id.ivResource23;
            ImageView ivResource23 = ViewBindings.findChildViewById(rootView, id);
            if (ivResource23 == null) {
                break missingId;
            }

            id = R.id.ivResource24;
            ImageView ivResource24 = ViewBindings.findChildViewById(rootView, id);
            if (ivResource24 == null) {
                break missingId;
            }

            id = R.id.ivTopCancel;
            ImageView ivTopCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivTopCancel == null) {
                break missingId;
            }

            id = R.id.ivVipTopBannerBg;
            ImageView ivVipTopBannerBg = ViewBindings.findChildViewById(rootView, id);
            if (ivVipTopBannerBg == null) {
                break missingId;
            }

            id = R.id.ivVipTopBannerDiamond;
            ImageView ivVipTopBannerDiamond = ViewBindings.findChildViewById(rootView, id);
            if (ivVipTopBannerDiamond == null) {
                break missingId;
            }

            id = R.id.ivVipTopBannerUserIcon;
            ImageView ivVipTopBannerUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipTopBannerUserIcon == null) {
                break missingId;
            }

            id = R.id.ll_banner;
            LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
            if (llBanner == null) {
                break missingId;
            }

            id = R.id.llClassificationTitle;
            LinearLayout llClassificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (llClassificationTitle == null) {
                break missingId;
            }

            id = R.id.jalneZoFlowDialogContainer;
            JalneZoFlowDialogContainerView jalneZoFlowDialogContainer = ViewBindings.findChildViewById(rootView, id);
            if (jalneZoFlowDialogContainer == null) {
                break missingId;
            }

            // Only the RecyclerView itself is fetched; no adapter or layout manager is set here.
            // Without a layout manager it lays out no items, so the caller has to supply both.
            id = R.id.rv_banner;
            RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
            if (rvBanner == null) {
                break missingId;
            }

            id = R.id.sv;
            ScrollView sv = ViewBindings.findChildViewById(rootView, id);
            if (sv == null) {
                break missingId;
            }

            id = R.id.tv_banner_title;
            AppUIMediumTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTitle == null) {
                break missingId;
            }

            id = R.id.tvInitTitle;
            AppUISemiBoldTextView tvInitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInitTitle == null) {
                break missingId;
            }

            id = R.id.tvOtherPlan;
            AppUIRegularTextView tvOtherPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherPlan == null) {
                break missingId;
            }

            id = R.id.tvVipTopBannerBtnInitPrice;
            AppUIMediumTextView tvVipTopBannerBtnInitPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTopBannerBtnInitPrice == null) {
                break missingId;
            }

            id = R.id.tvVipTopBannerPrice;
            AppUIMediumTextView tvVipTopBannerPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTopBannerPrice == null) {
                break missingId;
            }

            id = R.id.tvVipType;
            AppUIMediumTextView tvVipType = ViewBindings.findChildViewById(rootView, id);
            if (tvVipType == null) {
                break missingId;
            }

            // This is the last lookup, so reaching this null check means all twenty-six before it
            // succeeded.
            id = R.id.tvYearlyVipBtn;
            AppUISemiBoldTextView tvYearlyVipBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyVipBtn == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException, even after all twenty-seven lookups succeeded.
            return new ActivityVipBinding((ConstraintLayout) rootView, clVipBottomBtn, clVipTopBanner,
                    clVipTopBannerPurchase, ivResource11, ivResource12, ivResource13, ivResource14, ivResource21,
                    ivResource22, ivResource23, ivResource24, ivTopCancel, ivVipTopBannerBg, ivVipTopBannerDiamond,
                    ivVipTopBannerUserIcon, llBanner, llClassificationTitle, jalneZoFlowDialogContainer,
                    rvBanner, sv, tvBannerTitle, tvInitTitle, tvOtherPlan, tvVipTopBannerBtnInitPrice,
                    tvVipTopBannerPrice, tvVipType, tvYearlyVipBtn);
        }
        // id still holds the id that failed, and getResourceName gives its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps a partly bound object from ever reaching
        // callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
