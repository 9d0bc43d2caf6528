/*
 * Binds the recycle_item_edit_tutorial_special_item layout, a FrameLayout root with a thumbnail
 * image and a text view, to typed fields; inflate inflates the layout and hands its root to bind.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditTutorialSpecialItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView ivThumbnail;

    public final AppUIRegularTextView tvContent;

    private RecycleItemEditTutorialSpecialItemBinding(FrameLayout frameLayout, ImageView imageView, AppUIRegularTextView appUIRegularTextView) {
        this.rootView = frameLayout;
        this.ivThumbnail = imageView;
        this.tvContent = appUIRegularTextView;
    }

    public static RecycleItemEditTutorialSpecialItemBinding bind(View view) {
        // i is set to each ID before its search, so if ivThumbnail is found but tvContent is not,
        // the message names tvContent.
        int i = R.id.ivThumbnail;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivThumbnail);
        if (imageView != null) {
            i = R.id.tvContent;
            AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tvContent);
            if (appUIRegularTextView != null) {
                // Both children were found, so every field of the binding is non-null; the root is
                // cast to FrameLayout.
                return new RecycleItemEditTutorialSpecialItemBinding((FrameLayout) view, imageView, appUIRegularTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RecycleItemEditTutorialSpecialItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RecycleItemEditTutorialSpecialItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached so the return value is the layout root; when z is true it is then
        // added to viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.recycle_item_edit_tutorial_special_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public FrameLayout getRoot() {
        // Returns the root given to bind, typed as FrameLayout.
        return this.rootView;
    }
}
