/*
 * Binds the layout_edit_preset_effect_image_view layout, whose RelativeLayout root holds a single
 * ScaleDoubleImageView. inflate creates the tree and hands its root to bind. bind finds the one
 * child by id and either wraps both views or throws if the child is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.ScaleDoubleImageView;

public final class LayoutEditPresetEffectImageViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the only child view bound. Its class is the app's own ScaleDoubleImageView, so the
     * cast in bind needs that exact type or a subclass.
     */
    @NonNull
    public final ScaleDoubleImageView ivDoubleScale;

    private LayoutEditPresetEffectImageViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ScaleDoubleImageView ivDoubleScale) {
        this.rootView = rootView;
        this.ivDoubleScale = ivDoubleScale;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditPresetEffectImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditPresetEffectImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for the root's LayoutParams. Attachment happens through addView when
        // requested, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_edit_preset_effect_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditPresetEffectImageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, a miss always reports ivDoubleScale.
            id = R.id.ivDoubleScale;
            ScaleDoubleImageView ivDoubleScale = (ScaleDoubleImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDoubleScale == null) {
                break missingId;
            }

            // Unlike the ConstraintLayout bindings, this root is cast to RelativeLayout, so bind
            // fails with ClassCastException for any other root class.
            return new LayoutEditPresetEffectImageViewBinding((RelativeLayout) rootView,
                    ivDoubleScale);
        }
        // The message carries the full resource name, for example package:id/ivDoubleScale.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
