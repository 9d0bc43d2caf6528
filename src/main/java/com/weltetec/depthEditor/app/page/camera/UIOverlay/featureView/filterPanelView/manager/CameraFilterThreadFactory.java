/*
 * Creates executor threads, picking a name by the type passed at construction and handing the
 * runnable and that name to FragmentUtils.newNamedThread.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager;

import app.cache.OverlayResManager;

import app.config.FragmentUtils;

import java.util.HashSet;
import java.util.concurrent.ThreadFactory;

public final class CameraFilterThreadFactory implements ThreadFactory {
    /**
     * Fixed at construction, so every thread from one factory gets the same name.
     */
    public final int type;

    public CameraFilterThreadFactory(int type) {
        this.type = type;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.type) {
            case 0:
                return FragmentUtils.newNamedThread(r, "CameraFilterCollectionManager");
            case 1:
                HashSet resSet = OverlayResManager.INSTANCE.pendingIds;
                return FragmentUtils.newNamedThread(r, "OverlayResManager");
            case 2:
                return FragmentUtils.newNamedThread(r, "ResultPageSaveWorker");
            case 3:
                return FragmentUtils.newNamedThread(r, "PhotoFrameBelneLiaCo");
            // Any type other than 0 to 3, including negative values, falls through to this name.
            default:
                return FragmentUtils.newNamedThread(r, "Export4KHelper");
        }
    }
}
