/*
 * Binds the sub-edit layout: inflate loads R.layout.activity_sub_edit, and bind finds five
 * required children (bottom menu, canvas area, edit UI layer, overlay layer and top menu), casting
 * each before passing them to the private constructor. The root is typed as the edit page's
 * PageRootViewGroup, a different class from the one the first-time splash binding uses. A missing
 * child makes bind throw NullPointerException naming the first missing id, and a view of the wrong
 * type fails its cast with ClassCastException.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolix.pro.camera.cn.R;
import androidx.viewbinding.ViewBindings;
import com.weltetec.depthEditor.app.page.edit.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subBottomMenu.SubBottomMenuView;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea.SubCanvasAreaView;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subTopMenu.SubTopMenuView;
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.SubOverlayUILayerView;

public final class ActivitySubEditBinding implements ViewBinding {
    @NonNull
    private final PageRootViewGroup rootView;

    @NonNull
    public final SubBottomMenuView bottomMenuContainer;

    @NonNull
    public final SubCanvasAreaView canvasAreaView;

    @NonNull
    public final RelativeLayout editUiLayer;

    /**
     * Bound to R.id.overlay_tip_ui_layer; the field name does not match the id, so search for the
     * id when tracing this view back to the layout.
     */
    @NonNull
    public final SubOverlayUILayerView zenteRioUiLayer;

    @NonNull
    public final SubTopMenuView topMenu;

    /**
     * Only bind calls this, after it has checked each view for null, so the fields are stored
     * without further checks.
     */
    private ActivitySubEditBinding(@NonNull PageRootViewGroup rootView,
                                   @NonNull SubBottomMenuView bottomMenuContainer,
                                   @NonNull SubCanvasAreaView canvasAreaView,
                                   @NonNull RelativeLayout editUiLayer, @NonNull SubOverlayUILayerView zenteRioUiLayer,
                                   @NonNull SubTopMenuView topMenu) {
        this.rootView = rootView;
        this.bottomMenuContainer = bottomMenuContainer;
        this.canvasAreaView = canvasAreaView;
        this.editUiLayer = editUiLayer;
        this.zenteRioUiLayer = zenteRioUiLayer;
        this.topMenu = topMenu;
    }

    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the caller must pass a non-null parent; the root is inflated
     * against parent for its layout params, but addView attaches it only in that case.
     */
    @NonNull
    public static ActivitySubEditBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sub_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubEditBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups run in a fixed order, so when several children are missing the error names the
        // earliest one, from bottom_menu_container through to top_menu.
        missingId: {
            id = R.id.bottom_menu_container;
            SubBottomMenuView bottomMenuContainer = (SubBottomMenuView) ViewBindings.findChildViewById(rootView, id);
            if (bottomMenuContainer == null) {
                break missingId;
            }

            id = R.id.canvas_area_view;
            SubCanvasAreaView canvasAreaView = (SubCanvasAreaView) ViewBindings.findChildViewById(rootView, id);
            if (canvasAreaView == null) {
                break missingId;
            }

            id = R.id.edit_ui_layer;
            RelativeLayout editUiLayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (editUiLayer == null) {
                break missingId;
            }

            id = R.id.overlay_tip_ui_layer;
            SubOverlayUILayerView zenteRioUiLayer =
                    (SubOverlayUILayerView) ViewBindings.findChildViewById(rootView, id);
            if (zenteRioUiLayer == null) {
                break missingId;
            }

            id = R.id.top_menu;
            SubTopMenuView topMenu = (SubTopMenuView) ViewBindings.findChildViewById(rootView, id);
            if (topMenu == null) {
                break missingId;
            }

            // The root cast runs last, only after all five children have been found.
            return new ActivitySubEditBinding((PageRootViewGroup) rootView, bottomMenuContainer, canvasAreaView,
                    editUiLayer, zenteRioUiLayer, topMenu);
        }
        // Reached only through a break, with id set to the lookup that returned null;
        // getResourceName turns it into a readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
