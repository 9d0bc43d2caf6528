/*
 * Binds the layout_dslr_video_mode_change_toast_view layout: a ConstraintLayout root holding two
 * ImageViews and a Guideline. The inflate methods create the tree and delegate to bind. bind finds
 * the three children by their snake_case ids and builds the binding only when all three are
 * present, or throws a NullPointerException naming the first one missing.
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
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;

public final class LayoutDslrVideoModeChangeToastViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields use camelCase forms of the layout ids: btnClose comes from btn_close, guideLine from
     * guide_line and ivShotIcon from iv_shot_icon.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final ImageView ivShotIcon;

    private LayoutDslrVideoModeChangeToastViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnClose,
            @NonNull Guideline guideLine,
            @NonNull ImageView ivShotIcon) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.guideLine = guideLine;
        this.ivShotIcon = ivShotIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrVideoModeChangeToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrVideoModeChangeToastViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for its LayoutParams but not attached. addView below
        // attaches it only on request, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_dslr_video_mode_change_toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrVideoModeChangeToastViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is btn_close, guide_line, iv_shot_icon. The first absent id stops the
            // search and is the one reported.
            id = R.id.btn_close;
            ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.guide_line;
            Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.iv_shot_icon;
            ImageView ivShotIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShotIcon == null) {
                break missingId;
            }

            // This line is reached only with all three views found. The root must be a
            // ConstraintLayout for the cast to succeed.
            return new LayoutDslrVideoModeChangeToastViewBinding((ConstraintLayout) rootView,
                    btnClose, guideLine, ivShotIcon);
        }
        // getResourceName turns the integer held in id into a name such as package:id/iv_shot_icon
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
