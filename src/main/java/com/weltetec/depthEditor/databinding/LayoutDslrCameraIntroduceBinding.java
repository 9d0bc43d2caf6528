/*
 * Binds the introduce layout, a ConstraintLayout root with one required child cast to ViewPager2.
 * inflate and bind follow the same detached-inflate-then-bind path as the other bindings, and bind
 * throws if that single child is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutDslrCameraIntroduceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 vp;

    private LayoutDslrCameraIntroduceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.vp = vp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrCameraIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrCameraIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent only for LayoutParams; attaching happens below so that bind
        // receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.layout_dslr_camera_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrCameraIntroduceBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        // With one lookup, the labeled block has a single exit besides the return, so any
        // NullPointerException from this bind names the same child's resource.
        missingId: {
            id = R.id.vp;
            ViewPager2 vp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout is the only other way this method can fail.
            return new LayoutDslrCameraIntroduceBinding((ConstraintLayout) rootView, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
