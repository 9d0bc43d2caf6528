/*
 * Caches the four children of a logo item in the frame menu, looked up once by id. inflate builds
 * the layout and always passes its root to bind. bind checks the children in declaration order. It
 * either returns a fully populated instance or throws a NullPointerException naming the first
 * missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivVipTag;

    /**
     * Bound as a plain View, so no view type is required of it; the three other children must be
     * ImageViews or the casts in bind fail.
     */
    @NonNull
    public final View vSelectedIndicator;

    private RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding(@NonNull ConstraintLayout rootView,
                                                                  @NonNull ImageView btnDelete, @NonNull ImageView ivIcon, @NonNull ImageView ivVipTag,
                                                                  @NonNull View vSelectedIndicator) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.ivIcon = ivIcon;
        this.ivVipTag = ivVipTag;
        this.vSelectedIndicator = vSelectedIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters here; attaching happens
        // separately and calls addView on parent, so attachToParent true with a null parent
        // throws.
        View root = inflater.inflate(R.layout.rv_item_page_edit_second_level_menu_frame_logo_edit_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the view that was not found; a successful run returns from inside the block and
        // skips the throw.
        missingId: {
            id = R.id.btn_delete;
            ImageView btnDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip_tag;
            ImageView ivVipTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipTag == null) {
                break missingId;
            }

            id = R.id.v_selected_indicator;
            View vSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vSelectedIndicator == null) {
                break missingId;
            }

            return new RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding((ConstraintLayout) rootView, btnDelete,
                    ivIcon, ivVipTag, vSelectedIndicator);
        }
        // Turns the numeric id into its resource name for the message; this line is only reached
        // through a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
