/*
 * Creates executor threads, picking a name from the type given at construction and passing the
 * runnable and name to FragmentUtils.newNamedThread; TuneFilterParamsLoader uses type 0 for its
 * single-thread executor. Several cases first read a static field of another class, which
 * initialises that class if it has not been loaded yet.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager;

import app.beauty.presets.TuneLightConfigRepository;
import app.beauty.presets.TuneWhiteBalanceConfigRepository;

import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;

import app.config.FragmentUtils;

import assets.FrameResManager;

import app.media4.GLVideoExporter;

import java.util.HashSet;
import java.util.concurrent.ThreadFactory;

public final class FilterResThreadFactory implements ThreadFactory {
    public final int type;

    public FilterResThreadFactory(int type) {
        this.type = type;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.type) {
            case 0:
                return FragmentUtils.newNamedThread(r, "CameraFilterTabSlocal");
            case 1:
                CameraSettingManager setting = CameraSettingManager.INSTANCE;
                return FragmentUtils.newNamedThread(r, "loadCameraSetting");
            case 2:
                TuneLightConfigRepository light = TuneLightConfigRepository.instance;
                return FragmentUtils.newNamedThread(r, "_2ndLMenuTuneLight");
            case 3:
                TuneWhiteBalanceConfigRepository bw = TuneWhiteBalanceConfigRepository.instance;
                return FragmentUtils.newNamedThread(r, "_2ndLMenuTuneBW");
            case 4:
                HashSet resSet = FrameResManager.effectFrameIds;
                return FragmentUtils.newNamedThread(r, "FrameResManager");
            case 5:
                // Case 5 uses this path-like string only as the thread name.
                return FragmentUtils.newNamedThread(r, "module_frame/ccd_frame_res.json");
            // Types outside 0 to 5, including negative values, get the default name.
            default:
                boolean exportFlag = GLVideoExporter.FENCE_SYNC_SUPPORTED;
                return FragmentUtils.newNamedThread(r, "Export AEnc");
        }
    }
}
