/*
 * Binds a layout whose only required piece is its ConstraintLayout root: both inflate overloads
 * inflate it detached, optionally add it to the parent, and pass the root to bind, which wraps it
 * without looking up any child.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class LayoutDslrBeautyParamsLineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutDslrBeautyParamsLineBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrBeautyParamsLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrBeautyParamsLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dslr_beauty_params_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrBeautyParamsLineBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime and a null reference casts to ConstraintLayout
        // without error, so without this check a binding with a null root would be built; failing
        // here names the parameter instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null root of any other class throws ClassCastException at this cast.
        return new LayoutDslrBeautyParamsLineBinding((ConstraintLayout) rootView);
    }
}
