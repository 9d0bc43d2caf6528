/*
 * Binds the children of the recycle_item_enhance_task layout to typed fields, so callers reach
 * each view without searching for it themselves. inflate builds the layout and hands its root to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up twelve
 * children by ID in a fixed order and casts each one to the type of its field. It builds the
 * object only when every lookup succeeds, and otherwise throws an exception naming the first ID it
 * could not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.utils.view.RadiusRelativeLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemBelleDorBinding implements ViewBinding {
    /**
     * Root of the layout, the same object passed to bind, kept private and exposed only through
     * getRoot.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivLoadingIcon;

    public final ImageView ivTaskError;

    public final ImageView ivTaskOption;

    public final ImageView ivTaskSelected;

    public final ImageView ivTaskThumbnail;

    public final ImageView ivTypeIcon;

    public final RelativeLayout rlError;

    public final RadiusRelativeLayout rlImageArea;

    public final ConstraintLayout rlLoading;

    public final AppUIRegularTextView tvProgress;

    public final TextView tvStateDebug;

    public final AppUIRegularTextView tvTaskInfo;

    /**
     * Private, so bind is its only caller, and bind checks every lookup for null first; every
     * field of a built binding is therefore non-null. Arguments follow the order of the fields,
     * and since six of them are ImageViews, a swapped pair would still compile.
     */
    private RecycleItemBelleDorBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, RelativeLayout relativeLayout, RadiusRelativeLayout radiusRelativeLayout, ConstraintLayout constraintLayout2, AppUIRegularTextView appUIRegularTextView, TextView textView, AppUIRegularTextView appUIRegularTextView2) {
        this.rootView = constraintLayout;
        this.ivLoadingIcon = imageView;
        this.ivTaskError = imageView2;
        this.ivTaskOption = imageView3;
        this.ivTaskSelected = imageView4;
        this.ivTaskThumbnail = imageView5;
        this.ivTypeIcon = imageView6;
        this.rlError = relativeLayout;
        this.rlImageArea = radiusRelativeLayout;
        this.rlLoading = constraintLayout2;
        this.tvProgress = appUIRegularTextView;
        this.tvStateDebug = textView;
        this.tvTaskInfo = appUIRegularTextView2;
    }

    /**
     * Takes the layout root, whether it comes from inflate or from a caller that inflated it, and
     * returns a binding whose fields point into that tree.
     */
    public static RecycleItemBelleDorBinding bind(View view) {
        // i is set to each ID before that ID is searched, so when a lookup fails and control falls
        // through to the throw, i still names the missing view.
        int i = R.id.ivLoadingIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLoadingIcon);
        if (imageView != null) {
            i = R.id.ivTaskError;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTaskError);
            if (imageView2 != null) {
                i = R.id.ivTaskOption;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTaskOption);
                if (imageView3 != null) {
                    i = R.id.ivTaskSelected;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTaskSelected);
                    if (imageView4 != null) {
                        i = R.id.ivTaskThumbnail;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTaskThumbnail);
                        if (imageView5 != null) {
                            i = R.id.ivTypeIcon;
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTypeIcon);
                            if (imageView6 != null) {
                                i = R.id.rlError;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlError);
                                if (relativeLayout != null) {
                                    i = R.id.rlImageArea;
                                    RadiusRelativeLayout radiusRelativeLayout = (RadiusRelativeLayout) ViewBindings.findChildViewById(view, R.id.rlImageArea);
                                    if (radiusRelativeLayout != null) {
                                        i = R.id.rlLoading;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rlLoading);
                                        if (constraintLayout != null) {
                                            i = R.id.tvProgress;
                                            AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tvProgress);
                                            if (appUIRegularTextView != null) {
                                                i = R.id.tvStateDebug;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvStateDebug);
                                                if (textView != null) {
                                                    i = R.id.tvTaskInfo;
                                                    AppUIRegularTextView appUIRegularTextView2 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tvTaskInfo);
                                                    if (appUIRegularTextView2 != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view; the root itself is cast to ConstraintLayout,
                                                        // so a tree with another root type throws
                                                        // ClassCastException here.
                                                        return new RecycleItemBelleDorBinding((ConstraintLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, relativeLayout, radiusRelativeLayout, constraintLayout, appUIRegularTextView, textView, appUIRegularTextView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivLoadingIcon is found but ivTaskError is not, i holds R.id.ivTaskError, and
        // getResourceName turns it into the full resource name appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RecycleItemBelleDorBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent, so the root is returned unattached and gets no layout params from
        // a parent.
        return inflate(layoutInflater, null, false);
    }

    public static RecycleItemBelleDorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so the call returns the layout's own root, which is what
        // bind expects; a non-null parent still supplies matching layout params.
        View inflate = layoutInflater.inflate(R.layout.recycle_item_enhance_task, viewGroup, false);
        if (z) {
            // Attaching happens here, after inflation; if z is true and viewGroup is null, addView
            // throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
