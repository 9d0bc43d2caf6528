/*
 * Binds the item_ccd_project_album layout: a SquareRelativeLayout root with eleven children, among
 * them image views, text views, one plain View and a CountdownPieView. Inflating goes through the
 * two-argument overload, which never attaches during inflation and calls bind on the result. bind
 * resolves the children in declaration order and either returns a binding with every field set or
 * throws naming the first absent id. The binding stores only the references it was built with, so
 * all later state lives in the views themselves.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.CountdownPieView;
import com.weltetec.depthEditor.app.page.ccdPrjAlbum.view.SquareRelativeLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ItemCcdProjectAlbumBinding implements ViewBinding {
    @NonNull
    private final SquareRelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivLiveIcon;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ImageView ivVideoIcon;

    @NonNull
    public final RelativeLayout rlSelect;

    @NonNull
    public final TextView tvAlbumDebug;

    @NonNull
    public final AppUIRegularTextView tvVideoDuration;

    @NonNull
    public final TextView tvVideoName;

    @NonNull
    public final TextView tvVideoResolution;

    @NonNull
    public final View unSelectView;

    @NonNull
    public final CountdownPieView vCp;

    /**
     * Reached only from bind once all eleven lookups have returned non-null views.
     */
    private ItemCcdProjectAlbumBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView iv,
        @NonNull ImageView ivLiveIcon, @NonNull ImageView ivSelect, @NonNull ImageView ivVideoIcon,
        @NonNull RelativeLayout rlSelect, @NonNull TextView tvAlbumDebug,
        @NonNull AppUIRegularTextView tvVideoDuration, @NonNull TextView tvVideoName,
        @NonNull TextView tvVideoResolution, @NonNull View unSelectView,
        @NonNull CountdownPieView vCp) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivLiveIcon = ivLiveIcon;
        this.ivSelect = ivSelect;
        this.ivVideoIcon = ivVideoIcon;
        this.rlSelect = rlSelect;
        this.tvAlbumDebug = tvAlbumDebug;
        this.tvVideoDuration = tvVideoDuration;
        this.tvVideoName = tvVideoName;
        this.tvVideoResolution = tvVideoResolution;
        this.unSelectView = unSelectView;
        this.vCp = vCp;
    }

    @Override
    @NonNull
    public SquareRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCcdProjectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so no container layout params reach the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCcdProjectAlbumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater hands back the SquareRelativeLayout root, not
        // the parent. The parent only contributes layout params, and a true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.item_ccd_project_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCcdProjectAlbumBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups follow field order, and a break leaves at the first null. If both iv and
            // v_cp were missing, only iv would be reported.
            id = R.id.iv;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_live_icon;
            ImageView ivLiveIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLiveIcon == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.iv_video_icon;
            ImageView ivVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideoIcon == null) {
                break missingId;
            }

            id = R.id.rl_select;
            RelativeLayout rlSelect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSelect == null) {
                break missingId;
            }

            id = R.id.tv_album_debug;
            TextView tvAlbumDebug = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumDebug == null) {
                break missingId;
            }

            id = R.id.tv_video_duration;
            // Needs the view at tv_video_duration to be an AppUIRegularTextView, unlike the other
            // text fields, which only need a TextView.
            AppUIRegularTextView tvVideoDuration = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            id = R.id.tv_video_name;
            TextView tvVideoName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoName == null) {
                break missingId;
            }

            id = R.id.tv_video_resolution;
            TextView tvVideoResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoResolution == null) {
                break missingId;
            }

            id = R.id.un_select_view;
            // No cast is needed because the field is typed as plain View; any view type with this
            // id is accepted.
            View unSelectView = ViewBindings.findChildViewById(rootView, id);
            if (unSelectView == null) {
                break missingId;
            }

            id = R.id.v_cp;
            // The view with id v_cp must be a CountdownPieView; a mismatched type fails with
            // ClassCastException rather than the missing-view message.
            CountdownPieView vCp = (CountdownPieView) ViewBindings.findChildViewById(rootView, id);
            if (vCp == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a SquareRelativeLayout.
            return new ItemCcdProjectAlbumBinding((SquareRelativeLayout) rootView, iv, ivLiveIcon,
                ivSelect, ivVideoIcon, rlSelect, tvAlbumDebug, tvVideoDuration, tvVideoName,
                tvVideoResolution, unSelectView, vCp);
        }
        // Only breaks lead here, and id names the first child not found; getResourceName turns it
        // into the readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
