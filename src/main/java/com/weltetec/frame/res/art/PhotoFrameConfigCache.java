/*
 * Serves PhotoFrameConfig entries by path once loaded is set, and until then queues a load task on
 * its single-thread executor.
 */
package com.weltetec.frame.res.art;

import app.edit.frame.TaskRunner;

import util.MainThread;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterThreadFactory;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PhotoFrameConfigCache {
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new CameraFilterThreadFactory(3));
    public final HashMap<String, PhotoFrameConfig> configs = new HashMap<>();
    public boolean loaded;

    /**
     * Returns null while not loaded, so callers must try again later. The flag is read again after
     * MainThread.ensureInit(), and the task is queued only if it is still false. Once loaded, an
     * unknown path also yields null.
     */
    public final PhotoFrameConfig getConfig(String path) {
        if (!this.loaded) {
            MainThread.ensureInit();
            if (!this.loaded) {
                this.executor.execute(new TaskRunner(this, 27));
            }
            return null;
        }
        return configs.get(path);
    }

    public static final class CacheHolder {
        public static final PhotoFrameConfigCache instance = new PhotoFrameConfigCache();
    }
}
