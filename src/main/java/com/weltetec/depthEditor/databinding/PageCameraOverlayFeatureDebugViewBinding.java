/*
 * Binds a layout holding three Buttons, six SeekBars and six TextViews under a ConstraintLayout
 * root, giving callers typed references to all fifteen children. Either inflate overload creates
 * the tree from the layout resource and passes it to bind. bind resolves every child by id in
 * declaration order, and the constructor runs only when all are found. The binding keeps no
 * values, listeners or progress of its own. Any state, such as a SeekBar's position, lives in the
 * referenced views, so callers read and write those views directly.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureDebugViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns this same root for the caller to add
     * to or remove from a hierarchy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnApply;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnReset;

    /**
     * The six SeekBar fields are plain references. Any range, progress or listener has to come
     * from the layout or from callers, since nothing in this class sets them.
     */
    @NonNull
    public final SeekBar sbOrangeL;

    @NonNull
    public final SeekBar sbRedL;

    @NonNull
    public final SeekBar sbRedS;

    @NonNull
    public final SeekBar sbTemp;

    @NonNull
    public final SeekBar sbTint;

    @NonNull
    public final SeekBar sbVibrance;

    @NonNull
    public final TextView tvNumberOrangeL;

    @NonNull
    public final TextView tvNumberRedL;

    @NonNull
    public final TextView tvNumberRedS;

    @NonNull
    public final TextView tvNumberTemp;

    @NonNull
    public final TextView tvNumberTint;

    @NonNull
    public final TextView tvNumberVibrance;

    /**
     * Private, so only bind creates instances, and only after every one of the fifteen lookups has
     * returned a view.
     */
    private PageCameraOverlayFeatureDebugViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnApply,
            @NonNull Button btnClose, @NonNull Button btnReset, @NonNull SeekBar sbOrangeL,
            @NonNull SeekBar sbRedL, @NonNull SeekBar sbRedS, @NonNull SeekBar sbTemp, @NonNull SeekBar sbTint,
            @NonNull SeekBar sbVibrance, @NonNull TextView tvNumberOrangeL, @NonNull TextView tvNumberRedL,
            @NonNull TextView tvNumberRedS, @NonNull TextView tvNumberTemp, @NonNull TextView tvNumberTint,
            @NonNull TextView tvNumberVibrance) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnClose = btnClose;
        this.btnReset = btnReset;
        this.sbOrangeL = sbOrangeL;
        this.sbRedL = sbRedL;
        this.sbRedS = sbRedS;
        this.sbTemp = sbTemp;
        this.sbTint = sbTint;
        this.sbVibrance = sbVibrance;
        this.tvNumberOrangeL = tvNumberOrangeL;
        this.tvNumberRedL = tvNumberRedL;
        this.tvNumberRedS = tvNumberRedS;
        this.tvNumberTemp = tvNumberTemp;
        this.tvNumberTint = tvNumberTint;
        this.tvNumberVibrance = tvNumberVibrance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent and no layout params from one, which the caller must add
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureDebugViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build suitable layout params; attaching is done
        // below so that bind receives the layout's own root.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_debug_view, parent, false);
        // A null parent combined with attachToParent set to true fails at addView, so callers must
        // pass a parent whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraOverlayFeatureDebugViewBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id first, then looks it up, then breaks on null, so the code after
        // the block always knows which id failed. For example, if sb_temp is absent, the three
        // buttons and the first three SeekBars are found, the break happens at sb_temp, and the
        // six TextViews are never looked up.
        missingId: {
            id = R.id.btn_apply;
            Button btnApply = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_close;
            Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            Button btnReset = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.sb_orange_l;
            // Each cast requires the view with this id to be a SeekBar or a subclass of it; any
            // other class throws ClassCastException here.
            SeekBar sbOrangeL = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbOrangeL == null) {
                break missingId;
            }

            id = R.id.sb_red_l;
            SeekBar sbRedL = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbRedL == null) {
                break missingId;
            }

            id = R.id.sb_red_s;
            SeekBar sbRedS = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbRedS == null) {
                break missingId;
            }

            id = R.id.sb_temp;
            SeekBar sbTemp = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbTemp == null) {
                break missingId;
            }

            id = R.id.sb_tint;
            SeekBar sbTint = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbTint == null) {
                break missingId;
            }

            id = R.id.sb_vibrance;
            SeekBar sbVibrance = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbVibrance == null) {
                break missingId;
            }

            id = R.id.tv_number_orange_l;
            TextView tvNumberOrangeL = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOrangeL == null) {
                break missingId;
            }

            id = R.id.tv_number_red_l;
            TextView tvNumberRedL = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumberRedL == null) {
                break missingId;
            }

            id = R.id.tv_number_red_s;
            TextView tvNumberRedS = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumberRedS == null) {
                break missingId;
            }

            id = R.id.tv_number_temp;
            TextView tvNumberTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumberTemp == null) {
                break missingId;
            }

            id = R.id.tv_number_tint;
            TextView tvNumberTint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumberTint == null) {
                break missingId;
            }

            id = R.id.tv_number_vibrance;
            TextView tvNumberVibrance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumberVibrance == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The root itself must be a
            // ConstraintLayout, or this cast throws.
            return new PageCameraOverlayFeatureDebugViewBinding((ConstraintLayout) rootView, btnApply, btnClose,
                    btnReset, sbOrangeL, sbRedL, sbRedS, sbTemp, sbTint, sbVibrance, tvNumberOrangeL,
                    tvNumberRedL, tvNumberRedS, tvNumberTemp, tvNumberTint, tvNumberVibrance);
        }
        // The numeric id is turned into its resource name so the exception message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
