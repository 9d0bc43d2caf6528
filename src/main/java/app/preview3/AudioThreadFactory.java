/*
 * Creates threads through FragmentUtils.newNamedThread and picks the thread name from the type
 * fixed at construction. Types 0 to 3 each have their own name, and any other value falls back to
 * "Serial Frames Decode". Types 1 to 3 first read a loader or cache singleton before the thread is
 * made.
 */
package app.preview3;

import app.beauty.presets.TuneDispersionParamsLoader;
import app.beauty.presets.TuneFlashParamsLoader;
import app.config.FragmentUtils;
import app.filter.cache.FilterConfigCache;

import java.util.concurrent.ThreadFactory;

public final class AudioThreadFactory implements ThreadFactory {
    public final int type;

    public AudioThreadFactory(final int kind) {
        this.type = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The type never changes after construction, so a pool built on one factory gives all of
        // its workers the same name.
        switch (type) {
            case 0: return FragmentUtils.newNamedThread(runnable, "Pre Audio");
            case 1: {
                // reading the singleton makes sure its class is initialized
                TuneDispersionParamsLoader instance = TuneDispersionParamsLoader.INSTANCE;
                return FragmentUtils.newNamedThread(runnable, "_2ndLMenuTuneDispersion");
            }
            case 2: {
                TuneFlashParamsLoader instance = TuneFlashParamsLoader.instance;
                return FragmentUtils.newNamedThread(runnable, "_2ndLMenuTuneFlash");
            }
            case 3: {
                FilterConfigCache instance = FilterConfigCache.INSTANCE;
                return FragmentUtils.newNamedThread(runnable, "AppResourceConfigS");
            }
            default: return FragmentUtils.newNamedThread(runnable, "Serial Frames Decode");
        }
    }
}
