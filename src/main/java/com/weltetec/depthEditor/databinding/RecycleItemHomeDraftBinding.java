/*
 * Binds one home draft list item. inflate builds recycle_item_home_draft and passes the root to
 * bind, which looks up seven child views by id, casts each to its declared type and keeps them
 * with the root in a final holder. A missing child stops binding with a NullPointerException
 * naming that id, so callers get either every view or none.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemHomeDraftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPhoto;

    @NonNull
    public final ImageView ivIconHasPrjFile;

    @NonNull
    public final ImageFilterView ivMore;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvDebugSize;

    @NonNull
    public final AppUIRegularTextView tvInfo;

    private RecycleItemHomeDraftBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPhoto, @NonNull ImageView ivIconHasPrjFile,
            @NonNull ImageFilterView ivMore, @NonNull ImageView ivPic, @NonNull ImageView ivSelect,
            @NonNull TextView tvDebugSize, @NonNull AppUIRegularTextView tvInfo) {
        this.rootView = rootView;
        this.clPhoto = clPhoto;
        this.ivIconHasPrjFile = ivIconHasPrjFile;
        this.ivMore = ivMore;
        this.ivPic = ivPic;
        this.ivSelect = ivSelect;
        this.tvDebugSize = tvDebugSize;
        this.tvInfo = tvInfo;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a ConstraintLayout, since it is cast only after all seven lookups succeed;
     * other root types throw ClassCastException at that point.
     */
    @NonNull
    public static RecycleItemHomeDraftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order of the lookups decides which id is reported when more than one child is
        // absent. With both iv_more and tv_info missing, the break happens at iv_more, and only
        // that id reaches the message.
        missingId: {
            id = R.id.clPhoto;
            ConstraintLayout clPhoto = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPhoto == null) {
                break missingId;
            }

            id = R.id.iv_icon_has_prj_file;
            ImageView ivIconHasPrjFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconHasPrjFile == null) {
                break missingId;
            }

            id = R.id.iv_more;
            // The lookup is cast to ImageFilterView, so a plain ImageView under this id throws
            // ClassCastException here rather than a missing-view error.
            ImageFilterView ivMore = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_debug_size;
            TextView tvDebugSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDebugSize == null) {
                break missingId;
            }

            id = R.id.tv_info;
            AppUIRegularTextView tvInfo = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            return new RecycleItemHomeDraftBinding((ConstraintLayout) rootView, clPhoto,
                    ivIconHasPrjFile, ivMore, ivPic, ivSelect, tvDebugSize, tvInfo);
        }
        // id still holds the value set just before the failed lookup; getResourceName turns it
        // into the resource's name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecycleItemHomeDraftBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the view is inflated detached and without parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemHomeDraftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters during inflation. Attaching is done by
        // addView, which throws NullPointerException when attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.recycle_item_home_draft, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
