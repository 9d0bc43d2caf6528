/*
 * Binds a ConstraintLayout-rooted layout to three required children, two RecyclerViews and an
 * AppUIRegularTextView, and exposes them as final fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by ID in a fixed order and returns a
 * binding only when all three are present. If any lookup fails, bind throws a NullPointerException
 * naming that ID and never returns a partial binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditSecondLevelMenuFrameFrameEditViewBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. bind casts the root to ConstraintLayout, so the layout's
     * top-level element must be one or binding fails with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView rvColorList;

    public final RecyclerView rvTextureList;

    public final AppUIRegularTextView tvLabelTexture;

    private PageEditSecondLevelMenuFrameFrameEditViewBinding(ConstraintLayout rootView, RecyclerView rvColorList, RecyclerView rvTextureList, AppUIRegularTextView tvLabelTexture) {
        this.rootView = rootView;
        this.rvColorList = rvColorList;
        this.rvTextureList = rvTextureList;
        this.tvLabelTexture = tvLabelTexture;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuFrameFrameEditViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached, so
        // the caller adds it wherever it is needed.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameFrameEditViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. Attaching is done explicitly below, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(2131558990, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameFrameEditViewBinding bind(View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.rv_color_list;
            // findChildViewById searches rootView's descendants. The cast assumes the view holding
            // this ID is a RecyclerView.
            RecyclerView rvColorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvColorList == null) {
                break missingId;
            }

            id = R.id.rv_texture_list;
            RecyclerView rvTextureList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTextureList == null) {
                break missingId;
            }

            id = R.id.tv_label_texture;
            AppUIRegularTextView tvLabelTexture = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelTexture == null) {
                break missingId;
            }

            return new PageEditSecondLevelMenuFrameFrameEditViewBinding((ConstraintLayout) rootView,
                    rvColorList, rvTextureList, tvLabelTexture);
        }
        // id still holds the ID of the failed lookup. If rv_color_list is found but
        // rv_texture_list is not, the message ends with id/rv_texture_list and tv_label_texture is
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
