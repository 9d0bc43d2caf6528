/*
 * Binds a mode row whose LinearLayout root holds seven image views and one AppUIRegularTextView
 * title. The inflate methods load the rv_item_camera_edit_beauty_mode layout, so changes to this
 * row's views belong in that file, and pass the result to bind. Bind resolves all eight children
 * in a fixed nested order and throws a NullPointerException naming the first missing id. Otherwise
 * it returns an object whose fields are final and non-null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemCyriLixBeautyModeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconMode;

    public final ImageView ivIconDownload;

    public final ImageView ivIconDownloading;

    public final ImageView ivImage;

    public final ImageView ivNone;

    public final ImageView ivSelected;

    /**
     * Backed by the id ivVip in camel case, while the vip image in other row bindings here uses
     * iv_vip; the layout must use this exact spelling.
     */
    public final ImageView ivVip;

    public final AppUIRegularTextView tvTitle;

    /**
     * Parameter order matches field order. Since seven parameters share the ImageView type,
     * swapping any two would still compile but would bind the wrong views.
     */
    private RvItemCyriLixBeautyModeBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, AppUIRegularTextView appUIRegularTextView) {
        this.rootView = linearLayout;
        this.iconMode = imageView;
        this.ivIconDownload = imageView2;
        this.ivIconDownloading = imageView3;
        this.ivImage = imageView4;
        this.ivNone = imageView5;
        this.ivSelected = imageView6;
        this.ivVip = imageView7;
        this.tvTitle = appUIRegularTextView;
    }

    @NonNull
    public static RvItemCyriLixBeautyModeBinding bind(@NonNull View view) {
        // Eight lookups nest one inside another, and each throw sits right after the branch for
        // the child it checks. Reading upward from the innermost return pairs every id with its
        // message.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_mode);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon_download);
            if (imageView2 != null) {
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon_downloading);
                if (imageView3 != null) {
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
                    if (imageView4 != null) {
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_none);
                        if (imageView5 != null) {
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_selected);
                            if (imageView6 != null) {
                                // ivVip is the seventh lookup, so it is reported only when
                                // icon_mode through iv_selected all exist; for example, a layout
                                // missing both ivVip and tv_title reports ivVip.
                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivVip);
                                if (imageView7 != null) {
                                    AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (appUIRegularTextView != null) {
                                        // Every child is known to be non-null here. The root is
                                        // cast to LinearLayout, so a row with any other root type
                                        // fails with ClassCastException.
                                        return new RvItemCyriLixBeautyModeBinding((LinearLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, appUIRegularTextView);
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_title)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivVip)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_selected)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_none)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_image)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_icon_downloading)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_icon_download)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon_mode)));
    }

    @NonNull
    public static RvItemCyriLixBeautyModeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RvItemCyriLixBeautyModeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false in this call so that the inflater returns the row root itself; attaching
        // here would return the parent, and bind would search the wrong view.
        View inflate = layoutInflater.inflate(R.layout.rv_item_camera_edit_beauty_mode, viewGroup, false);
        // With z true the row joins the parent before bind runs, so a NullPointerException from
        // bind leaves the row already added.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
