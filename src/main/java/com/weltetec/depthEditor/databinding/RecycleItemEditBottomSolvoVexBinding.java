/*
 * Binds five required children to typed final fields: ivNewTag, ivThumb, rlThumb, tvName and
 * vMask. The layout inflated is recycle_item_edit_bottom_smart_retouch, with a RelativeLayout
 * root. Both inflate overloads inflate that resource and pass the root to bind. bind checks each
 * id in a fixed order and either returns a fully populated binding or throws, naming the first
 * missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditBottomSolvoVexBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivNewTag;

    @NonNull
    public final ShapeableImageView ivThumb;

    @NonNull
    public final RelativeLayout rlThumb;

    @NonNull
    public final AppUIRegularTextView tvName;

    /**
     * Declared as View with no cast in bind, so any view type with this id is accepted.
     */
    @NonNull
    public final View vMask;

    private RecycleItemEditBottomSolvoVexBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivNewTag, @NonNull ShapeableImageView ivThumb,
            @NonNull RelativeLayout rlThumb, @NonNull AppUIRegularTextView tvName,
            @NonNull View vMask) {
        this.rootView = rootView;
        this.ivNewTag = ivNewTag;
        this.ivThumb = ivThumb;
        this.rlThumb = rlThumb;
        this.tvName = tvName;
        this.vMask = vMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomSolvoVexBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached root without parent layout params, and the caller decides where to
        // add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomSolvoVexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource inflated here is the smart_retouch layout. attachToRoot false keeps the
        // returned view as that layout's root instead of parent.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_smart_retouch, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomSolvoVexBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the message after a break identifies the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.ivNewTag;
            ImageView ivNewTag = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivNewTag);
            if (ivNewTag == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            // The cast throws ClassCastException if the view with this id is not a
            // ShapeableImageView.
            ShapeableImageView ivThumb = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.ivThumb);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.rlThumb;
            RelativeLayout rlThumb = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlThumb);
            if (rlThumb == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vMask;
            View vMask = ViewBindings.findChildViewById(rootView, R.id.vMask);
            if (vMask == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the root is not a RelativeLayout.
            return new RecycleItemEditBottomSolvoVexBinding((RelativeLayout) rootView, ivNewTag,
                    ivThumb, rlThumb, tvName, vMask);
        }
        // For example, a root missing both rlThumb and vMask reports rlThumb, because it is
        // checked first and the break skips the vMask lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
