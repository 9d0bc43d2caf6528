/*
 * Binds the view_ae_toast layout, whose RelativeLayout root carries one required TextView, tText.
 * bind casts the root and uses that same object as both rootView and dialogLoadingView, then
 * performs a single lookup. With only one id to check, it throws straight from the if rather than
 * through a labeled block.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class ViewAeToastBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the root itself, not to a separately found child.
     */
    @NonNull
    public final RelativeLayout dialogLoadingView;

    @NonNull
    public final TextView tText;

    private ViewAeToastBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout dialogLoadingView, @NonNull TextView tText) {
        this.rootView = rootView;
        this.dialogLoadingView = dialogLoadingView;
        this.tText = tText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAeToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAeToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ae_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAeToastBinding bind(@NonNull View rootView) {
        // A root that is not a RelativeLayout fails here with ClassCastException before tText is
        // looked up.
        RelativeLayout dialogLoadingView = (RelativeLayout) rootView;

        int id = R.id.tText;
        TextView tText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tText == null) {
            // getResourceName turns the numeric id into its resource name so the message
            // identifies tText.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewAeToastBinding((RelativeLayout) rootView, dialogLoadingView, tText);
    }
}
