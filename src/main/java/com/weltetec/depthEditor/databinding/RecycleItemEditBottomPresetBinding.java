/*
 * Binds the views of the recycle_item_edit_bottom_preset layout to typed final fields so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each of the six required children by id, casts each to its declared
 * type, and passes them all to the private constructor. If the root is not a RelativeLayout or any
 * child is absent, bind throws instead of returning a partly filled object. Once built, the object
 * only holds fixed references and has no mutable state.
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

public final class RecycleItemEditBottomPresetBinding implements ViewBinding {
    /**
     * This is the layout's own root. It stays private and is reached only through getRoot, which
     * narrows the return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivNewTag;

    @NonNull
    public final ShapeableImageView ivThumb;

    @NonNull
    public final ImageView ivVipLens;

    @NonNull
    public final RelativeLayout rlThumb;

    @NonNull
    public final AppUIRegularTextView tvName;

    /**
     * Typed as a plain View because bind applies no cast to it, so any view class carrying this id
     * is accepted.
     */
    @NonNull
    public final View vMask;

    private RecycleItemEditBottomPresetBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivNewTag, @NonNull ShapeableImageView ivThumb,
            @NonNull ImageView ivVipLens, @NonNull RelativeLayout rlThumb,
            @NonNull AppUIRegularTextView tvName, @NonNull View vMask) {
        this.rootView = rootView;
        this.ivNewTag = ivNewTag;
        this.ivThumb = ivThumb;
        this.ivVipLens = ivVipLens;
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
    public static RecycleItemEditBottomPresetBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created with no parent to derive layout params from and is left unattached,
        // so the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomPresetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so the inflater returns this layout's root and not
        // parent, which is the view bind needs. Passing parent still lets the inflater build
        // layout params that match the parent's type.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_preset, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true requires a non-null parent, because a null parent
            // throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomPresetBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after a break it names the first required view
        // that was absent. The order of the checks below decides which id is reported when several
        // views are missing.
        int id;
        missingId: {
            id = R.id.ivNewTag;
            // findChildViewById searches the children of rootView. The cast throws
            // ClassCastException if a view with this id exists but is not an ImageView.
            ImageView ivNewTag = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivNewTag);
            if (ivNewTag == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            ShapeableImageView ivThumb = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.ivThumb);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.ivVipLens;
            ImageView ivVipLens = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivVipLens);
            if (ivVipLens == null) {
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

            // This cast throws ClassCastException when bind is given a root that is not a
            // RelativeLayout, such as the root of another layout that happens to hold the same
            // ids.
            return new RecycleItemEditBottomPresetBinding((RelativeLayout) rootView, ivNewTag,
                    ivThumb, ivVipLens, rlThumb, tvName, vMask);
        }
        // For example, if only tvName is absent, id equals R.id.tvName here and the message ends
        // with that id's resource name, a string of the form package:id/tvName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
