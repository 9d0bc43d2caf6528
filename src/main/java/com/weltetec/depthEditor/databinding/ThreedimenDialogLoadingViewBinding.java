/*
 * Wraps the root FrameLayout of the threedimen_dialog_loading_view layout, which exposes no child
 * views, so bind only checks and casts the root. Both inflate overloads end in bind, and getRoot
 * returns the same FrameLayout that was inflated.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class ThreedimenDialogLoadingViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ThreedimenDialogLoadingViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreedimenDialogLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreedimenDialogLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached afterwards only when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.threedimen_dialog_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreedimenDialogLoadingViewBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast, which accepts null, and would be
        // stored as rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ThreedimenDialogLoadingViewBinding((FrameLayout) rootView);
    }
}
