/*
 * Binds the test layout, whose RelativeLayout root holds one required CameraLiveLoadingCircleView.
 * inflate builds the tree from R.layout.activity_test, and bind checks that the single child
 * exists before it builds the object.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;

public final class ActivityTestBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CameraLiveLoadingCircleView vLiveBtn;

    private ActivityTestBinding(@NonNull RelativeLayout rootView,
            @NonNull CameraLiveLoadingCircleView vLiveBtn) {
        this.rootView = rootView;
        this.vLiveBtn = vLiveBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root suitable layout params,
        // while bind still sees the layout's own root. If attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // With only one lookup, a break here can only mean vLiveBtn is missing, so the error
        // always names R.id.vLiveBtn.
        missingId: {
            id = R.id.vLiveBtn;
            CameraLiveLoadingCircleView vLiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (vLiveBtn == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a RelativeLayout.
            return new ActivityTestBinding((RelativeLayout) rootView, vLiveBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
