/*
 * Binds the activity_edit_tutorial layout to four typed fields under a settings-package
 * PageRootViewGroup root. Both inflate overloads end in bind. bind requires every child to exist
 * and throws, naming the first missing id, otherwise.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditTutorialBinding implements ViewBinding {
    /**
     * Returned by getRoot with its PageRootViewGroup type, so no cast is needed by callers.
     */
    private final PageRootViewGroup rootView;

    public final ImageView ivBack;

    public final RelativeLayout rlTopBar;

    public final RecyclerView rvGroup;

    public final RecyclerView rvGroupItem;

    private ActivityEditTutorialBinding(PageRootViewGroup rootView,
                                        ImageView ivBack,
                                        RelativeLayout rlTopBar,
                                        RecyclerView rvGroup,
                                        RecyclerView rvGroupItem) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlTopBar = rlTopBar;
        this.rvGroup = rvGroup;
        this.rvGroupItem = rvGroupItem;
    }

    @Override
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root is returned detached.
     */
    public static ActivityEditTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditTutorialBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent,
                                                      boolean attachToParent) {
        // Parent is used for layout params, and the addView below attaches the root only on
        // request. That request needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditTutorialBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one jumps to the error below.
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the absent child.
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rv_group;
            RecyclerView rvGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGroup == null) {
                break missingId;
            }

            id = R.id.rv_group_item;
            RecyclerView rvGroupItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGroupItem == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null. The root cast throws
            // ClassCastException if the layout's root is not a PageRootViewGroup.
            return new ActivityEditTutorialBinding((PageRootViewGroup) rootView, ivBack, rlTopBar,
                    rvGroup, rvGroupItem);
        }
        // For example, if iv_back and rl_top_bar are found but rv_group is not, id holds
        // R.id.rv_group and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
