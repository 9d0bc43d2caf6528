/*
 * Holds typed references to the views of the activity_edit layout, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called on a root that
 * is already inflated. bind searches below the root for nine required children, casts each one to
 * its expected type and hands them all to the private constructor. Every field is final and is set
 * once there. If any child is absent, no binding is built and an exception names the first id that
 * was not found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.CanvasAreaView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.ZenteRioUILayerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which declares the narrower PageRootViewGroup type
     * so callers need no cast.
     */
    private final PageRootViewGroup rootView;

    public final BottomMenuContainer bottomMenuContainer;

    public final CanvasAreaView canvasAreaView;

    public final RelativeLayout editUiLayer;

    /**
     * Filled from the view whose id is overlay_tip_ui_layer, not from an id matching this field's
     * name.
     */
    public final ZenteRioUILayerView zenteRioUiLayer;

    public final LinearLayout rlDebug;

    public final TopMenuView topMenu;

    public final TextView tvExportTime;

    public final TextView tvRenderTime;

    public final TextView tvResolution;

    /**
     * Private, so bind is the only way to build an instance, and it passes only references it has
     * already checked for null.
     */
    private ActivityEditBinding(PageRootViewGroup rootView,
                                BottomMenuContainer bottomMenuContainer,
                                CanvasAreaView canvasAreaView,
                                RelativeLayout editUiLayer,
                                ZenteRioUILayerView zenteRioUiLayer,
                                LinearLayout rlDebug,
                                TopMenuView topMenu,
                                TextView tvExportTime,
                                TextView tvRenderTime,
                                TextView tvResolution) {
        this.rootView = rootView;
        this.bottomMenuContainer = bottomMenuContainer;
        this.canvasAreaView = canvasAreaView;
        this.editUiLayer = editUiLayer;
        this.zenteRioUiLayer = zenteRioUiLayer;
        this.rlDebug = rlDebug;
        this.topMenu = topMenu;
        this.tvExportTime = tvExportTime;
        this.tvRenderTime = tvRenderTime;
        this.tvResolution = tvResolution;
    }

    @Override
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the returned root is detached and gets no
     * layout params from a container.
     */
    public static ActivityEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        // Parent is passed while attach is forced to false, so the inflater can derive layout
        // params from parent without adding the view yet. The addView below then attaches it. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one jumps to the error below.
        int id;
        // With the labeled block, each failed lookup can leave through break while id still holds
        // the id just tried. The code after the block is reached only through such a break,
        // because the success path returns inside it.
        missingId:
        {
            id = R.id.bottom_menu_container;
            BottomMenuContainer bottomMenuContainer = (BottomMenuContainer) ViewBindings.findChildViewById(rootView, id);
            if (bottomMenuContainer == null) {
                break missingId;
            }

            id = R.id.canvas_area_view;
            CanvasAreaView canvasAreaView = (CanvasAreaView) ViewBindings.findChildViewById(rootView, id);
            if (canvasAreaView == null) {
                break missingId;
            }

            id = R.id.edit_ui_layer;
            RelativeLayout editUiLayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (editUiLayer == null) {
                break missingId;
            }

            id = R.id.overlay_tip_ui_layer;
            ZenteRioUILayerView zenteRioUiLayer = (ZenteRioUILayerView) ViewBindings.findChildViewById(rootView, id);
            if (zenteRioUiLayer == null) {
                break missingId;
            }

            id = R.id.rl_debug;
            LinearLayout rlDebug = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDebug == null) {
                break missingId;
            }

            id = R.id.top_menu;
            TopMenuView topMenu = (TopMenuView) ViewBindings.findChildViewById(rootView, id);
            if (topMenu == null) {
                break missingId;
            }

            id = R.id.tv_export_time;
            TextView tvExportTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExportTime == null) {
                break missingId;
            }

            id = R.id.tv_render_time;
            TextView tvRenderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRenderTime == null) {
                break missingId;
            }

            id = R.id.tv_resolution;
            TextView tvResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResolution == null) {
                break missingId;
            }

            // The root is cast, not searched, so a root that is not a PageRootViewGroup fails here
            // with ClassCastException, after all children were found.
            return new ActivityEditBinding((PageRootViewGroup) rootView, bottomMenuContainer,
                    canvasAreaView, editUiLayer, zenteRioUiLayer, rlDebug, topMenu, tvExportTime,
                    tvRenderTime, tvResolution);
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, if
        // the first three lookups succeed and the fourth fails, id still holds
        // R.id.overlay_tip_ui_layer and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
