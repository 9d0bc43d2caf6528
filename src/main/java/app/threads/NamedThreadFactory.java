/*
 * A ThreadFactory whose poolId fixes the name given to each thread it creates, handing
 * construction to FragmentUtils.newNamedThread. Ids 3 and 4 first read a static field of another
 * class, so that class is initialized, if it was not already, before any thread for that pool is
 * made.
 */
package app.threads;

import app.beauty.presets.TuneFilterParamsLoader;
import app.config.FragmentUtils;

import task.WatermarkLogoManager;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int poolId;

    public NamedThreadFactory(int poolId) {
        this.poolId = poolId;
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (poolId) {
            case 0:
                return FragmentUtils.newNamedThread(r, "getNoiseLevel");
            case 1:
                return FragmentUtils.newNamedThread(r, "DetectAdjustRender");
            case 2:
                return FragmentUtils.newNamedThread(r, "CyriLixMaskNode");
            case 3: {
                // reading the static field initializes its class
                String watermarkDir = WatermarkLogoManager.watermarkDir;
                return FragmentUtils.newNamedThread(r, "WS_LOGO");
            }
            case 4: {
                // reading the static field initializes its class
                TuneFilterParamsLoader instance = TuneFilterParamsLoader.INSTANCE;
                return FragmentUtils.newNamedThread(r, "_2ndLMenuTuneFilterTabSlocal");
            }
            // Any other id, including negative ones, gets this shared name.
            default:
                return FragmentUtils.newNamedThread(r, "AppConfigVersionManager");
        }
    }
}
