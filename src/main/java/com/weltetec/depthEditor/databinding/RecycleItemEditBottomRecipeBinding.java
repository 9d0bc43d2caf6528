/*
 * Binds the recycle_item_edit_bottom_recipe layout, a RelativeLayout root, to five required child
 * fields: ivDelete, ivThumb, rlThumb, tvName and vMask. Both inflate overloads inflate the layout
 * resource and delegate to bind. bind resolves each id in turn, casts the view to its field type,
 * and builds the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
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

public final class RecycleItemEditBottomRecipeBinding implements ViewBinding {
    /**
     * This is the layout's root, returned by getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ShapeableImageView ivThumb;

    @NonNull
    public final RelativeLayout rlThumb;

    @NonNull
    public final AppUIRegularTextView tvName;

    /**
     * Stored without a cast, so its exact view class is not checked.
     */
    @NonNull
    public final View vMask;

    private RecycleItemEditBottomRecipeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivDelete, @NonNull ShapeableImageView ivThumb,
            @NonNull RelativeLayout rlThumb, @NonNull AppUIRegularTextView tvName,
            @NonNull View vMask) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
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
    public static RecycleItemEditBottomRecipeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomRecipeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout's root. Passing
        // parent still gives the root layout params of the parent's kind.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_recipe, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, because a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomRecipeBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so the error path below always reports the lookup
        // that failed first, in the order listed.
        int id;
        missingId: {
            id = R.id.ivDelete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDelete);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            // The cast requires a ShapeableImageView. A plain ImageView with this id would throw
            // ClassCastException even though findChildViewById found it.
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

            // The root cast fails with ClassCastException if bind receives a view whose root is
            // not a RelativeLayout.
            return new RecycleItemEditBottomRecipeBinding((RelativeLayout) rootView, ivDelete,
                    ivThumb, rlThumb, tvName, vMask);
        }
        // For example, if ivDelete is absent, the first check breaks with id equal to
        // R.id.ivDelete, and the later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
