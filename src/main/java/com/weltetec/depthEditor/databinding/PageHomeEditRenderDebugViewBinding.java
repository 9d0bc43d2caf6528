/*
 * Inflates the page_home_edit_render_debug_view layout, or wraps a root that is already inflated,
 * and gathers eight required TextView descendants of its RelativeLayout root into public final
 * fields. Both inflate overloads end in bind, the only caller of the private constructor, so an
 * instance exists only when all eight views were found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetec.depthEditor.R;

public final class PageHomeEditRenderDebugViewBinding implements ViewBinding {
    /**
     * This is the layout's top view, not one of its children. bind casts the view it receives to
     * RelativeLayout, so a root of another type throws ClassCastException.
     */
    private final RelativeLayout rootView;

    public final TextView tv336;

    public final TextView tv448;

    public final TextView tv518;

    public final TextView tvCancel;

    public final TextView tvMidas;

    public final TextView tvSaveProject;

    public final TextView tvUseAlgorithm;

    public final TextView tvUseAnimate;

    private PageHomeEditRenderDebugViewBinding(RelativeLayout rootView, TextView tv336, TextView tv448, TextView tv518, TextView tvCancel, TextView tvMidas, TextView tvSaveProject, TextView tvUseAlgorithm, TextView tvUseAnimate) {
        this.rootView = rootView;
        this.tv336 = tv336;
        this.tv448 = tv448;
        this.tv518 = tv518;
        this.tvCancel = tvCancel;
        this.tvMidas = tvMidas;
        this.tvSaveProject = tvSaveProject;
        this.tvUseAlgorithm = tvUseAlgorithm;
        this.tvUseAnimate = tvUseAnimate;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageHomeEditRenderDebugViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageHomeEditRenderDebugViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build layout params that
        // fit parent. Attachment is left to the addView below, which throws NullPointerException
        // when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.page_home_edit_render_debug_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageHomeEditRenderDebugViewBinding bind(View rootView) {
        int id;
        // Each step stores its id before searching. A null result breaks out of this labelled
        // block and skips the return, so id names the first missing view. For example, if tv_336
        // and tv_448 are found but tv_518 is not, id holds tv_518's id at the break and the five
        // later lookups never run.
        missingId: {
            id = R.id.tv_336;
            TextView tv336 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv336 == null) {
                break missingId;
            }

            id = R.id.tv_448;
            TextView tv448 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv448 == null) {
                break missingId;
            }

            id = R.id.tv_518;
            TextView tv518 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv518 == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_midas;
            TextView tvMidas = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMidas == null) {
                break missingId;
            }

            id = R.id.tv_save_project;
            TextView tvSaveProject = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSaveProject == null) {
                break missingId;
            }

            id = R.id.tv_use_algorithm;
            TextView tvUseAlgorithm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUseAlgorithm == null) {
                break missingId;
            }

            id = R.id.tv_use_animate;
            TextView tvUseAnimate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUseAnimate == null) {
                break missingId;
            }

            return new PageHomeEditRenderDebugViewBinding((RelativeLayout) rootView, tv336, tv448,
                    tv518, tvCancel, tvMidas, tvSaveProject, tvUseAlgorithm, tvUseAnimate);
        }
        // Reached only by a break. It turns the numeric id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
