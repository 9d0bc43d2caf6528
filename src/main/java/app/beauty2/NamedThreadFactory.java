/*
 * Creates worker threads whose name is chosen by the index given at construction: 0 to 3 map to
 * fixed names, and any other value falls back to the last name. Indices 2 and 3 first read a
 * singleton so that its class is initialized before the thread exists. Every thread is built
 * through FragmentUtils.newNamedThread.
 */
package app.beauty2;

import app.beauty.presets.TuneDetailParamsLoader;
import app.config.FragmentUtils;
import app.media2.ImageMediaManager;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int threadIndex;

    public NamedThreadFactory(int threadIndex) {
        this.threadIndex = threadIndex;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (threadIndex) {
            case 0:
                return FragmentUtils.newNamedThread(runnable, "renderDemo");
            case 1:
                return FragmentUtils.newNamedThread(runnable, "LensResManager");
            case 2:
                // reading the singleton makes sure its class is initialized
                TuneDetailParamsLoader loader = TuneDetailParamsLoader.INSTANCE;
                return FragmentUtils.newNamedThread(runnable, "_2ndLMenuTuneDetail");
            case 3:
                // reading the singleton makes sure its class is initialized
                ImageMediaManager mediaManager = ImageMediaManager.instance;
                return FragmentUtils.newNamedThread(runnable, "MediaManager");
            // Negative indices and anything above 3 land here.
            default:
                return FragmentUtils.newNamedThread(runnable, "FrameLayerResManager");
        }
    }
}
