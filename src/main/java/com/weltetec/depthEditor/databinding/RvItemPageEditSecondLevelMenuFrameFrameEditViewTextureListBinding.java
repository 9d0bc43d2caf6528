/*
 * Holds typed references to the three children of a texture-list item so callers avoid repeated
 * lookups. inflate creates the layout and hands its root to bind. bind finds each child by id in a
 * fixed order and builds the instance only when all three are present. Otherwise it throws, naming
 * the first id it could not find.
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
import com.weltetec.depthEditor.app.page.purchase.view.RoundRectImageView;

public final class RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIconDownload;

    @NonNull
    public final ImageView ivIconDownloading;

    @NonNull
    public final RoundRectImageView roundRectIv;

    private RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding(@NonNull ConstraintLayout rootView,
                                                                              @NonNull ImageView ivIconDownload, @NonNull ImageView ivIconDownloading,
                                                                              @NonNull RoundRectImageView roundRectIv) {
        this.rootView = rootView;
        this.ivIconDownload = ivIconDownload;
        this.ivIconDownloading = ivIconDownloading;
        this.roundRectIv = roundRectIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching, so the root gets no layout parameters
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding inflate(@NonNull LayoutInflater inflater,
                                                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the item root itself; when
        // attachToParent is true, parent must be non-null because it is added by hand on the next
        // line.
        View root = inflater.inflate(R.layout.rv_item_page_edit_second_level_menu_frame_frame_edit_view_texture_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the missing view; e.g.
        // if iv_icon_download is found but iv_icon_downloading is not, the message names
        // iv_icon_downloading and round_rect_iv is never searched.
        int id;
        missingId: {
            id = R.id.iv_icon_download;
            ImageView ivIconDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconDownload == null) {
                break missingId;
            }

            id = R.id.iv_icon_downloading;
            ImageView ivIconDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconDownloading == null) {
                break missingId;
            }

            id = R.id.round_rect_iv;
            RoundRectImageView roundRectIv = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
            if (roundRectIv == null) {
                break missingId;
            }

            // The root cast fails with a ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding((ConstraintLayout) rootView, ivIconDownload,
                    ivIconDownloading, roundRectIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
