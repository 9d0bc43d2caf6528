/*
 * A listener with no callbacks that only holds the canvas-area view. EnhanceCompareView reaches
 * that view's page context through it to dispatch drag events.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea;

public final class CanvasAreaCompareListener implements EnhanceCompareView.CompareChangeListener {
    public final EnhancePageCanvasAreaView canvasView;

    public CanvasAreaCompareListener(EnhancePageCanvasAreaView canvasView) {
        this.canvasView = canvasView;
    }
}
