/*
 * FrameLayout layer that stores a PageComponents reference and owns eight helper objects created
 * eagerly with the view. Nothing here links the helpers to the state, and setState only replaces
 * the reference, so callers must read the fields directly.
 */
package com.weltetec.depthEditor.app.page.result.view.zenteRioUILayer;

import app.editor2.CustomDeviceNameDialog;
import app.editor2.DeleteConfirmDialogHelper;
import app.editor2.PhotoInfoDialog;
import app.branonia.BranoNiaOverlay;
import app.page.overlay.SceneDetectDialogController;
import app.resultexport.ExportProgressHolder;
import tip.state.PageComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZenteRioUiLayerView extends FrameLayout {
    public PageComponents state;

    /**
     * These are three distinct instances of the same type, so no tip shares an object with
     * another.
     */
    public final CustomDeviceNameDialog firstTipView = new CustomDeviceNameDialog();
    public final CustomDeviceNameDialog secondTipView = new CustomDeviceNameDialog();
    public final CustomDeviceNameDialog thirdTipView = new CustomDeviceNameDialog();
    public final PhotoInfoDialog tipPanel = new PhotoInfoDialog();
    public final DeleteConfirmDialogHelper tipBubble = new DeleteConfirmDialogHelper();
    public final ExportProgressHolder tipController = new ExportProgressHolder();
    // Mode 1: the export tip (a ResultFensaTec) with its loading view, as the result page binds it.
    public final SceneDetectDialogController tipAnimator = new SceneDetectDialogController(1);

    public final BranoNiaOverlay tipHelper = new BranoNiaOverlay();

    public ZenteRioUiLayerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * This stores the reference only; no helper is told about the change.
     */
    public void setState(PageComponents state) {
        this.state = state;
    }
}
