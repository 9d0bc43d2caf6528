/*
 * Binds the page_camera_edit_vip_feature layout to typed fields: a ConstraintLayout root holding a
 * RelativeLayout, two ShapeableImageViews and a text view. inflate builds the tree and passes its
 * root to bind, which requires all four children and throws naming the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCyriLixMibeTroBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts to ConstraintLayout, so the layout's root must be of that
     * class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout cardView;

    @NonNull
    public final ShapeableImageView ivFrame;

    @NonNull
    public final ShapeableImageView ivThumbnail;

    @NonNull
    public final AppUIRegularTextView tvName;

    private PageCyriLixMibeTroBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout cardView, @NonNull ShapeableImageView ivFrame,
            @NonNull ShapeableImageView ivThumbnail, @NonNull AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivFrame = ivFrame;
        this.ivThumbnail = ivThumbnail;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCyriLixMibeTroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCyriLixMibeTroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated here is page_camera_edit_vip_feature, whose name differs from this
        // class's, so any change to that layout's ids must be matched in bind below. attachToRoot
        // stays false so the root, not parent, comes back.
        View root = inflater.inflate(R.layout.page_camera_edit_vip_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCyriLixMibeTroBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.card_view;
            // card_view is typed RelativeLayout here; if the layout changes that element's class,
            // this assignment throws ClassCastException rather than reporting a missing view.
            RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_frame;
            ShapeableImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivFrame == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            // Two ShapeableImageView lookups with different ids; each is checked on its own, so if
            // either is missing, binding stops.
            ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new PageCyriLixMibeTroBinding((ConstraintLayout) rootView, cardView, ivFrame,
                    ivThumbnail, tvName);
        }
        // Only the break path reaches this, with id set to the child that was null, for example
        // R.id.iv_thumbnail when card_view and iv_frame exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
