/*
 * Binds a filter item of the tune menu, exposing its download icons, thumbnails, name label and
 * selection indicator as typed fields. inflate builds the layout and passes the root to bind. bind
 * resolves the six children one after another and constructs the binding only after all six are
 * found. A missing child ends the lookups early and raises a NullPointerException whose message
 * carries that child's resource name.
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
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RvItemPageEditSecondLevelMenuTuneFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIconDownload;

    @NonNull
    public final ImageView ivIconDownloading;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final ImageView ivThumbNone;

    @NonNull
    public final AppUILightTextView tvName;

    /**
     * Bound as an ImageView, so the layout must declare this id with an ImageView or a subclass;
     * otherwise the cast in bind fails.
     */
    @NonNull
    public final ImageView vSelectedIndicator;

    private RvItemPageEditSecondLevelMenuTuneFilterBinding(@NonNull ConstraintLayout rootView,
                                                           @NonNull ImageView ivIconDownload, @NonNull ImageView ivIconDownloading,
                                                           @NonNull ImageView ivThumb, @NonNull ImageView ivThumbNone,
                                                           @NonNull AppUILightTextView tvName, @NonNull ImageView vSelectedIndicator) {
        this.rootView = rootView;
        this.ivIconDownload = ivIconDownload;
        this.ivIconDownloading = ivIconDownloading;
        this.ivThumb = ivThumb;
        this.ivThumbNone = ivThumbNone;
        this.tvName = tvName;
        this.vSelectedIndicator = vSelectedIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuTuneFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuTuneFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view as the item's own root
        // instead of the parent, which bind needs; the optional attach follows and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.rv_item_page_edit_second_level_menu_tune_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuTuneFilterBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the code after the block can report which view failed; on
        // failure its final value is the id of the first missing child.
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

            id = R.id.iv_thumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.iv_thumb_none;
            ImageView ivThumbNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbNone == null) {
                break missingId;
            }

            // Example: if all four image lookups succeed but tv_name is absent, the break leaves
            // id at R.id.tv_name and v_selected_indicator is never looked up.
            id = R.id.tv_name;
            AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_selected_indicator;
            ImageView vSelectedIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vSelectedIndicator == null) {
                break missingId;
            }

            return new RvItemPageEditSecondLevelMenuTuneFilterBinding((ConstraintLayout) rootView, ivIconDownload,
                    ivIconDownloading, ivThumb, ivThumbNone, tvName, vSelectedIndicator);
        }
        // getResourceName yields a qualified name of the form package:type/entry, which is
        // appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
