/*
 * Holds typed references into layout recycle_item_camera_imported_lut_import: two image views and
 * one text view under a ConstraintLayout root. The inflate overloads feed bind, which resolves the
 * three ids one by one and builds the binding only if all resolve. Otherwise bind throws a
 * NullPointerException naming the first id that failed. The androidx annotations mark parent as
 * the only nullable input.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemCameraImportedLutImportBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivImportLut;
    public final ImageView ivVipLut;
    public final AppUIRegularTextView tvImportLut;

    /**
     * bind passes the arguments positionally as root, ivImportLut, ivVipLut, tvImportLut. Swapping
     * the two ImageView arguments would still compile but would cross the fields.
     */
    private RecycleItemCameraImportedLutImportBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, AppUIRegularTextView appUIRegularTextView) {
        this.rootView = constraintLayout;
        this.ivImportLut = imageView;
        this.ivVipLut = imageView2;
        this.tvImportLut = appUIRegularTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecycleItemCameraImportedLutImportBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return RecycleItemCameraImportedLutImportBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RecycleItemCameraImportedLutImportBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.recycle_item_camera_imported_lut_import, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return RecycleItemCameraImportedLutImportBinding.bind(view);
    }

    @NonNull
    public static RecycleItemCameraImportedLutImportBinding bind(@NonNull View view) {
        // i trails the lookups, so when the nested checks fall through it holds the id that
        // failed. For example, it is iv_vip_lut if only iv_import_lut was found.
        int i = R.id.iv_import_lut;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_import_lut);
        if (imageView != null) {
            i = R.id.iv_vip_lut;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_vip_lut);
            if (imageView2 != null) {
                i = R.id.tv_import_lut;
                AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_import_lut);
                if (appUIRegularTextView != null) {
                    return new RecycleItemCameraImportedLutImportBinding((ConstraintLayout) view, imageView, imageView2, appUIRegularTextView);
                }
            }
        }
        // The resource name is looked up only on this failure path, so a successful bind never
        // queries Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
