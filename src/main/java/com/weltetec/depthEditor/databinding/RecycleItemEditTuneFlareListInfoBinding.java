/*
 * Binds the children of the recycle_item_edit_tune_flare_list_info layout to final fields, so list
 * code reads each view without its own search. inflate builds the layout and passes its root to
 * bind, and bind also works on a tree inflated elsewhere. bind looks up thirteen children by ID in
 * a fixed order and stops at the first one missing, throwing an exception that names it. Otherwise
 * it builds the object from the root and all thirteen views.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditTuneFlareListInfoBinding implements ViewBinding {
    /**
     * Root of the layout, which bind casts to RelativeLayout; it is kept private and returned by
     * getRoot.
     */
    private final RelativeLayout rootView;

    public final ImageView ivEdit;

    public final ImageView ivIconDownload;

    public final ImageView ivIconDownloading;

    public final ImageView ivLensIcon;

    public final ImageView ivLensThumb;

    public final ImageView ivVipLens;

    public final RelativeLayout rlCustomLogo;

    public final RelativeLayout rlExternalLens;

    public final RelativeLayout rlInternalLens;

    public final RelativeLayout topContainer;

    public final AppUILightTextView tvLensName;

    /**
     * Declared as a plain View, so bind stores this lookup result without a cast, and a view of
     * any type may carry this ID.
     */
    public final View vMask;

    /**
     * Typed as ImageView even though its name starts with v, so the view under this ID must be an
     * ImageView or bind fails at the cast.
     */
    public final ImageView vNewTag;

    /**
     * Private and called only from bind, after every lookup returned non-null, so every field of a
     * built binding is set and non-null. Arguments mirror the field list; seven are ImageViews and
     * five are RelativeLayouts, so a swapped pair would still compile.
     */
    private RecycleItemEditTuneFlareListInfoBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, AppUILightTextView appUILightTextView, View view, ImageView imageView7) {
        this.rootView = relativeLayout;
        this.ivEdit = imageView;
        this.ivIconDownload = imageView2;
        this.ivIconDownloading = imageView3;
        this.ivLensIcon = imageView4;
        this.ivLensThumb = imageView5;
        this.ivVipLens = imageView6;
        this.rlCustomLogo = relativeLayout2;
        this.rlExternalLens = relativeLayout3;
        this.rlInternalLens = relativeLayout4;
        this.topContainer = relativeLayout5;
        this.tvLensName = appUILightTextView;
        this.vMask = view;
        this.vNewTag = imageView7;
    }

    public static RecycleItemEditTuneFlareListInfoBinding bind(View view) {
        // The ID about to be searched is stored first, so whichever lookup fails leaves its own ID
        // in i for the message at the end.
        int i = R.id.ivEdit;
        ImageView findChildViewById = (ImageView) ViewBindings.findChildViewById(view, R.id.ivEdit);
        if (findChildViewById != null) {
            i = R.id.ivIconDownload;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconDownload);
            if (imageView != null) {
                i = R.id.ivIconDownloading;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconDownloading);
                if (imageView2 != null) {
                    i = R.id.ivLensIcon;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLensIcon);
                    if (imageView3 != null) {
                        i = R.id.ivLensThumb;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLensThumb);
                        if (imageView4 != null) {
                            i = R.id.ivVipLens;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivVipLens);
                            if (imageView5 != null) {
                                i = R.id.rlCustomLogo;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlCustomLogo);
                                if (relativeLayout != null) {
                                    i = R.id.rlExternalLens;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlExternalLens);
                                    if (relativeLayout2 != null) {
                                        i = R.id.rlInternalLens;
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlInternalLens);
                                        if (relativeLayout3 != null) {
                                            i = R.id.topContainer;
                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.topContainer);
                                            if (relativeLayout4 != null) {
                                                i = R.id.tvLensName;
                                                AppUILightTextView appUILightTextView = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tvLensName);
                                                if (appUILightTextView != null) {
                                                    i = R.id.vMask;
                                                    // Unlike the other lookups, this result is not cast,
                                                    // which matches the plain View type of vMask.
                                                    View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.vMask);
                                                    if (findChildViewById2 != null) {
                                                        i = R.id.vNewTag;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.vNewTag);
                                                        if (imageView6 != null) {
                                                            // Reached only after all thirteen lookups succeed;
                                                            // the root is cast to RelativeLayout, which throws
                                                            // ClassCastException if the layout root is of
                                                            // another type.
                                                            return new RecycleItemEditTuneFlareListInfoBinding((RelativeLayout) view, findChildViewById, imageView, imageView2, imageView3, imageView4, imageView5, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, appUILightTextView, findChildViewById2, imageView6);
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
        }
        // Example: with the first eleven views present and vMask absent, i equals R.id.vMask, and
        // the message ends with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RecycleItemEditTuneFlareListInfoBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, so the root is created without layout
        // params taken from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static RecycleItemEditTuneFlareListInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so the call returns the layout root itself, the view
        // bind expects; a non-null parent still shapes the root's layout params.
        View inflate = layoutInflater.inflate(R.layout.recycle_item_edit_tune_flare_list_info, viewGroup, false);
        if (z) {
            // The view is attached by hand afterwards; z true needs a non-null viewGroup, or
            // addView throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
