/*
 * Wraps a detailed info row layout containing an expand container, three images, two nested
 * RecyclerViews and three text labels, one of them a medium-weight text view. The inflate
 * overloads build the tree and pass its root to bind, which looks up all nine children in a fixed
 * order and builds the holder through the private constructor only when every lookup succeeds. The
 * public final fields let an adapter reach each child without further searches; no state is shared
 * beyond these references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemPageEditDrabeRoViewTypeInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout expandContainer;

    public final ImageView ivIconPoint;

    public final ImageView ivThumb;

    public final ImageView ivVipIcon;

    /**
     * Two separate RecyclerViews live in this row, rvExpand and rvTipList; each needs its own
     * adapter set by the caller, as the holder only finds them.
     */
    public final RecyclerView rvExpand;

    public final RecyclerView rvTipList;

    public final AppUIRegularTextView tvBtnUse;

    public final AppUIRegularTextView tvDescribe;

    /**
     * Unlike the other labels this is a medium text view, so bind casts to that type and fails
     * with ClassCastException if the view under this id is not one.
     */
    public final AppUIMediumTextView tvName;

    private RvItemPageEditDrabeRoViewTypeInfoBinding(ConstraintLayout rootView,
            ConstraintLayout expandContainer, ImageView ivIconPoint, ImageView ivThumb,
            ImageView ivVipIcon, RecyclerView rvExpand, RecyclerView rvTipList,
            AppUIRegularTextView tvBtnUse, AppUIRegularTextView tvDescribe,
            AppUIMediumTextView tvName) {
        this.rootView = rootView;
        this.expandContainer = expandContainer;
        this.ivIconPoint = ivIconPoint;
        this.ivThumb = ivThumb;
        this.ivVipIcon = ivVipIcon;
        this.rvExpand = rvExpand;
        this.rvTipList = rvTipList;
        this.tvBtnUse = tvBtnUse;
        this.tvDescribe = tvDescribe;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemPageEditDrabeRoViewTypeInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemPageEditDrabeRoViewTypeInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; with attachToParent true the root is added to parent
        // afterwards, and with a null parent that step would throw.
        View root = inflater.inflate(R.layout.rv_item_page_edit_purchase_shop_view_type_info,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemPageEditDrabeRoViewTypeInfoBinding bind(View rootView) {
        int id;
        // Nine lookups run in declaration order from expandContainer to tvName, and id is updated
        // before each search so a break leaves the failing id behind. For example, if rvTipList is
        // missing, expandContainer through rvExpand resolve, the block exits with id equal to
        // R.id.rvTipList, and tvBtnUse onward are never looked up.
        missingId: {
            id = R.id.expandContainer;
            ConstraintLayout expandContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (expandContainer == null) {
                break missingId;
            }

            id = R.id.ivIconPoint;
            ImageView ivIconPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconPoint == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.ivVipIcon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.rvExpand;
            RecyclerView rvExpand = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvExpand == null) {
                break missingId;
            }

            id = R.id.rvTipList;
            RecyclerView rvTipList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTipList == null) {
                break missingId;
            }

            id = R.id.tvBtnUse;
            AppUIRegularTextView tvBtnUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBtnUse == null) {
                break missingId;
            }

            id = R.id.tvDescribe;
            AppUIRegularTextView tvDescribe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppUIMediumTextView tvName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Only reached after all nine children are found, so the holder never contains a null
            // field; the root is cast to ConstraintLayout here, after validation.
            return new RvItemPageEditDrabeRoViewTypeInfoBinding((ConstraintLayout) rootView,
                    expandContainer, ivIconPoint, ivThumb, ivVipIcon, rvExpand, rvTipList, tvBtnUse,
                    tvDescribe, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
