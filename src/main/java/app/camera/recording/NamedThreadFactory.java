/*
 * ThreadFactory in which the kind fixed at construction picks the name passed to
 * FragmentUtils.newNamedThread for every new thread; AudioRecorder uses kind 0.
 */
package app.camera.recording;

import app.beauty.presets.TuneMotionBlurConfigRepository;
import app.config.FragmentUtils;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int threadKind;

    public NamedThreadFactory(int i) {
        this.threadKind = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.threadKind) {
            case 0:
                return FragmentUtils.newNamedThread(runnable, "getNoiseLevel");
            case 1:
                // Reads the repository instance before the thread is named; the value is not used
                // afterwards.
                TuneMotionBlurConfigRepository tuneMotionBlurConfigRepository = TuneMotionBlurConfigRepository.instance;
                return FragmentUtils.newNamedThread(runnable, "_2ndLMenuTuneGlow");
            case 2:
                return FragmentUtils.newNamedThread(runnable, "PrjFM_autoSaveScheduler");
            // Every kind other than 0, 1 and 2 gets this name.
            default:
                return FragmentUtils.newNamedThread(runnable, "module_frame/texture/bg_texture_res.json");
        }
    }
}
