/*
 * Binds the recycle_item_edit_tune_mask_side_bar layout, a RelativeLayout root, to two ImageViews
 * and a Material ShapeableImageView. bind finds them by ID in order and throws with the name of
 * the first one missing. inflate inflates the layout and passes its root to bind.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;

public final class RecycleItemEditValvoVelSideBarBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivDefMask;

    public final ImageView ivDelete;

    /**
     * ShapeableImageView comes from the Material library and extends ImageView; the view under
     * this ID must be that class or a subclass for bind's cast to succeed.
     */
    public final ShapeableImageView ivMaskThumbnail;

    private RecycleItemEditValvoVelSideBarBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ShapeableImageView shapeableImageView) {
        this.rootView = relativeLayout;
        this.ivDefMask = imageView;
        this.ivDelete = imageView2;
        this.ivMaskThumbnail = shapeableImageView;
    }

    public static RecycleItemEditValvoVelSideBarBinding bind(View view) {
        // i follows the lookup in progress; with ivDefMask and ivDelete present but
        // ivMaskThumbnail missing, the exception names ivMaskThumbnail.
        int i = R.id.ivDefMask;
        ImageView findChildViewById = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDefMask);
        if (findChildViewById != null) {
            i = R.id.ivDelete;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDelete);
            if (imageView != null) {
                i = R.id.ivMaskThumbnail;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivMaskThumbnail);
                if (shapeableImageView != null) {
                    // All three lookups returned non-null, and the root is cast to RelativeLayout,
                    // which throws ClassCastException for any other root type.
                    return new RecycleItemEditValvoVelSideBarBinding((RelativeLayout) view, findChildViewById, imageView, shapeableImageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RecycleItemEditValvoVelSideBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RecycleItemEditValvoVelSideBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the call returns the layout root; z true adds it to viewGroup
        // afterwards and requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.recycle_item_edit_tune_mask_side_bar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
