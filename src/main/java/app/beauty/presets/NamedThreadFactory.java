/*
 * Thread factory in which kind picks the name of each new thread. Kind 0 gets one fixed name and
 * every other kind gets the other, both created through FragmentUtils.newNamedThread.
 */
package app.beauty.presets;

import java.util.concurrent.ThreadFactory;

import app.config.FragmentUtils;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (kind) {
            case 0: return FragmentUtils.newNamedThread(r, "_2ndLMenuTuneGrain");
            default: return FragmentUtils.newNamedThread(r, "WatermarkExifInfoDataMa");
        }
    }
}
