/*
 * Binds the page_edit_second_level_menu_frame_device_edit_view layout, exposing its
 * ConstraintLayout root and three AppUIRegularTextView children with ids btn_restore, tv_content
 * and tv_label. Both inflate overloads inflate the layout and delegate to bind, which checks the
 * three children in that order and throws a NullPointerException naming the first one absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditSecondLevelMenuFrameDeviceEditViewBinding implements ViewBinding {
    /**
     * Declared as a text view rather than a button class, so the btn_restore node in the layout
     * must be an AppUIRegularTextView or the cast in bind fails.
     */
    public final AppUIRegularTextView btnRestore;
    private final ConstraintLayout rootView;
    public final AppUIRegularTextView tvContent;
    public final AppUIRegularTextView tvLabel;

    private PageEditSecondLevelMenuFrameDeviceEditViewBinding(ConstraintLayout rootView, AppUIRegularTextView btnRestore, AppUIRegularTextView tvContent, AppUIRegularTextView tvLabel) {
        this.rootView = rootView;
        this.btnRestore = btnRestore;
        this.tvContent = tvContent;
        this.tvLabel = tvLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PageEditSecondLevelMenuFrameDeviceEditViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameDeviceEditViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching through inflate would make it return the parent, so attach is passed false and
        // addView is called afterwards when requested.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_device_edit_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameDeviceEditViewBinding bind(View rootView) {
        // If btn_restore is found but tv_content is not, i already holds tv_content when control
        // falls through to the throw.
        int i = R.id.btn_restore;
        AppUIRegularTextView btnRestore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.btn_restore);
        if (btnRestore != null) {
            i = R.id.tv_content;
            AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (tvContent != null) {
                i = R.id.tv_label;
                AppUIRegularTextView tvLabel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_label);
                if (tvLabel != null) {
                    return new PageEditSecondLevelMenuFrameDeviceEditViewBinding((ConstraintLayout) rootView, btnRestore, tvContent, tvLabel);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
