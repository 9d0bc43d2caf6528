/*
 * Binds the layout_dslrcamera_top_ratio layout: a ConstraintLayout root holding an inner
 * ConstraintLayout, a HorizontalScrollView, eight ImageViews and eight text views. Callers get an
 * instance from inflate or from bind on an existing root. bind checks all eighteen children in
 * field order and calls the constructor only when every one is found. The first missing id ends
 * the method with a NullPointerException that names it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutDslrcameraTopRatioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * These two fields keep the layout's ids unchanged, because those ids are already camelCase.
     */
    @NonNull
    public final ConstraintLayout clTopPanelSizeFeature;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    /**
     * The eight ImageView fields carry the same names as their ids, for example ivSize16x9 from
     * R.id.ivSize16x9 and ivSize235 from R.id.ivSize235.
     */
    @NonNull
    public final ImageView ivSize16x9;

    @NonNull
    public final ImageView ivSize1x1;

    @NonNull
    public final ImageView ivSize235;

    @NonNull
    public final ImageView ivSize2x3;

    @NonNull
    public final ImageView ivSize3x2;

    @NonNull
    public final ImageView ivSize3x4;

    @NonNull
    public final ImageView ivSize4x3;

    @NonNull
    public final ImageView ivSize9x16;

    /**
     * The eight text view fields drop the underscores of their ids: tv1_1 becomes tv11, tv16_9
     * becomes tv169 and tv12_35 becomes tv1235. To find a field's layout id, put the underscore
     * back in.
     */
    @NonNull
    public final AppUIRegularTextView tv11;

    @NonNull
    public final AppUIRegularTextView tv1235;

    @NonNull
    public final AppUIRegularTextView tv169;

    @NonNull
    public final AppUIRegularTextView tv23;

    @NonNull
    public final AppUIRegularTextView tv32;

    @NonNull
    public final AppUIRegularTextView tv34;

    @NonNull
    public final AppUIRegularTextView tv43;

    @NonNull
    public final AppUIRegularTextView tv916;

    /**
     * The constructor takes the root plus eighteen views in the same order as the lookups in bind.
     * It is private, so bind is the only caller, and each argument is non-null when it runs.
     */
    private LayoutDslrcameraTopRatioBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTopPanelSizeFeature,
            @NonNull HorizontalScrollView horizontalScrollView,
            @NonNull ImageView ivSize16x9,
            @NonNull ImageView ivSize1x1,
            @NonNull ImageView ivSize235,
            @NonNull ImageView ivSize2x3,
            @NonNull ImageView ivSize3x2,
            @NonNull ImageView ivSize3x4,
            @NonNull ImageView ivSize4x3,
            @NonNull ImageView ivSize9x16,
            @NonNull AppUIRegularTextView tv11,
            @NonNull AppUIRegularTextView tv1235,
            @NonNull AppUIRegularTextView tv169,
            @NonNull AppUIRegularTextView tv23,
            @NonNull AppUIRegularTextView tv32,
            @NonNull AppUIRegularTextView tv34,
            @NonNull AppUIRegularTextView tv43,
            @NonNull AppUIRegularTextView tv916) {
        this.rootView = rootView;
        this.clTopPanelSizeFeature = clTopPanelSizeFeature;
        this.horizontalScrollView = horizontalScrollView;
        this.ivSize16x9 = ivSize16x9;
        this.ivSize1x1 = ivSize1x1;
        this.ivSize235 = ivSize235;
        this.ivSize2x3 = ivSize2x3;
        this.ivSize3x2 = ivSize3x2;
        this.ivSize3x4 = ivSize3x4;
        this.ivSize4x3 = ivSize4x3;
        this.ivSize9x16 = ivSize9x16;
        this.tv11 = tv11;
        this.tv1235 = tv1235;
        this.tv169 = tv169;
        this.tv23 = tv23;
        this.tv32 = tv32;
        this.tv34 = tv34;
        this.tv43 = tv43;
        this.tv916 = tv916;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrcameraTopRatioBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given LayoutParams from a container.
        // The caller must add getRoot to a parent before it is laid out inside one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrcameraTopRatioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root's layout attributes produce
        // LayoutParams for that parent. The explicit addView that follows needs parent to be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dslrcamera_top_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrcameraTopRatioBinding bind(@NonNull View rootView) {
        // The labeled block is left early on the first null lookup. id keeps the failing resource
        // id for the error path after the block.
        int id;
        missingId: {
            // The two containers are checked first, then the eight images, then the eight texts. A
            // missing id late in the list is reported only if every earlier lookup succeeded.
            id = R.id.clTopPanelSizeFeature;
            ConstraintLayout clTopPanelSizeFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelSizeFeature == null) {
                break missingId;
            }

            id = R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            // Each cast assumes the id belongs to a view of the declared class. If it does not,
            // ClassCastException is thrown here instead of the missing-view exception.
            id = R.id.ivSize16x9;
            ImageView ivSize16x9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize16x9 == null) {
                break missingId;
            }

            id = R.id.ivSize1x1;
            ImageView ivSize1x1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize1x1 == null) {
                break missingId;
            }

            id = R.id.ivSize235;
            ImageView ivSize235 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize235 == null) {
                break missingId;
            }

            id = R.id.ivSize2x3;
            ImageView ivSize2x3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize2x3 == null) {
                break missingId;
            }

            id = R.id.ivSize3x2;
            ImageView ivSize3x2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize3x2 == null) {
                break missingId;
            }

            id = R.id.ivSize3x4;
            ImageView ivSize3x4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize3x4 == null) {
                break missingId;
            }

            id = R.id.ivSize4x3;
            ImageView ivSize4x3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize4x3 == null) {
                break missingId;
            }

            id = R.id.ivSize9x16;
            ImageView ivSize9x16 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSize9x16 == null) {
                break missingId;
            }

            // Example: if tv1_1 is the first id not found, id holds R.id.tv1_1 when the break
            // runs. The message then names tv1_1, not the field name tv11.
            id = R.id.tv1_1;
            AppUIRegularTextView tv11 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv11 == null) {
                break missingId;
            }

            // This id is tv12_35. The matching ImageView id is ivSize235, so the two do not follow
            // the same spelling.
            id = R.id.tv12_35;
            AppUIRegularTextView tv1235 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1235 == null) {
                break missingId;
            }

            id = R.id.tv16_9;
            AppUIRegularTextView tv169 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv169 == null) {
                break missingId;
            }

            id = R.id.tv2_3;
            AppUIRegularTextView tv23 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv23 == null) {
                break missingId;
            }

            id = R.id.tv3_2;
            AppUIRegularTextView tv32 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv32 == null) {
                break missingId;
            }

            id = R.id.tv3_4;
            AppUIRegularTextView tv34 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv34 == null) {
                break missingId;
            }

            id = R.id.tv4_3;
            AppUIRegularTextView tv43 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv43 == null) {
                break missingId;
            }

            id = R.id.tv9_16;
            AppUIRegularTextView tv916 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv916 == null) {
                break missingId;
            }

            // This line is reached only when all eighteen lookups returned a view. The cast also
            // requires the root passed in to be a ConstraintLayout.
            return new LayoutDslrcameraTopRatioBinding((ConstraintLayout) rootView,
                    clTopPanelSizeFeature, horizontalScrollView, ivSize16x9, ivSize1x1, ivSize235,
                    ivSize2x3, ivSize3x2, ivSize3x4, ivSize4x3, ivSize9x16, tv11, tv1235, tv169,
                    tv23, tv32, tv34, tv43, tv916);
        }
        // The message shows the full resource name from the root's Resources, for example
        // package:id/tv9_16 when only the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
