/*
 * Thread factory whose constructor index picks the name of every thread it creates through
 * FragmentUtils.newNamedThread: indexes 0 to 3 map to fixed names, and any other index gets a
 * fallback name plus a CrashHandler.
 */
package app.beauty.presets;

import app.config.FragmentUtils;
import app.media4.CrashHandler;

import java.util.concurrent.ThreadFactory;

public final class IndexedThreadFactory implements ThreadFactory {
    public final int threadIndex;

    public IndexedThreadFactory(int i) {
        this.threadIndex = i;
    }

    @Override
    public final Thread newThread(final Runnable r) {
        int i = threadIndex;
        if (i == 0) {
            return FragmentUtils.newNamedThread(r, "_2ndLMenuTuneHSL");
        }
        if (i == 1) {
            return FragmentUtils.newNamedThread(r, "ImageEnhancePageContextSaveWorker");
        }
        if (i == 2) {
            return FragmentUtils.newNamedThread(r, "DEBUG_getMemInfo");
        }
        if (i == 3) {
            return FragmentUtils.newNamedThread(r, "module_frame/texture/frame_texture_res.json");
        }
        // Reached for any index outside 0..3, such as 4 or -1; only these threads get the uncaught
        // exception handler.
        Thread result = FragmentUtils.newNamedThread(r, "VideoKeyFrameTimesManag");
        result.setUncaughtExceptionHandler(new CrashHandler());
        return result;
    }
}
