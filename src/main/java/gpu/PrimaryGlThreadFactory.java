package gpu;

import app.config.FragmentUtils;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the Export GL thread of a video export; kind is the caller's tag for it.
 */
public final class PrimaryGlThreadFactory implements ThreadFactory {
    public final int kind;

    public PrimaryGlThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return FragmentUtils.newNamedThread(runnable, "Export GL");
    }
}
